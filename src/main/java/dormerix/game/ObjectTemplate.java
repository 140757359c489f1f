package dormerix.game;

/**
 * A level object's template, read from the level's object registry; sprites copy its fields.
 */
final class ObjectTemplate {
    String imageName;
    String altImageName;
    int spriteId;
    int baseCycle;
    int randomStart;
    int width;
    int height;
    int animMode;
    int frameCount;
    int frameStart;
    int frameDelay;
    float spin;
    int frameTime;
    int frameOffset;
    int loops;
    /**
     * Five entries, as many as the floats LevelWriter writes for each template.
     */
    float[] frameSpeeds = new float[5];
}
