/*
 * GLSL source strings for the photo and camera filters. The three fragment templates share
 * HEADERS, which declares crop uniforms and the globals texel and alpha, and each carries the
 * placer tokens literally so that other shader text can be put in their place. Each template
 * samples a base texel and alpha, leaves room for body code to change them, then writes
 * gl_FragColor. The camera template needs SHADER_PART_PLACER replaced by one of the two camera
 * parts, because it uses coordX and coordY without declaring them.
 */
package com.fenmeno.corephoto.surface.util;

public class OpenGLESConstants {
	
	/**
	 * Marks where extra declarations go, between HEADERS and main().
	 */
	public static String SHADER_HEAD_PLACER = "{SHADER_HEAD_PLACER}";
	/**
	 * Marks where per-filter code goes, after texel and alpha are sampled and before gl_FragColor
	 * is written.
	 */
	public static String SHADER_BODY_PLACER = "{SHADER_BODY_PLACER}";
	public static String SHADER_PART_PLACER = "{SHADER_PART_PLACER}";
	
	/**
	 * fW and fH scale the texture coordinate, and sX and sY offset it, so a filter can sample a
	 * sub-rectangle; texel and alpha are globals so that substituted body code can change them.
	 */
	public static String HEADERS = " uniform sampler2D inputImageTexture1; //frame \n" + 
		" uniform sampler2D inputImageTexture2; \n" +
		" uniform sampler2D inputImageTexture3; \n" +
		" uniform sampler2D inputImageTexture4; \n" +
		" uniform sampler2D inputImageTexture5; \n" +
		" uniform sampler2D inputImageTexture6; \n" +
		" uniform float fW;  //sample proportionally \n" +
		" uniform float fH; \n" +
		" uniform float sX; // start of x and y. \n" +
		" uniform float sY; \n" +
		" vec3 texel; \n" +
		" float alpha=1.0; \n"; 

	
	
	/**
	 * Maps clip-space positions in -1..1 to texture coordinates with y flipped, e.g. vPosition
	 * (-1, 1) gives (0, 0) and (1, -1) gives (1, 1).
	 */
	public static String SHADER_EDIT_VERT = "uniform mat4 uMVPMatrix; \n" + 
			"attribute vec4 vPosition; \n"  + 
			"varying vec2 textureCoordinate; \n" + 
			"void main() { \n textureCoordinate=vec2((1.0+vPosition.x)/2.0, (1.0-vPosition.y)/2.0);\n" +
			"\tgl_Position = uMVPMatrix * vPosition; \n" + 
			"}";
	
	/**
	 * Crops before sampling, e.g. sX=0.25, fW=0.5 and s=0.5 give coordX=0.5.
	 */
	public static String SHADER_EDIT_FRAG_TEMPLATE = "precision mediump float;\n"  +
			" varying vec2 textureCoordinate;\n" + 
			" uniform sampler2D inputImageTexture;\n" +
			HEADERS + 
			SHADER_HEAD_PLACER +
			"void main() { \n\tfloat coordX= sX+ textureCoordinate.s*fW;\n\tfloat coordY= sY+ textureCoordinate.t*fH;\n" +
			" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" + 
			" alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" + 
		 	 	  SHADER_BODY_PLACER +
			" gl_FragColor= vec4(texel, alpha); \n" + 
			"}\n";
	
   /**
    * Samples an external OES texture, as a camera preview requires.
    */
   public static final String SHADER_CAMERA_FRAG_TEMPLATE = "#extension GL_OES_EGL_image_external : require\n"  +
  		" precision mediump float;\n"  + 
  		" varying vec2 textureCoordinate;\n" + 
  		" uniform samplerExternalOES inputImageTexture;\n" + 
  		HEADERS + 
  		SHADER_HEAD_PLACER +
  		"void main() { \n"  + 
  		SHADER_PART_PLACER +
  		" texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n" + 
		" alpha =  texture2D(inputImageTexture, vec2(coordX, coordY)).a;\n" +
		SHADER_BODY_PLACER +
  		"  gl_FragColor= vec4(texel, alpha); \n" + 
  		"}\n";
   
  /**
   * Mirrors horizontally through 1.0-s and ignores the crop uniforms.
   */
  public static String SHADER_FBO_FRAG_TEMPLATE =  "precision mediump float;\n" +
	" varying vec2 textureCoordinate;\n" + 
	" uniform sampler2D inputImageTexture;\n" + 
	HEADERS + 
	SHADER_HEAD_PLACER +
	"void main() { \n"  + 
	"  texel = texture2D(inputImageTexture, vec2(1.0-textureCoordinate.s, textureCoordinate.t)).rgb;\n" + 
	" alpha =  texture2D(inputImageTexture, vec2(1.0-textureCoordinate.s, textureCoordinate.t)).a;\n" +
	 SHADER_BODY_PLACER +
	"  gl_FragColor= vec4(texel, alpha); \n" + 
	"}\n";
  
  /**
   * Swaps the axes: coordX comes from t, and coordY runs from 1-sX downward as s grows.
   */
  public static String SHADER_PART_FOR_BACK_CAMERA = "\t float coordY= 1.0 - sX - textureCoordinate.s*fW;\n" + 
	"\t float coordX= sY+ textureCoordinate.t*fH;\n";
  
  /**
   * Like the back-camera part, but x is also mirrored: t=0 with sY=0 gives coordX=1.
   */
  public static String SHADER_PART_FOR_FRONT_CAMERA = "\t float coordY= 1.0 - sX - textureCoordinate.s*fW;\n" + 
	"\t float coordX= 1.0 - sY - textureCoordinate.t*fH;\n";

}
