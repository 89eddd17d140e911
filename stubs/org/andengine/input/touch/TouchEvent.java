/* Stand-in for AndEngine's TouchEvent: a touch on the scene; the stand-in engine reads no touches, so it holds nothing. */
package org.andengine.input.touch;

public class TouchEvent {
}
