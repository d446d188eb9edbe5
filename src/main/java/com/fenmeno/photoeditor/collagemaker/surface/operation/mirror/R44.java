/*
 * Builds a four-way reflection that mixes two folds. For t it uses 1-t, so the halves meet at the
 * center row; for s it uses the distance from 0.5, so they meet at the window's start edge. Both
 * values are then doubled; for example t=0.8 becomes 0.2, then 0.4.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class R44 extends AbstractMirror {
	public R44(){
		super(1, 1);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			// effect() applies to quadrants where (coordX-0.5)*(coordY-0.5) is negative.
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=1.0-t;}\n" + "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "");
		} else {
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(t>0.5){t=1.0-t;}\n" + "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
