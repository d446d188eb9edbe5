/*
 * Repeats the image in three rows and two columns. Here t is reduced into the first third by
 * subtracting 0.33 or 0.66, and s into the first half; for example t=0.8 gives 0.14. The view's
 * rows-by-fH scaling stretches that third across the window.
 */
package com.fenmeno.photoeditor.collagemaker.surface.operation.mirror;

public class Repeat61 extends AbstractMirror {
	public Repeat61(){
		super(3, 2);
	}

	public String getShaderContent() {
		String content = "";

		if (isCamera) {
			content = "float s=coordX;\n" + "float t=coordY;\n" + "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n" + "if(s>0.5){s=s-0.5;}\n" + "texel = texture2D(inputImageTexture, vec2(s,t)).rgb;\n" + (halfEffect ? "if(coordX>0.5){texel=effect(texel);}\n" : "");
		} else {
			// With halfEffect set, the still-image branch applies effect() to the left column and
			// the camera branch to the right.
			content = "float s= textureCoordinate.x;\n" + "float t= textureCoordinate.y;\n" + "if(t>0.66){t=t-0.66;}else if(t>0.33){t=t-0.33;}\n" + "if(s>0.5){s=s-0.5;}\n" + "texel = texture2D(inputImageTexture, vec2(sX+s*fW,sY+t*fH)).rgb;\n" + (halfEffect ? "if(textureCoordinate.s<0.5){texel=effect(texel);}\n" : "");
		}
		return content;

	}
}
