/* Stand-in for AndEngine's RatioResolutionPolicy: nothing is drawn, so nothing is kept. */
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {

	public RatioResolutionPolicy(float width, float height) {
	}
}
