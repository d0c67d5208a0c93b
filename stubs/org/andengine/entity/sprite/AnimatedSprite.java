// Stand-in for AndEngine's AnimatedSprite: it steps through its
// tiles, each shown for the given milliseconds, and loops.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private float mFrameDuration;
	private float mSecondsElapsed;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long pFrameDurationEach) {
		mFrameDuration = pFrameDurationEach / 1000f;
		mSecondsElapsed = 0;
		setCurrentTileIndex(0);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (mFrameDuration > 0) {
			mSecondsElapsed += pSecondsElapsed;
			setCurrentTileIndex((int) (mSecondsElapsed / mFrameDuration) % getTileCount());
		}
	}
}
