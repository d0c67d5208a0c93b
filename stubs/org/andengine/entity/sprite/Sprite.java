// Stand-in for AndEngine's Sprite: an entity the size of its texture region, and a touch area.
package org.andengine.entity.sprite;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Sprite extends Entity implements ITouchArea {
	private final ITextureRegion mTextureRegion;

	public Sprite(float pX, float pY, ITextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		setPosition(pX, pY);
		mTextureRegion = pTextureRegion;
		mWidth = pTextureRegion.getWidth();
		mHeight = pTextureRegion.getHeight();
	}

	public ITextureRegion getTextureRegion() {
		return mTextureRegion;
	}

	/** Whether the two sprites overlap on the screen. */
	public boolean collidesWith(Sprite pOtherSprite) {
		float[] a = convertLocalToSceneCoordinates(0, 0);
		float[] b = convertLocalToSceneCoordinates(mWidth, mHeight);
		float[] c = pOtherSprite.convertLocalToSceneCoordinates(0, 0);
		float[] d = pOtherSprite.convertLocalToSceneCoordinates(pOtherSprite.mWidth, pOtherSprite.mHeight);
		// Only the two corners are compared on each axis, so rotation is ignored; AndEngine's own
		// check follows the rotated outline.
		return a[0] < d[0] && c[0] < b[0] && a[1] < d[1] && c[1] < b[1];
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		return false;
	}
}
