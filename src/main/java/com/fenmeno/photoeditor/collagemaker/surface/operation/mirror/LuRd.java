/*
 * Builds a snippet for one row and two columns in which the right half is the left half turned 180
 * degrees. For example, s=0.75 and t=0.2 sample at 0.25 and 0.8.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class LuRd extends AbstractMirror {
	public LuRd(){
		super(1, 2);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			// The camera branch splits along coordY and flips both coordinates there.
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=1.0-t; s=1.0-s;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
		} else {
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(s>0.5){s=1.0-s; t=1.0-t;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
