/*
 * Wraps one shared MIDP Graphics, set by setGraphics before any drawing, with static drawing
 * helpers. Each Image2 helper first calls update on a dirty image so its bitmap is current, then
 * draws that bitmap. scaleImage resizes a MIDP Image by bilinear filtering in 12-bit fixed point:
 * it reads pixels with getRGB and builds a new image with alpha from the result. refresh hands the
 * frame to the engine's flush.
 */
package dormerix.graphics;

import dormerix.core.Bounds;
import dormerix.system.Application;
import dormerix.system.GameEngine;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Painter {
	/**
	 * Null until setGraphics runs; every drawing call dereferences it.
	 */
	private static Graphics graphics = null;

	public static void setGraphics(Graphics g) {
		graphics = g;
	}

	public static Graphics getGraphics() {
		return graphics;
	}

	public static void refresh() {
		GameEngine engine = (GameEngine) Application.engine;
		engine.flush();
	}

	public static void clearScreen(int argb_color) {
		// MIDP setColor ignores the top byte, so the alpha part of argb_color has no effect.
		graphics.setColor(argb_color);
		graphics.fillRect(0, 0, Bounds.screenWidth, Bounds.screenHeight);
	}

	public static void setColor(int color) {
		graphics.setColor(color);
	}

	public static void fillRect(int x, int y, int w, int h) {
		graphics.fillRect(x, y, w, h);
	}

	public static void drawLine(int color, int x1, int y1, int x2, int y2) {
		// The line color stays as the current color for later fillRect calls.
		graphics.setColor(color);
		graphics.drawLine(x1, y1, x2, y2);
	}

	public static void setClip(int x, int y, int w, int h) {
		graphics.setClip(x, y, w, h);
	}

	public static void drawSpriteCentered(Image2 image, int x, int y) {
		if (image.isDirty())
			image.update();
		graphics.drawImage(image.bitmap, x - image.bitmap.getWidth() / 2, y
				- image.bitmap.getHeight() / 2, 0);
	}

	/**
	 * Draws the whole bitmap with a MIDP transform, anchored at its center.
	 */
	public static void drawSpriteRegion(Image2 sourceImg, int dstX, int dstY,
			int transform) {
		if (sourceImg.isDirty())
			sourceImg.update();
		int srcW = sourceImg.bitmap.getWidth();
		int srcH = sourceImg.bitmap.getHeight();
		int x_src = 0;
		int y_src = 0;
		graphics.drawRegion(sourceImg.bitmap, x_src, y_src, srcW, srcH,
				transform, dstX, dstY, Graphics.HCENTER | Graphics.VCENTER);
	}

	public static void drawSprite(Image2 image, int x, int y, int anchor) {
		if (image.isDirty())
			image.update();
		graphics.drawImage(image.bitmap, x, y, anchor);
	}

	public static void drawSpriteFrame(Image2 image, int bitmapFramePixelX,
			int bitmapFramePixelY, int widhtOfSingleFrame,
			int heightOfSingleFrame, int offsetX, int x, int y, int anchor) {
		if (image.isDirty())
			image.update();
		// Cuts out one frame of the given size at the given pixel position and draws it at x +
		// offsetX.
		graphics.drawRegion(image.bitmap, bitmapFramePixelX, bitmapFramePixelY,
				widhtOfSingleFrame, heightOfSingleFrame, 0, x + offsetX, y, anchor);
	}

	public static void drawSpriteScaled(Image2 bitmap, float x, float y,
			float cropLeft, float cropTop, float cropRight, float cropBottom) {
		if (bitmap == null)
			return;

		if (bitmap.isDirty())
			bitmap.update();

		// Crop values are fractions of the image size: width 100 with cropLeft 0.25 and cropRight
		// 0.75 gives srcX 25 and srcW 50, drawn unscaled with its top-left corner at (x, y).
		float srcX = bitmap.getWidth() * cropLeft;
		float srcY = bitmap.getHeight() * cropTop;

		float srcW = bitmap.getWidth() * cropRight - srcX;
		float srcH = bitmap.getHeight() * cropBottom - srcY;

		graphics.drawRegion(bitmap.bitmap, (int) srcX, (int) srcY, (int) srcW,
				(int) srcH, 0, (int) x, (int) y, 0);

	}

	public static Image scaleImage(Image img, final int nSti, final int nNaj) {
		return scaleImageBilinear(img, nSti, nNaj, true);
	}

	private static Image scaleImageBilinear(Image img, final int nSti,
			final int nNaj, final boolean bDithering) {

		final int nSti2 = nSti;
		final int nNaj2 = nNaj;

		int dst_data[] = new int[nSti2 * nNaj2];
		int[] src_data = new int[img.getWidth() * img.getHeight()];

		// A same-size request returns the original image unchanged; the arrays above are allocated
		// either way.
		if (img.getWidth() == nSti2 && img.getHeight() == nNaj2) {
			return img;
		}

		try {
			img.getRGB(src_data, 0, img.getWidth(), 0, 0, img.getWidth(),
					img.getHeight());
		} catch (Exception e) {
			// If the pixels cannot be read, the caller gets null.
			return null;
		}

		// -- Scale
		int iSti = 0, iNaj = 0, iSti_src = 0, iNaj_src = 0;

		// xf is the source step per destination pixel in 4096ths: scaling 100 pixels down to 50
		// gives xf = 409600 / 50 = 8192, two source pixels per step.
		final long xf = (img.getWidth() << 12) / nSti2;
		final long yf = (img.getHeight() << 12) / nNaj2;

		Image img_ret = null;

		iSti_src = img.getWidth();
		iNaj_src = img.getHeight();
		iSti = nSti2;
		iNaj = nNaj2;

		long tx1, ty1, tx2, ty2;

		long b1, b2, g1, g2, r1, r2, alpha;

		long dx, dy, dx1, dy1;

		for (int x = 0; x < iSti; x++) {
			for (int y = 0; y < iNaj; y++) {
				tx1 = x * xf;
				ty1 = y * yf;
				// tx2 and ty2 are the whole source coordinates and dx and dy the fractions in 0 to
				// 4095; dx1 and dy1 weight the left and top neighbors. At xf 6144, x = 3 gives
				// 18432, so tx2 = 4 and dx = 2048, an even blend of columns 4 and 5.
				tx2 = tx1 / 0x1000;
				ty2 = ty1 / 0x1000;

				tx1 = tx2 << 12;
				ty1 = ty2 << 12;

				dx = (x * xf) - tx1;
				dy = (y * yf) - ty1;
				dx1 = 0x1000 - dx;
				dy1 = 0x1000 - dy;

				// -- skaliranje po Blinearu
				long maxx, maxy;
				// At the last column or row, the right or bottom neighbor is clamped to the same
				// pixel, keeping reads inside src_data.
				if ((tx1 + 0x1000) >= (iSti_src * 0x1000))
					maxx = tx1;
				else
					maxx = tx1 + 0x1000;

				if ((ty1 + 0x1000) >= (iNaj_src * 0x1000))
					maxy = ty1;
				else
					maxy = ty1 + 0x1000;

				// top row, then bottom row, then blended vertically
				b1 = ((src_data[(int) ((tx1 + (ty1 * iSti_src)) / 0x1000)] & 0xFF) * dx1
						+ (src_data[(int) (maxx + (ty1 * iSti_src)) / 0x1000] & 0xFF) * dx)
						/ 0x1000;
				// Because tx1, ty1 and maxx, maxy are multiples of 4096, each index divided by
				// 4096 reduces to column + row * width.
				b2 = ((src_data[(int) (tx1 + (maxy * iSti_src)) / 0x1000] & 0xFF) * dx1
						+ (src_data[(int) (maxx + (maxy * iSti_src)) / 0x1000] & 0xFF) * dx)
						/ 0x1000;

				b1 = (b1 * dy1 + b2 * dy) / 0x1000;

				g1 = ((src_data[(int) ((tx1 + (ty1 * iSti_src)) / 0x1000)] >> 8 & 0xFF) * dx1
						+ (src_data[(int) (maxx + (ty1 * iSti_src)) / 0x1000] >> 8 & 0xFF) * dx)
						/ 0x1000;
				g2 = ((src_data[(int) (tx1 + (maxy * iSti_src)) / 0x1000] >> 8 & 0xFF) * dx1
						+ (src_data[(int) (maxx + (maxy * iSti_src)) / 0x1000] >> 8 & 0xFF) * dx)
						/ 0x1000;

				g1 = (g1 * dy1 + g2 * dy) / 0x1000;

				r1 = ((src_data[(int) ((tx1 + (ty1 * iSti_src)) / 0x1000)] >> 16 & 0xFF) * dx1
						+ (src_data[(int) (maxx + (ty1 * iSti_src)) / 0x1000] >> 16 & 0xFF) * dx)
						/ 0x1000;
				r2 = ((src_data[(int) (tx1 + (maxy * iSti_src)) / 0x1000] >> 16 & 0xFF) * dx1
						+ (src_data[(int) (maxx + (maxy * iSti_src)) / 0x1000] >> 16 & 0xFF) * dx)
						/ 0x1000;

				r1 = (r1 * dy1 + r2 * dy) / 0x1000;

				// Alpha is copied from the top-left neighbor without blending. The shift
				// sign-extends it, but the cast and shift left when packing keep only its low
				// byte.
				alpha = src_data[(int) ((tx1 + (ty1 * iSti_src)) / 0x1000)] >> 24;

				// -- slaganje
				dst_data[x + (y * iSti)] = (int) b1
						+ ((int) g1 << 8)
						+ ((int) r1 << 16) + ((int) alpha << 24);
			}
		}

		// processAlpha true keeps the per-pixel alpha in the new image.
		img_ret = Image.createRGBImage(dst_data, nSti2, nNaj2, true);
		return img_ret;
	}// end of scaleImageBilinear()
};
