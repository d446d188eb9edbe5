/*
 * Builds a snippet for one row and two columns: the right half reflects the left, with s>0.5
 * becoming 1-s, so s=0.75 samples 0.25. The camera branch folds t instead.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class LRMirror extends AbstractMirror {
	public LRMirror(){
		super(1, 2);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=1.0-t;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
		} else {
			// With halfEffect set, only the right half gets effect().
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(s>0.5){s=1.0-s;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.s>0.5){texel=effect(texel);}\n" : "");
		}
		return content;
	
	}
}
