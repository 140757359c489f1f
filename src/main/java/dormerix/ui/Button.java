package dormerix.ui;

import dormerix.graphics.Image2;

/**
 * A button without a disabled look; a negative direction draws it mirrored.
 */
public class Button extends MenuItem {

    public Button(int x, int y, Image2 image, Image2 pressed, int id) {
        // The normal image is also the disabled look, so disabling shows no change, though
        // contains still rejects touches.
        super(x, y, image, pressed, image, id);
    }

    public void setDirection(float direction) {
        mirrored = direction < 0;
    }
}
