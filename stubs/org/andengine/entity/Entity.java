// Stand-in for AndEngine's Entity: position, size, scale about the centre, children in drawing
// order, modifiers and updates; nothing is drawn.
package org.andengine.entity;

import org.andengine.entity.modifier.IEntityModifier;

import java.util.ArrayList;

public class Entity {
	protected float mX;
	protected float mY;
	protected float mWidth;
	protected float mHeight;
	private float mScale = 1;
	private boolean mIgnoreUpdate;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<>();

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(float pX, float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setScale(float pScale) {
		mScale = pScale;
	}

	public void setIgnoreUpdate(boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	/**
	 * Empty here; AndEngine's Entity marks itself disposed and throws on a second dispose.
	 */
	public void dispose() {
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(int pIndex) {
		return mChildren.get(pIndex);
	}

	public void attachChild(Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("the entity already has a parent");
		}
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachSelf() {
		if (mParent == null) {
			return false;
		}
		mParent.mChildren.remove(this);
		mParent = null;
		return true;
	}

	public void registerEntityModifier(IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	/** Scene coordinates of a point given in this entity's own coordinates. */
	public float[] convertLocalToSceneCoordinates(float pX, float pY) {
		float x = mX + mWidth / 2 + (pX - mWidth / 2) * mScale;
		float y = mY + mHeight / 2 + (pY - mHeight / 2) * mScale;
		return mParent == null ? new float[] {x, y} : mParent.convertLocalToSceneCoordinates(x, y);
	}

	/** Whether a point in scene coordinates lies on this entity. */
	public boolean contains(float pX, float pY) {
		float[] topLeft = convertLocalToSceneCoordinates(0, 0);
		float[] bottomRight = convertLocalToSceneCoordinates(mWidth, mHeight);
		return pX >= topLeft[0] && pX <= bottomRight[0] && pY >= topLeft[1] && pY <= bottomRight[1];
	}

	public final void onUpdate(float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(float pSecondsElapsed) {
		for (IEntityModifier entityModifier : new ArrayList<>(mEntityModifiers)) {
			entityModifier.onUpdate(pSecondsElapsed, this);
			if (entityModifier.isFinished()) {
				mEntityModifiers.remove(entityModifier);
			}
		}
		for (Entity child : new ArrayList<>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}
}
