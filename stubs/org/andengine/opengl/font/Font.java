// Stand-in for AndEngine's Font: no glyph texture, only the paint
// that measures text.
package org.andengine.opengl.font;

import android.graphics.Paint;

public class Font {
	private final Paint mPaint;

	Font(Paint pPaint) {
		mPaint = pPaint;
	}

	public Paint getPaint() {
		return mPaint;
	}

	public void load() {
	}
}
