/*
 * Pairs a MIDP image with its resource path: ImageLoader's release nulls the bitmap, and a holder
 * that sees isDirty calls update to load it again. The size is taken at construction, so it stays
 * readable while the bitmap is gone.
 */
package dormerix.graphics;

import java.io.IOException;

import javax.microedition.lcdui.Image;

/**
 * An image loaded from a resource; a released image is dirty until update loads its bitmap again.
 */
public final class Image2 {
    public Image bitmap;
    private final String path;
    private final int width;
    private final int height;

    Image2(String path, Image bitmap) {
        this.path = path;
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isDirty() {
        return bitmap == null;
    }

    public void update() {
        try {
            bitmap = Image.createImage(path);
        } catch (IOException e) {
            System.out.println("Cannot reload " + path);
        }
    }

    void release() {
        bitmap = null;
    }
}
