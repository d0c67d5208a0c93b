// Stand-in for AndEngine's CameraScene: a scene over the whole
// camera, so its coordinates are the parent scene's.
package org.andengine.entity.scene;

import org.andengine.engine.camera.BoundCamera;

public class CameraScene extends Scene {
	public CameraScene(BoundCamera pCamera) {
	}
}
