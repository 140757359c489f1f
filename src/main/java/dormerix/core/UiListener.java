package dormerix.core;

/**
 * Marker for objects that listen to a view's UI events (Camera.setListener).
 */
public interface UiListener {
}
