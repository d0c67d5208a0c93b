// Stand-in for AndEngine's BoundCamera: scene coordinates are
// camera coordinates, origin top left.
package org.andengine.engine.camera;

public class BoundCamera {
	private final float mWidth;
	private final float mHeight;

	public BoundCamera(float pX, float pY, float pWidth, float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}
}
