// Stand-in for AndEngine's texture regions: an asset image cut into columns and rows of tiles; a
// plain region is one tile. The whole image is what goes on the atlas.
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class TiledTextureRegion implements ITiledTextureRegion, IBitmapTextureAtlasSource {
	private final String mName;
	private final int mWidth;
	private final int mHeight;
	private final int mTileColumns;
	private final int mTileRows;

	public TiledTextureRegion(String pName, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		mName = pName;
		mWidth = pWidth;
		mHeight = pHeight;
		mTileColumns = pTileColumns;
		mTileRows = pTileRows;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public float getWidth() {
		return mWidth / mTileColumns;
	}

	@Override
	public float getHeight() {
		return mHeight / mTileRows;
	}

	@Override
	public int getTileCount() {
		return mTileColumns * mTileRows;
	}

	@Override
	public int getTextureWidth() {
		return mWidth;
	}

	@Override
	public int getTextureHeight() {
		return mHeight;
	}
}
