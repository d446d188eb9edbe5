/*
 * Produces a GLSL fragment-shader snippet that tiles the picture in a 3-by-3 grid, with one branch
 * for camera coordinates and one for texture coordinates.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class Repeat9 extends AbstractMirror {

	public Repeat9() {
		super(1, 1);
	}

	@Override
	public String getShaderContent() {
		// In the texture branch, fract(coord*3.0) turns 0.8 into 0.4, and sX+s*fW then maps that
		// into the source rectangle. With halfEffect, effect() runs on the middle row and the
		// middle column of cells.
		return isCamera ? "float s=coordX;\n"
				+ "float t=coordY;\n"
				+ "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n"
				+ "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n"
				+ "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				+ (halfEffect ? "if((coordX>0.333&&coordX<0.666)||(coordY>0.333&&coordY<0.666))"
						+ "{texel=effect(texel);}\n"
						: "")
				: "vec2 nCoord=fract(textureCoordinate*3.0);\n"
						+ "float s=nCoord.s;\n"
						+ "float t=nCoord.t;\n"
						+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
						+ (halfEffect ? "if((textureCoordinate.s>0.333&&textureCoordinate.s<0.666)||(textureCoordinate.t>0.333&&textureCoordinate.t<0.666))"
								+ "{texel=effect(texel);}\n"
								: "");
	}
}
