/*
 * Builds a shader snippet that mirrors the image across the horizontal center line, so both halves
 * sample t in 0..0.5; for example t=0.25 and t=0.75 both give 0.25. The camera branch mirrors
 * along coordX instead.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class DUMirror extends UDMirror {

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			// When halfEffect is set, effect() is applied only to the half beyond 0.5.
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(s>0.5){s=s-0.5;}\n" + "else{s=0.5-s;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "");
		} else {
			content = "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "if(t>0.5){t=t-0.5;}\n" + "else{t=0.5-t;} \n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n" : "");
		}
		return content;
	}
}
