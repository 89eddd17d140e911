/* Stand-in for AndEngine's PathModifier: moves the entity through the path's points, an equal time per segment. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class PathModifier extends DurationEntityModifier {

	private final Path path;
	private final IPathModifierListener pathListener;

	public PathModifier(float duration, Path path, IEntityModifierListener listener, IPathModifierListener pathListener) {
		super(duration, listener);
		this.path = path;
		this.pathListener = pathListener;
	}

	@Override
	protected void apply(IEntity item, float progress) {
		float position = progress * (path.size - 1);
		int i = Math.min((int) position, path.size - 2);
		float t = position - i;
		item.setPosition(path.xs[i] + (path.xs[i + 1] - path.xs[i]) * t, path.ys[i] + (path.ys[i + 1] - path.ys[i]) * t);
	}

	@Override
	protected void onFinished(IEntity item) {
		if (pathListener != null) {
			pathListener.onPathFinished(this, item);
		}
	}

	public interface IPathModifierListener {

		void onPathFinished(PathModifier pPathModifier, IEntity pEntity);
	}

	/** The points to pass through, in order; the capacity is their number. */
	public static class Path {

		private final float[] xs;
		private final float[] ys;
		private int size;

		public Path(int capacity) {
			xs = new float[capacity];
			ys = new float[capacity];
		}

		public Path to(float x, float y) {
			xs[size] = x;
			ys[size] = y;
			size++;
			return this;
		}
	}
}
