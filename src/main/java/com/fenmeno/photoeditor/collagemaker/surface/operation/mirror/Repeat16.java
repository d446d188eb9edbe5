/*
 * Tiles the window 4x4 on a 1x1 grid. In the still-image branch, fract(coord*4) rescales each tile
 * to the full window, so s=0.3 gives 1.2, then 0.2. The camera branch uses mod 0.25 without
 * rescaling.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class Repeat16 extends AbstractMirror {
	public Repeat16(){
		super(1, 1);
	}
	


	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "s=mod(s,0.25);\n" + "t=mod(t,0.25);\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if((coordX>0.25&&coordX<0.75)||(coordY>0.25&&coordY<0.75)){texel=effect(texel);}\n" : "");
		} else {
			// The half effect covers the central cross: every tile whose column or row lies
			// between 0.25 and 0.75.
			content = "vec2 nCoord=fract(textureCoordinate*4.0);\n" + "float s=nCoord.s;\n" + "float t=nCoord.t;\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if((textureCoordinate.s>0.25&&textureCoordinate.s<0.75)||(textureCoordinate.t>0.25&&textureCoordinate.t<0.75)){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
