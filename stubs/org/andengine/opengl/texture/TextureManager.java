/* Stand-in for AndEngine's TextureManager: an empty holder. */
package org.andengine.opengl.texture;

public class TextureManager {
}
