/*
 * Tiles the window 2x2 on a 1x1 grid. In the still-image branch, fract(coord*2) maps each tile to
 * the full window, so s=0.7 gives 1.4, then 0.4.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class Repeat4 extends AbstractMirror {
	public Repeat4(){
		super(1, 1);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}\n" + "if(s>0.5){s=s-0.5;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if((coordX-0.5)*(coordY-0.5)<0.0){texel=effect(texel);}\n" : "");
		} else {
			content ="vec2 nCoord=fract(textureCoordinate*2.0);\n" 
			+ "float s=nCoord.s;\n"
			+ "float t=nCoord.t;\n"
			+ "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" 
			+ (halfEffect ? "if((textureCoordinate.s-0.5)*(textureCoordinate.t-0.5)<0.0){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
