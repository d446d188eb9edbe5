/*
 * Repeats the image in two rows and three columns. Here s is reduced into the first third by
 * subtracting 0.33 or 0.66, and t into the first half; for example s=0.5 gives 0.17. The
 * cols-by-fW scaling widens that third to the full window.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class Repeat62 extends AbstractMirror {
	public Repeat62(){
		super(2, 3);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.5){t=t-0.5;}\n" + "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordY>0.5){texel=effect(texel);}\n" : "");
		} else {
			// With halfEffect set, the still-image branch applies effect() where t<0.5 and the
			// camera branch where coordY>0.5.
			content = "float s= textureCoordinate.x;\n" + "float t= textureCoordinate.y;\n" + "if(t>0.5){t=t-0.5;}\n" + "if(s>0.66){s=s-0.66;}else if(s>0.33){s=s-0.33;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.t<0.5){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
