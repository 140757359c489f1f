package dormerix.core;

/**
 * Marker for objects that a view calls back (Camera.setCallback).
 */
public interface Callback {
}
