/* Stand-in for AndEngine's IEntity: a scene node as modifiers and parents see it. */
package org.andengine.entity;

public interface IEntity {

	float getX();

	float getY();

	void setPosition(float x, float y);

	/** Position in scene pixels: the parent's scene position plus this entity's own. */
	float getSceneX();

	float getSceneY();

	float getWidth();

	float getHeight();

	void setAlpha(float alpha);

	void setScale(float scale);

	IEntity getParent();

	void setParent(IEntity parent);

	/** One frame: this entity's modifiers, then its children's. */
	void onUpdate(float secondsElapsed);
}
