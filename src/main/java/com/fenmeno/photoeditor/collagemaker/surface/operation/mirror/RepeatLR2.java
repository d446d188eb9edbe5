/*
 * Produces a GLSL snippet that repeats one half of the picture twice. The camera branch folds
 * coordY and the texture branch folds s.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class RepeatLR2 extends AbstractMirror {

	public RepeatLR2() {
		super(1, 2);
	}

	@Override
	public String getShaderContent() {
		// Example: s=0.7 becomes 0.2, so both halves sample s in 0 to 0.5. The test
		// (s-0.5)*(t-0.5)<0 is true only in the two diagonal quadrants, where one coordinate is
		// above 0.5 and the other is below.
		return isCamera ? "float s=coordX;\n"
				+ "float t=coordY;\n"
				+ "if(t>0.5){t=t-0.5;}\n"
				+ "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n"
				+ (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "")
				: "float s=textureCoordinate.s;\n"
						+ "float t=textureCoordinate.t;\n"
						+ "if(s>0.5){s=s-0.5;}\n"
						+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n"
						+ (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n"
								: "");
	}
}
