/* Stand-in for AndEngine's Entity: position, size, alpha, scale, colour, children and modifiers; draws nothing. */
package org.andengine.entity;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.color.Color;

public class Entity implements IEntity {

	private float x;
	private float y;
	private float width;
	private float height;
	private float alpha = 1;
	private float scale = 1;
	private Color color;
	private IEntity parent;
	private final List<IEntity> children = new ArrayList<>();
	private final List<IEntityModifier> modifiers = new ArrayList<>();

	public Entity() {
	}

	protected Entity(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getSceneX() {
		return parent == null ? getX() : parent.getSceneX() + getX();
	}

	public float getSceneY() {
		return parent == null ? getY() : parent.getSceneY() + getY();
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	protected void setSize(float width, float height) {
		this.width = width;
		this.height = height;
	}

	public float getScaleCenterX() {
		return getWidth() / 2;
	}

	public float getScaleCenterY() {
		return getHeight() / 2;
	}

	public void setAlpha(float alpha) {
		this.alpha = alpha;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public void setColor(float red, float green, float blue) {
		this.color = new Color(red, green, blue);
	}

	public void setColor(Color color) {
		this.color = color;
	}

	public IEntity getParent() {
		return parent;
	}

	public void setParent(IEntity parent) {
		this.parent = parent;
	}

	/**
	 * Unlike AndEngine, which throws IllegalStateException when the child already has a parent,
	 * this stub takes it anyway and leaves it in the old parent's list.
	 */
	public void attachChild(IEntity child) {
		children.add(child);
		child.setParent(this);
	}

	public void detachChildren() {
		for (IEntity child : children) {
			child.setParent(null);
		}
		children.clear();
	}

	public int getChildCount() {
		return children.size();
	}

	public IEntity getChildByIndex(int index) {
		return children.get(index);
	}

	public void registerEntityModifier(IEntityModifier modifier) {
		modifiers.add(modifier);
	}

	public void onUpdate(float secondsElapsed) {
		for (IEntityModifier modifier : new ArrayList<>(modifiers)) {
			modifier.onUpdate(secondsElapsed, this);
			// A finished modifier is dropped, so a reused one runs only on the entity it was last given.
			if (modifier.isFinished()) {
				modifiers.remove(modifier);
			}
		}
		for (IEntity child : new ArrayList<>(children)) {
			// A child detached earlier in this frame is skipped.
			if (child.getParent() == this) {
				child.onUpdate(secondsElapsed);
			}
		}
	}
}
