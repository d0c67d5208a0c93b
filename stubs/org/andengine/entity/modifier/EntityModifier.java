// Stand-in for AndEngine's timed entity modifiers: it runs its
// duration and hands each step the share of it that has passed.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public abstract class EntityModifier implements IEntityModifier {
	private final float mDuration;
	private float mSecondsElapsed;

	protected EntityModifier(float pDuration) {
		mDuration = pDuration;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		mSecondsElapsed = Math.min(mDuration, mSecondsElapsed + pSecondsElapsed);
		onSetValue(pEntity, mDuration == 0 ? 1 : mSecondsElapsed / mDuration);
	}

	@Override
	public boolean isFinished() {
		return mSecondsElapsed >= mDuration;
	}

	/** pPercentageDone runs from 0 to 1 over the duration. */
	protected abstract void onSetValue(Entity pEntity, float pPercentageDone);
}
