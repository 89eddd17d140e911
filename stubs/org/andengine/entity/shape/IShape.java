/* Stand-in for AndEngine's IShape: an entity that can collide with another. */
package org.andengine.entity.shape;

import org.andengine.entity.IEntity;

public interface IShape extends IEntity {

	boolean collidesWith(IShape other);
}
