/*
 * Builds shader sources by splicing operation snippets into a template, compiles and links them,
 * uploads bitmaps as GL textures and binds them to numbered samplers, draws a full-screen quad,
 * and renders offscreen to save a JPEG. Every method is static, and the QUAD vertex buffer is the
 * only shared state. All GL calls need a current GL context on the calling thread. A draw goes:
 * compose the sources, createProgram, make the program current, bindTextures, then drawQuad;
 * renderToJpeg wraps such a draw in a framebuffer.
 */
package com.fenmeno.corephoto.surface.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLES20;
import android.opengl.GLUtils;
import android.util.Log;

import com.fenmeno.corephoto.support.CfManager;
import com.fenmeno.corephoto.surface.operation.IOperation;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.Map;

/**
 * Composes shaders from OpenGLESConstants and the operations, and holds the GL steps that the
 * surfaces share.
 */
public class ShaderUtil {
	private static final String TAG = "ShaderUtil";
	/**
	 * 32 bytes hold 8 floats (4 bytes each), the four corners in triangle-strip order:
	 * bottom-left, bottom-right, top-left, top-right. Together they cover the whole -1..1 clip
	 * space; put leaves the position at 8.
	 */
	private static final FloatBuffer QUAD = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer()
			.put(new float[] { -1, -1, 1, -1, -1, 1, 1, 1 });

	/**
	 * Each operation's header goes in at SHADER_HEAD_PLACER and its content at SHADER_BODY_PLACER,
	 * in the given order; part, when not null, at SHADER_PART_PLACER.
	 */
	public static String compose(String template, String part, IOperation... ops) {
		// Headers and contents go into separate builders so each lands at its own placeholder,
		// with the ops keeping their order inside each.
		StringBuilder head = new StringBuilder(), body = new StringBuilder();
		for (IOperation op : ops) {
			// Callers may pass optional operations that are unset; those add nothing.
			if (op == null)
				continue;
			if (op.getShaderHeader() != null)
				head.append(op.getShaderHeader());
			if (op.getShaderContent() != null)
				body.append(op.getShaderContent());
		}
		// String.replace swaps every occurrence. Example: op A with header hA and content cA, then
		// op B with only content cB, give head "hA" and body "cAcB".
		String shader = template.replace(OpenGLESConstants.SHADER_HEAD_PLACER, head).replace(OpenGLESConstants.SHADER_BODY_PLACER, body);
		// With part null, the SHADER_PART_PLACER text is left in the result as it is.
		return part == null ? shader : shader.replace(OpenGLESConstants.SHADER_PART_PLACER, part);
	}

	/**
	 * The first GL surface keeps GL_MAX_TEXTURE_IMAGE_UNITS as PREF_MAX_NUM_OF_TEXTURE, which tells
	 * how many curve templates are listed.
	 */
	public static void keepMaxTextureUnits() {
		// 0, the default when nothing is stored, means "not kept yet", so the GL query runs only
		// until a value has been saved.
		if (CfManager.getInstantce().getPrefValue("PREF_MAX_NUM_OF_TEXTURE", 0) == 0) {
			int[] units = new int[1];
			GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_IMAGE_UNITS, units, 0);
			CfManager.getInstantce().setPrefValue("PREF_MAX_NUM_OF_TEXTURE", units[0]);
		}
	}

	public static int createProgram(String vert, String frag) {
		// A failed link is only logged with its info log; the id is still returned, and nothing
		// here throws.
		int program = GLES20.glCreateProgram();
		GLES20.glAttachShader(program, loadShader(GLES20.GL_VERTEX_SHADER, vert));
		GLES20.glAttachShader(program, loadShader(GLES20.GL_FRAGMENT_SHADER, frag));
		GLES20.glLinkProgram(program);
		int[] status = new int[1];
		GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
		if (status[0] == 0)
			Log.e(TAG, "link error: " + GLES20.glGetProgramInfoLog(program));
		return program;
	}

	/**
	 * Compiles one stage. As with linking, a failure is logged and the shader id is returned
	 * anyway.
	 */
	private static int loadShader(int type, String source) {
		int shader = GLES20.glCreateShader(type);
		GLES20.glShaderSource(shader, source);
		GLES20.glCompileShader(shader);
		int[] status = new int[1];
		GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0)
			Log.e(TAG, "compile error: " + GLES20.glGetShaderInfoLog(shader) + "\n" + source);
		return shader;
	}

	public static int loadTexture(Bitmap bitmap) {
		int[] tex = new int[1];
		GLES20.glGenTextures(1, tex, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
		// Linear filtering without mipmaps plus clamp-to-edge wrap is what GLES 2.0 needs to
		// sample textures whose sides are not powers of two.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
		// Uploads the bitmap as level 0. The texture stays bound on the active unit when the
		// method returns.
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
		return tex[0];
	}

	/**
	 * Binds each op's textures from unit getStartTextId() on, to the samplers
	 * inputImageTexture{unit}; cache keeps the textures loaded by asset path.
	 */
	public static void bindTextures(Context context, Map<String, Integer> cache, int program, IOperation... ops) {
		for (IOperation op : ops) {
			// A null op, or one with no texture paths, binds nothing.
			String[] paths = op == null ? null : op.getTexturePaths();
			for (int i = 0; paths != null && i < paths.length; i++) {
				// The cache is keyed by asset path, so a texture used by several ops or draws is
				// decoded and uploaded once. Nothing is removed here, and the ids belong to the GL
				// context that created them.
				if (!cache.containsKey(paths[i]))
					cache.put(paths[i], loadTexture(loadAsset(context, paths[i])));
				// Units run on from the op's start id: start 2 with three paths binds units 2, 3
				// and 4 to inputImageTexture2, 3 and 4. If two ops have overlapping ranges, the
				// later op takes the earlier op's unit.
				int unit = op.getStartTextId() + i;
				GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit);
				GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, cache.get(paths[i]));
				// glUniform1i acts on the program currently in use, so that program must already
				// be current. A sampler missing from the shader has location -1, which GL ignores.
				GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture" + unit), unit);
			}
		}
		// Leaves unit 0 active so that later texture calls, such as loadTexture, act on unit 0.
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
	}

	/**
	 * Draws the -1..1 quad with the program in use.
	 */
	public static void drawQuad(int program, float[] mvp) {
		// The program must declare the attribute vPosition and the uniform uMVPMatrix.
		int pos = GLES20.glGetAttribLocation(program, "vPosition");
		GLES20.glEnableVertexAttribArray(pos);
		// The static put left the position at the end, so the buffer is rewound before GL reads
		// it.
		QUAD.position(0);
		// Two floats per vertex, tightly packed (stride 0), read from client memory.
		GLES20.glVertexAttribPointer(pos, 2, GLES20.GL_FLOAT, false, 0, QUAD);
		GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, mvp, 0);
		// Four vertices as a triangle strip make two triangles that fill the quad.
		GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
		GLES20.glDisableVertexAttribArray(pos);
	}

	/**
	 * The photo at path, decoded at most 2048 pixels on a side.
	 */
	public static Bitmap decodeFile(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// The first pass only fills outWidth and outHeight; no pixels are decoded.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inJustDecodeBounds = false;
		options.inSampleSize = 1;
		// Doubles the sample size until the longer side fits. For 5000x3000: 5000/1 and 5000/2 =
		// 2500 are over 2048, 5000/4 = 1250 is not, so inSampleSize is 4 and the result is about
		// 1250x750.
		while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 2048)
			options.inSampleSize *= 2;
		return BitmapFactory.decodeFile(path, options);
	}

	public static Bitmap loadAsset(Context context, String path) {
		// try-with-resources closes the asset stream on both the success and the failure path.
		try (InputStream in = context.getAssets().open(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			Log.e(TAG, "no asset " + path, e);
			// A missing asset gives null instead of an exception.
			return null;
		}
	}

	/**
	 * Runs draw into an offscreen buffer of width x height and saves what it drew as a JPEG; false
	 * when the file could not be written. The viewport is given back as it was.
	 */
	public static boolean renderToJpeg(int width, int height, Runnable draw, File file) {
		int[] fb = new int[1], tex = new int[1], viewport = new int[4];
		// The current viewport is saved here and restored at the end, so the on-screen surface
		// keeps its size after the offscreen draw.
		GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0);
		GLES20.glGenFramebuffers(1, fb, 0);
		GLES20.glGenTextures(1, tex, 0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, tex[0]);
		// Null data allocates an empty RGBA texture of width x height, which becomes the color
		// target.
		GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fb[0]);
		// Only a color attachment is made; the offscreen buffer has no depth attachment.
		GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, tex[0], 0);
		GLES20.glViewport(0, 0, width, height);
		// draw runs with the offscreen buffer bound and the viewport set to its size, so it must
		// make its own program current and cover the whole output.
		draw.run();
		// 4 bytes per pixel: a 1024x768 output needs 3,145,728 bytes.
		ByteBuffer buf = ByteBuffer.allocateDirect(width * height * 4).order(ByteOrder.nativeOrder());
		// Pixels are read before unbinding, because after binding 0 reads come from the default
		// framebuffer.
		GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buf);
		GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
		GLES20.glDeleteFramebuffers(1, fb, 0);
		// The framebuffer and texture are freed on every call; nothing is kept between saves.
		GLES20.glDeleteTextures(1, tex, 0);
		GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3]);
		int error = GLES20.glGetError();
		// A GL error is only logged; the pixels read are still saved.
		if (error != GLES20.GL_NO_ERROR)
			Log.e(TAG, "GL error " + error);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		buf.rewind();
		// The RGBA bytes from GL match the in-memory layout of ARGB_8888, so they are copied
		// without conversion.
		bitmap.copyPixelsFromBuffer(buf);
		// GL rows start at the bottom.
		Matrix flip = new Matrix();
		flip.preScale(1, -1);
		// The matrix is applied over the full width x height, so the upright bitmap has the same
		// size as the one read.
		Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, width, height, flip, false);
		try (FileOutputStream out = new FileOutputStream(file)) {
			// JPEG quality 90. The boolean from compress becomes the method's result.
			return upright.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} catch (IOException e) {
			Log.e(TAG, "cannot write " + file, e);
			return false;
		}
	}
}
