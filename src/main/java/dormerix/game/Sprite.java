/*
 * Builds one map sprite from a registry template plus data from the stream, then on each update
 * moves it, advances its animation frame and passes it to ObjectDrawer. load copies size,
 * animation and image settings from the TmpObjectRegistry template, and reads position and two
 * names from the stream. update uses RaceScreen.frameDelta as its clock. A sprite whose template
 * has a spin scrolls horizontally and plays a continuous cycle. Otherwise a sprite with a
 * non-negative spriteId plays its frames only while pauseTimer is non-negative.
 */
package dormerix.game;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.core.RandomSource;
import java.io.DataInputStream;
import java.io.IOException;

public final class Sprite {
	public float x;
	public float y;
	public int width;
	public int height;
	private int animMode;
	public int frameCount;
	private int frameStart;
	private int frameDelay;
	private int frameTime;
	private int frameOffset;
	private int cycleOffset;
	public Image2[] images;
	private String[] imagePaths;
	private int animTimer;
	private int animFrame;
	private int loops;
	private float spin;
	public int spriteId;
	private int pauseTimer;
	private float[] frameSpeeds;
	private String[] frameNames;

	public Sprite() {
		this.frameCount = 1;

		this.frameStart = 1;

		this.frameDelay = 1;

		// Time per animation frame, in RaceScreen.frameDelta units. The frame index is the
		// accumulated timer divided by this.
		this.frameTime = 40;

		this.frameOffset = 0;

		this.cycleOffset = 0;

		this.animTimer = 0;

		this.animFrame = 0;

		this.loops = 0;

		this.spin = 0.0F;

		this.spriteId = -1;

		// A negative value keeps a sprite with an id idle at frame 0.
		this.pauseTimer = -1;

		this.frameSpeeds = new float[5];

		this.frameNames = new String[2];
	}

	public final int load(DataInputStream inputStream, int objectId)
			throws IOException {
		ObjectTemplate obj;

		if ((obj = TmpObjectRegistry.getObject(objectId)) == null) {
			System.out.println(new StringBuffer("ERROR: Bad object ID (")
					.append(objectId).append(")").toString());
		}
		// The stream order here is x, y, then two length-prefixed names. SpriteGroup.load skips
		// exactly these fields for unknown ids, so the two methods must change together.
		this.x = inputStream.readInt();
		this.y = inputStream.readInt();
		int len;
		if ((len = inputStream.readInt()) > 0) {
			char[] buf = new char[len];
			for (int i = 0; i < len; i++)
				buf[i] = (char) inputStream.readByte();
			this.frameNames[0] = new String(buf);
		} else {
			this.frameNames[0] = new String("");
		}
		int len2;
		if ((len2 = inputStream.readInt()) > 0) {
			char[] buf = new char[len2];
			for (int i = 0; i < len2; i++)
				buf[i] = (char) inputStream.readByte();
			this.frameNames[1] = new String(buf);
		} else {
			this.frameNames[1] = new String("");
		}

		this.imagePaths = new String[2];
		this.imagePaths[0] = obj.imageName;
		this.imagePaths[1] = obj.altImageName;
		this.height = obj.height;
		this.width = obj.width;
		this.animMode = obj.animMode;
		this.frameCount = obj.frameCount;
		this.frameStart = obj.frameStart;
		this.frameDelay = obj.frameDelay;
		this.frameTime = obj.frameTime;
		this.frameOffset = obj.frameOffset;
		this.cycleOffset = 0;
		// Start the animation at a random frame
		if (obj.randomStart > 0) {
			// A frameCount of zero or less here depends on RandomSource's handling of that bound.
			this.cycleOffset = RandomSource.nextInt(this.frameCount);
		}
		this.spin = obj.spin;
		this.spriteId = obj.spriteId;
		// A moving sprite gets id -1. findSprite with a non-negative id therefore never returns
		// it, and update gives it the continuous cycle.
		if (this.spin != 0.0F) {
			this.spriteId = -1;
		}
		int baseCycle = obj.baseCycle;
		this.loops = obj.loops;
		for (int i = 0; i < 5; i++) {
			this.frameSpeeds[i] = obj.frameSpeeds[i];
		}
		this.images = new Image2[2];
		String path = new StringBuffer("/gameplay/")
				.append(this.imagePaths[0]).toString();

		this.images[0] = ImageLoader.load(path);
		String otherPath = new StringBuffer("/gameplay/")
				.append(this.imagePaths[1]).toString();
		this.images[1] = ImageLoader.load(otherPath);

		// Swap modes 1 and 2; any other non-zero mode becomes 3
		if (this.animMode != 0) {
			if (this.animMode == 1) {
				this.animMode = 2;
			} else if (this.animMode == 2) {
				this.animMode = 1;
			} else {
				this.animMode = 3;
			}
		} else {
			this.animMode = 0;
		}
		// Gives each sprite its own starting point in the continuous cycle clock.
		this.animTimer = RandomSource.next() % 1000;

		if ((this.images[0] != null) && (this.frameCount > 1)) {
			this.images[0].getWidth();
			int rows = this.frameStart;
			this.images[0].getHeight();
			int cols = this.frameDelay;
		} else {
			if ((this.images[1] == null) || (this.frameCount <= 1))
				return 1;
			this.images[1].getWidth();
			int rows = this.frameStart;
			this.images[1].getHeight();
			int cols = this.frameDelay;
		}
		return 1;
	}

	public final void update() {

		if (this.spin != 0.0F) {
			// Moves spin units per 1000 frameDelta units. For example, spin 50 with frameDelta 40
			// moves x by 2.
			float axis = this.spin * RaceScreen.frameDelta
					/ 1000.0F;
			this.x += axis;

			// Wrap around horizontally once off screen
			if ((axis > 0.0F) && (this.x > 580.0F)) {
				// A rightward mover reappears at -height. A leftward mover resets to 580 once x
				// passes -height - 100.
				this.x = (-this.height);
			} else if ((axis < 0.0F) && (this.x < -this.height - 100))
				this.x = 580.0F;
			axis = this.spin;
		}

		if (this.frameCount > 1)
			if (this.spriteId >= 0) {
				// While pauseTimer is negative the frame stays 0; otherwise frames follow
				// pauseTimer / frameTime. At the end, loops 0 returns the sprite to idle and any
				// other value holds the last frame.
				if (this.pauseTimer < 0) {
					this.animFrame = 0;
				} else {
					this.pauseTimer += RaceScreen.frameDelta;
					this.animFrame = (this.pauseTimer / this.frameTime);
					if (this.animFrame >= this.frameCount) {
						if (this.loops == 0) {
							this.animFrame = 0;
							this.pauseTimer = -1;
						}
						else
						{
							this.animFrame = (this.frameCount - 1);
						}
					}
				}
			} else {
				this.animTimer += RaceScreen.frameDelta;
				// frameOffset adds extra steps that clamp to the last frame. With frameCount 4,
				// frameOffset 2, frameTime 40 and cycleOffset 1: animTimer 190 gives 4 + 1 = 5, 5
				// % 6 = 5, clamped to 3. animTimer 200 gives 6 % 6 = 0.
				this.animFrame = (this.animTimer / this.frameTime);
				this.animFrame += this.cycleOffset;
				this.animFrame %= this.frameCount + this.frameOffset;
				if (this.animFrame >= this.frameCount) {
					this.animFrame = (this.frameCount - 1);
				}
			}
		// Drawing comes after the position and frame changes, so it shows this update's state.
		ObjectDrawer.drawIfVisible(this);
	}
}
