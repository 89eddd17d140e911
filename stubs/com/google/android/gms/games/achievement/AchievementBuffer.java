package com.google.android.gms.games.achievement;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Stand-in for the Play Games buffer of achievements: a read-only list of the achievements the
 * stand-in server answered with.
 */
public class AchievementBuffer implements Iterable<Achievement> {

	private final List<Achievement> achievements;

	public AchievementBuffer(List<Achievement> achievements) {
		this.achievements = Collections.unmodifiableList(achievements);
	}

	@Override
	public Iterator<Achievement> iterator() {
		return achievements.iterator();
	}
}
