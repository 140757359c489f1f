/*
 * Keeps a list of sprites read from a stream, updates each one in list order, and finds one by
 * spriteId. Each stream entry is an object id followed by that sprite's own data, which
 * Sprite.load reads. Layer owns the groups and drives these calls.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class SpriteGroup {
	private Vector sprites = new Vector();

	public final int load(DataInputStream inputStream)
			throws IOException {
		// Reloading replaces the previous sprites rather than appending to them.
		this.sprites.removeAllElements();
		int count = inputStream.readInt();
		ObjectTemplate obj;
		int id;
		Sprite sprite;
		for (int i = 0; i < count; i++) {
			// An unknown object id is logged and that sprite's data (x, y and two names) skipped.
			if ((obj = TmpObjectRegistry.getObject(id = inputStream.readInt())) == null) {
				System.out.println(new StringBuffer("ERROR: Bad object ID (")
						.append(id).append(")").toString());
				inputStream.readInt();
				inputStream.readInt();
				inputStream.skipBytes(inputStream.readInt());
				inputStream.skipBytes(inputStream.readInt());
			}
			else {
				String name = new String(obj.imageName);
				(sprite = new Sprite()).load(inputStream, id);
				this.sprites.addElement(sprite);
			}
		}
		return 1;
	}

	public final void clear() {
		this.sprites.removeAllElements();
	}

	public final void update() {

		// The size is read once, so the loop covers the sprites present when it starts.
		int spriteCount = sprites.size();

		for (int i = 0; i < spriteCount; i++)
		{
			Sprite sprite;
			(sprite = (Sprite)sprites.elementAt(i)).update();
		}
	}

	/**
	 * Returns the first sprite whose spriteId matches, or null. Moving sprites carry id -1.
	 */
	final Sprite findSprite(int id) {
		int spriteCount = sprites.size();
		Sprite sprite;
		for (int i = 0; i < spriteCount; i++) {
			if ((sprite = (Sprite) this.sprites.elementAt(i)).spriteId == id)
				return sprite;
		}
		return null;
	}
}
