// Stand-in for AndEngine's ParallelEntityModifier: its modifiers
// run side by side until the longest is done.
package org.andengine.entity.modifier;

import org.andengine.entity.Entity;

public class ParallelEntityModifier implements IEntityModifier {
	private final IEntityModifier[] mEntityModifiers;

	/**
	 * Takes an empty list and is finished at once; AndEngine throws IllegalArgumentException.
	 */
	public ParallelEntityModifier(IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public void onUpdate(float pSecondsElapsed, Entity pEntity) {
		for (IEntityModifier entityModifier : mEntityModifiers) {
			if (!entityModifier.isFinished()) {
				entityModifier.onUpdate(pSecondsElapsed, pEntity);
			}
		}
	}

	@Override
	public boolean isFinished() {
		for (IEntityModifier entityModifier : mEntityModifiers) {
			if (!entityModifier.isFinished()) {
				return false;
			}
		}
		return true;
	}
}
