/*
 * Produces a GLSL snippet that mirrors one half of the picture onto the other. Camera input is
 * reflected on coordX and texture input on t.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class UDMirror extends AbstractMirror {

	public UDMirror() {
		super(2, 1);
	}

	@Override
	public String getShaderContent() {
		// Reflecting with 1.0-t maps t=0.7 to 0.3, so both halves show the same strip. With
		// halfEffect, only the reflected half passes through effect().
		return isCamera ? "float s=coordX;\n"
				+ "float t=coordY;\n"
				+ "if(s>0.5){s=1.0-s;}\n"
				+ "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				+ (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
				: "float s=textureCoordinate.s;\n"
						+ "float t=textureCoordinate.t;\n"
						+ "if(t>0.5){t=1.0-t;}\n"
						+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
						+ (halfEffect ? "if(textureCoordinate.t>0.5){texel=effect(texel);}\n"
								: "");
	}

}
