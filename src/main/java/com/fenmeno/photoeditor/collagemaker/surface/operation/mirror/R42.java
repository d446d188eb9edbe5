/*
 * Builds a four-way reflection whose fold lines run through the center. Both s and t map to the
 * distance from 0.5, then double, so s=0.25 and s=0.75 both become 0.5. The window's start edge
 * therefore meets at the middle of the output.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class R42 extends AbstractMirror {
	public R42(){
		super(1, 1);
	}


	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" + "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "");
		} else {
			// When halfEffect is set, effect() covers the off-diagonal quadrants, where
			// (s-0.5)*(t-0.5) is negative.
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(t>0.5){t=t-0.5;}else{t=0.5-t;}\n" + "if(s>0.5){s=s-0.5;}else{s=0.5-s;}\n" + " s=s*2.0; t=t*2.0;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
