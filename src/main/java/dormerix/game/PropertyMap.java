package dormerix.game;

import java.util.Hashtable;

/**
 * The level's properties, key to value.
 */
final class PropertyMap extends Hashtable {
}
