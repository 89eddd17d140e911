/*
 * Keeps drawables in a static map from resource name to soft reference, so the collector can
 * reclaim one under memory pressure and the next lookup reloads it.
 */
package es.norvomex.banshee.labyrinth.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Cache of the stage picker's star drawables, looked up by name.
 */
public final class DrawableCache {

	private static final Map<String, SoftReference<Drawable>> drawables = new HashMap<String, SoftReference<Drawable>>();

	private DrawableCache() {
	}

	public static SoftReference<Drawable> getCachedDrawable(Context context, String name) {
		SoftReference<Drawable> drawable = drawables.get(name);
		// A new name and a collected referent both reload, looking the name up among the package's
		// drawable resources.
		if (drawable == null || drawable.get() == null) {
			drawable = new SoftReference<Drawable>(context.getResources().getDrawable(
					context.getResources().getIdentifier(name, "drawable", context.getPackageName())));
			drawables.put(name, drawable);
		}
		return drawable;
	}

	public static void release() {
		drawables.clear();
	}
}
