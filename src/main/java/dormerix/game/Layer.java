/*
 * Holds one layer's sprite groups. It reads them from a stream, updates them each frame and
 * searches them for a sprite by id. load must run before updateGroups or findSprite. clear empties
 * the layer, and load calls it first so that a reload replaces the old groups.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.IOException;

public final class Layer
{
	private SpriteGroup[] groups = null;
	private int groupCount = 0;

	public final int load(DataInputStream paramDataInputStream)
	  throws IOException
	{
		// Old groups are cleared first so that sprites from a previous load are not kept alongside
		// the new ones.
		this.clear();
		this.groupCount = paramDataInputStream.readInt();
		this.groups = new SpriteGroup[this.groupCount];
		for (int i = 0; i < this.groupCount; i++)
		{
			this.groups[i] = new SpriteGroup();
			this.groups[i].load(paramDataInputStream);
		}
		return 1;
	}

	public final void updateGroups(int paramInt1, int paramInt2)
	{
		if ((this.groups == null) || (this.groupCount == 0))
		{
			return;
		}
		// Clamp the last group index to the available groups
		if (paramInt2 >= this.groupCount)
			if (this.groupCount > 0)
				paramInt2 = this.groupCount - 1;
			else
				paramInt2 = this.groupCount;
		// The loop always starts at group 0 and runs to the clamped last index. With 3 groups and
		// a last index of 7, groups 0, 1 and 2 are updated.
		for (paramInt1 = 0; paramInt1 <= paramInt2; paramInt1++)
			this.groups[paramInt1].update();
	}
	public final void clear()
	{
		if (this.groups != null)
		{
			for (int i = 0; i < groupCount; i++)
			{
				if (this.groups[i] != null)
				{
					this.groups[i].clear();
					this.groups[i] = null;
				}
			}
			this.groups = null;
		}
		this.groupCount = 0;
	}

	/**
	 * Searches the groups in order and returns the first sprite with this id, or null.
	 */
	Sprite findSprite(int spriteId) {
		int i = this.groups.length;
		Sprite find;
		for (int j = 0; j < i; j++)
		{
			if ((find = this.groups[j].findSprite(spriteId)) != null)
				return find;
		}
		return null;
	}
}
