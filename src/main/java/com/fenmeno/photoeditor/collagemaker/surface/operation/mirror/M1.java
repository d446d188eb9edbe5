/*
 * Builds a pass-through snippet for a 1x1 grid: each pixel samples the visible window directly,
 * and no half effect is applied.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class M1 extends AbstractMirror {
	public M1(){
		super(1, 1);
	}

	public String getShaderContent() {
		return isCamera ? "float s=coordX;\n" + "float t=coordY;\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" : "float s=textureCoordinate.s;\n" + "float t=textureCoordinate.t;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n";
	}
}
