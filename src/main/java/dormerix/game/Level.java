/*
 * Reads a level from a stream in a fixed order: the object-template registry, then ten layers of
 * sprite groups, then a string property map. Each sprite looks up its template while it loads. So
 * the registry is loaded before the layers and cleared once everything has been read.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.IOException;

public final class Level {
	protected Layer[] layers;
	private PropertyMap properties;

	public Level() {
		this.layers = null;

		this.properties = null;
	}

	public final int load(DataInputStream inputStream)
			throws IOException {
		if (this.layers != null) {
			for (int i = 0; i < 10; i++) {
				if (this.layers[i] != null) {
					this.layers[i].clear();
					this.layers[i] = null;
				}
			}
			this.layers = null;
		}
		this.properties = null;

		// Layers must be read after the registry, because every sprite load looks up its template
		// there.
		TmpObjectRegistry.clear();
		TmpObjectRegistry.load(inputStream);

		this.layers = new Layer[10];

		this.layers[0] = new Layer();

		for (int i = 0; i < 10; i++) {
			this.layers[i] = new Layer();
			this.layers[i].load(inputStream);
		}
		this.properties = new PropertyMap();
		int count = inputStream.readInt();
		// Each property is a length-prefixed key followed by a length-prefixed value
		for (int i = 0; i < count; i++) {
			int len;
			String str;
			// A length of zero or less gives an empty string. Otherwise each byte becomes one
			// char.
			if ((len = inputStream.readInt()) > 0) {
				char[] buf = new char[len];
				for (int j = 0; j < len; j++)
					buf[j] = (char) inputStream.readByte();
				str = new String(buf);
			} else {
				str = new String("");
			}
			int valueLen;
			String value;
			if ((valueLen = inputStream.readInt()) > 0) {
				char[] buf = new char[valueLen];
				for (int j = 0; j < valueLen; j++)
					buf[j] = (char) inputStream.readByte();
				value = new String(buf);
			} else {
				value = new String("");
			}
			this.properties.put(str, value);
		}

		// Templates are dropped here because the sprites have already copied the template fields
		// they use.
		TmpObjectRegistry.clear();
		return 1;
	}

	/**
	 * Valid indexes are 0 to 9, and load must have run first.
	 */
	public final Layer getLayer(int layerIndex) {
		return this.layers[layerIndex];
	}
}
