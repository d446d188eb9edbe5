/*
 * Produces a GLSL snippet that fills the far half with the near half turned through 180 degrees,
 * by flipping both coordinates at once.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class UlDr extends AbstractMirror {

	public UlDr() {
		super(2, 1);
	}

	@Override
	public String getShaderContent() {
		// Example: a texture point at (0.2, 0.9) samples (0.8, 0.1). Only the flipped half is
		// eligible for effect() when halfEffect is set.
		return isCamera ? "float s=coordX;\n"
				+ "float t=coordY;\n"
				+ "if(s>0.5){s=1.0-s; t=1.0-t;}\n"
				+ "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				+ (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
				: "float s=textureCoordinate.s;\n"
						+ "float t=textureCoordinate.t;\n"
						+ "if(t>0.5){t=1.0-t; s=1.0-s;}\n"
						+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
						+ (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n"
								: "");
	}

}
