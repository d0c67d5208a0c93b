// Stand-in for AndEngine's ITextureRegion.
package org.andengine.opengl.texture.region;

public interface ITextureRegion {
	/** The asset image's file name. */
	String getName();

	float getWidth();

	float getHeight();
}
