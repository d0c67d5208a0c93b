// Stand-in for AndEngine's BlackPawnTextureAtlasBuilder: nothing
// is packed without a renderer, but an image that can't fit the atlas with its padding fails the
// build.
package org.andengine.opengl.texture.atlas.buildable.builder;

import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

import java.util.List;

public class BlackPawnTextureAtlasBuilder<S extends IBitmapTextureAtlasSource, T extends BitmapTextureAtlas> implements ITextureAtlasBuilder<S, T> {
	private final int mPadding;

	public BlackPawnTextureAtlasBuilder(int pBorderSpacing, int pSpacing, int pPadding) {
		mPadding = 2 * (pBorderSpacing + pPadding);
	}

	@Override
	public void build(T pTextureAtlas, List<S> pTextureAtlasSources) throws TextureAtlasBuilderException {
		for (S source : pTextureAtlasSources) {
			if (source.getTextureWidth() + mPadding > pTextureAtlas.getWidth() || source.getTextureHeight() + mPadding > pTextureAtlas.getHeight()) {
				throw new TextureAtlasBuilderException("an image does not fit the atlas");
			}
		}
	}
}
