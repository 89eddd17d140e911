/* Stand-in for AndEngine's SoundManager: an empty holder. */
package org.andengine.audio.sound;

public class SoundManager {
}
