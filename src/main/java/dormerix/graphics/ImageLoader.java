package dormerix.graphics;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Loads images once per path and keeps them; releasing frees the bitmaps but keeps the images.
 */
public final class ImageLoader {
    private static Hashtable cache = new Hashtable();

    /**
     * The image at the path, or null when there is no such image.
     */
    public static Image2 load(String path) {
        Image2 image = (Image2) cache.get(path);
        // A failed load is not cached, so each later call tries the path again.
        if (image == null) {
            try {
                image = new Image2(path, Image.createImage(path));
            } catch (IOException e) {
                System.out.println("No image " + path);
                return null;
            }
            cache.put(path, image);
        }
        return image;
    }

    public static void releaseAll() {
        // Images stay in the cache. Holders see isDirty and call update to load the bitmap again.
        for (Enumeration images = cache.elements(); images.hasMoreElements();)
            ((Image2) images.nextElement()).release();
    }
}
