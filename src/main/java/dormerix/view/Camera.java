/*
 * Holds the shared static view transform, screen = offset + (world - camera) * scale; RaceScreen
 * sets it and Particle reads it. The instance methods do nothing and return 0.
 */
package dormerix.view;

import dormerix.core.Callback;
import dormerix.core.UiListener;

public class Camera {
	public static float offsetX = 0, offsetY = 0, scale = 1;
	public static float cameraX = 0, cameraY = 0;
	public static boolean paused = false;

	public void setListener(UiListener uiListener) {
	}

	public void setCallback(Callback callback) {
	}

	public int getLeft() {
		return 0;
	}

	public int getTop() {
		return 0;
	}

	public int getIndexByName(String name) {
		return 0;
	}

	public int getIdByName(String name) {
		return 0;
	}

	public void setTime(long time) {
	}

	public void reset() {
	}
}
