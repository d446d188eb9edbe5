package com.fenmeno.corephoto.surface.operation;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * An operation given by its shader code: the effects, frames and shapes that the editors and
 * cameras list. Index 0 of each list changes nothing.
 */
public class Operation implements IOperation {
	private static final String EFFECT = "vec3 effect(vec3 c){%s}\n";
	private static final String SHAPE = "bool inShape(vec2 p){%s}\n";
	private String name, thumbPath, header, content;
	private String[] texturePaths;

	public Operation(String name, String thumbPath, String header, String content, String... texturePaths) {
		this.name = name;
		this.thumbPath = thumbPath;
		this.header = header;
		this.content = content;
		this.texturePaths = texturePaths.length == 0 ? null : texturePaths;
	}

	/**
	 * Every effect defines vec3 effect(vec3), which the mirrors also call for their half mode.
	 */
	public static List<IOperation> loadEffects() {
		String[][] effects = { { "None", "return c;" }, { "Gray", "return vec3(dot(c, vec3(0.299, 0.587, 0.114)));" },
				{ "Sepia", "return vec3(dot(c, vec3(0.393, 0.769, 0.189)), dot(c, vec3(0.349, 0.686, 0.168)), dot(c, vec3(0.272, 0.534, 0.131)));" },
				{ "Invert", "return vec3(1.0) - c;" } };
		List<IOperation> list = new ArrayList<IOperation>();
		for (int i = 0; i < effects.length; i++)
			list.add(new Operation(effects[i][0], "thumbs/effects/" + i + ".png", String.format(EFFECT, effects[i][1]), i == 0 ? "" : "texel = effect(texel);\n"));
		return list;
	}

	/**
	 * A frame lays its texture, inputImageTexture1, over the picture by the texture's alpha.
	 */
	public static List<IOperation> loadFrames() {
		List<IOperation> list = new ArrayList<IOperation>();
		list.add(new Operation("None", "thumbs/frames/0.png", null, ""));
		for (int i = 1; i <= 3; i++)
			list.add(new Operation("Frame " + i, "thumbs/frames/" + i + ".png", null,
					"vec4 frame = texture2D(inputImageTexture1, textureCoordinate);\ntexel = mix(texel, frame.rgb, frame.a);\n", "textures/frames/" + i + ".png"));
		return list;
	}

	/**
	 * A shape leaves the picture inside it and makes the rest white.
	 */
	public static List<IOperation> loadShapes() {
		String[][] shapes = { { "Circle", "return distance(p, vec2(0.5)) < 0.5;" }, { "Diamond", "return abs(p.x - 0.5) + abs(p.y - 0.5) < 0.5;" },
				{ "Heart", "vec2 q = vec2(p.x - 0.5, 0.6 - p.y) * 2.6; float a = dot(q, q) - 1.0; return a * a * a - q.x * q.x * q.y * q.y * q.y < 0.0;" } };
		List<IOperation> list = new ArrayList<IOperation>();
		for (int i = 0; i < shapes.length; i++)
			list.add(new Operation(shapes[i][0], "thumbs/shapes/" + i + ".png", String.format(SHAPE, shapes[i][1]), "if (!inShape(textureCoordinate)) {texel = vec3(1.0);}\n"));
		return list;
	}

	public String getName() {
		return name;
	}

	public String getThumbPath() {
		return thumbPath;
	}

	public Bitmap getThumb() {
		return null;
	}

	public String getShaderHeader() {
		return header;
	}

	public String getShaderContent() {
		return content;
	}

	public String[] getTexturePaths() {
		return texturePaths;
	}

	public int getStartTextId() {
		return 1;
	}
}
