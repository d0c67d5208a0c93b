// Stand-in for AndEngine's BitmapTextureAtlasTextureRegionFactory: a region takes its size from
// its asset image, and a missing or unreadable image fails.
package org.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.BitmapFactory;

import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

import java.io.IOException;
import java.io.InputStream;

public class BitmapTextureAtlasTextureRegionFactory {
	private static String sAssetBasePath = "";

	public static void setAssetBasePath(String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	/** The region is placed by hand and must fit the atlas there. */
	public static ITextureRegion createFromAsset(BitmapTextureAtlas pBitmapTextureAtlas, Context pContext, String pAssetPath, int pTextureX, int pTextureY) {
		TiledTextureRegion region = createFromAsset(pContext, pAssetPath, 1, 1);
		// The region is checked against the atlas but never added to it; AndEngine's atlas keeps
		// the placed source.
		if (pTextureX + region.getTextureWidth() > pBitmapTextureAtlas.getWidth() || pTextureY + region.getTextureHeight() > pBitmapTextureAtlas.getHeight()) {
			throw new IllegalArgumentException(pAssetPath + " does not fit the atlas at " + pTextureX + "," + pTextureY);
		}
		return region;
	}

	public static ITextureRegion createFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext, String pAssetPath) {
		// A plain region here is a one-tile TiledTextureRegion, where AndEngine returns a plain
		// TextureRegion.
		return createTiledFromAsset(pBuildableBitmapTextureAtlas, pContext, pAssetPath, 1, 1);
	}

	public static ITiledTextureRegion createTiledFromAsset(BuildableBitmapTextureAtlas pBuildableBitmapTextureAtlas, Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		TiledTextureRegion region = createFromAsset(pContext, pAssetPath, pTileColumns, pTileRows);
		pBuildableBitmapTextureAtlas.addSource(region);
		return region;
	}

	private static TiledTextureRegion createFromAsset(Context pContext, String pAssetPath, int pTileColumns, int pTileRows) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Only the bounds are decoded; no pixels are read.
		options.inJustDecodeBounds = true;
		try (InputStream in = pContext.getAssets().open(sAssetBasePath + pAssetPath)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new IllegalArgumentException("no image asset " + sAssetBasePath + pAssetPath, e);
		}
		if (options.outWidth <= 0 || options.outHeight <= 0) {
			throw new IllegalArgumentException("unreadable image asset " + sAssetBasePath + pAssetPath);
		}
		return new TiledTextureRegion(pAssetPath, options.outWidth, options.outHeight, pTileColumns, pTileRows);
	}
}
