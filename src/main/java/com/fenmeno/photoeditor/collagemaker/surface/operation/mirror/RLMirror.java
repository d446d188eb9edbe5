/*
 * Inherits the one-row, two-column grid, but folds s around the center with s-0.5 or 0.5-s. Both
 * halves then meet at the window's start edge rather than its middle; for example s=0.5 maps to 0.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class RLMirror extends LRMirror {
	
	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}\n" + "else{t=0.5-t;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
		} else {
			// With halfEffect set, only the right half, s>0.5, gets effect().
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(s>0.5){s=s-0.5;}\n" + "else{s=0.5-s;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
