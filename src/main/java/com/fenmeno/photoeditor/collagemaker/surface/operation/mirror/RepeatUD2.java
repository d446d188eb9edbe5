/*
 * Produces a GLSL snippet that repeats one half of the picture twice. The camera branch folds
 * coordX and the texture branch folds t.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class RepeatUD2 extends AbstractMirror {

	public RepeatUD2() {
		super(2, 1);
	}

	@Override
	public String getShaderContent() {
		// Example: t=0.8 becomes 0.3, so both halves sample t in 0 to 0.5. The negative-product
		// test applies effect() only where exactly one of s and t is above 0.5.
		return isCamera ? "float s=coordX;\n"
				+ "float t=coordY;\n"
				+ "if(s>0.5){s=s-0.5;}\n"
				+ "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				+ (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "")
				: "float s=textureCoordinate.s;\n"
						+ "float t=textureCoordinate.t;\n"
						+ "if(t>0.5){t=t-0.5;}\n"
						+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
						+ (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n"
								: "");
	}
}
