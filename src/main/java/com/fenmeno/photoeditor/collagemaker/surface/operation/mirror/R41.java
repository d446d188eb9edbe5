/*
 * Builds a snippet where each quadrant reflects the top-left one by folding s and t with 1-x. The
 * still-image branch then doubles them so a quadrant spans the whole window; for example s=0.75
 * gives 0.25, then 0.5.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class R41 extends AbstractMirror {
	public R41(){
		super(1, 1);
	}


	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			// The product test is negative exactly in the two quadrants where one coordinate is
			// above 0.5 and the other is below.
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=1.0-t;}\n" + "if(s>0.5){s=1.0-s;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "");
		} else {
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(t>0.5){t=1.0-t;}\n" + "if(s>0.5){s=1.0-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
