// Stand-in for AndEngine's RatioResolutionPolicy: with no
// surface to lay out, it only carries the ratio's size.
package org.andengine.engine.options.resolutionpolicy;

public class RatioResolutionPolicy {
	public RatioResolutionPolicy(float pWidth, float pHeight) {
	}
}
