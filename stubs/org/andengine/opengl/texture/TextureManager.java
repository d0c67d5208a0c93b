// Stand-in for AndEngine's TextureManager: textures need no GL
// upload.
package org.andengine.opengl.texture;

public class TextureManager {
}
