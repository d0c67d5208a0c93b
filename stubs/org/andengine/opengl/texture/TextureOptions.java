// Stand-in for AndEngine's TextureOptions: filtering has no
// meaning without a renderer.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR_PREMULTIPLYALPHA,
	REPEATING_BILINEAR_PREMULTIPLYALPHA
}
