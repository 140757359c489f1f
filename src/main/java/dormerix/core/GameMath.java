package dormerix.core;

public final class GameMath {

    /**
     * Returns t along segment a-b where it crosses segment c-d, or -1 when the segments do not
     * cross or are parallel.
     */
    public static float intersectT(float ax, float ay, float bx, float by,
            float cx, float cy, float dx, float dy) {
        float rx = bx - ax;
        float ry = by - ay;
        float sx = dx - cx;
        float sy = dy - cy;
        // Cross product of the two directions; zero when they are parallel or one has no length.
        float denom = rx * sy - ry * sx;
        if (denom == 0.0F)
            return -1.0F;
        // t is the fraction along a-b and u along c-d, 0 at the start and 1 at the end.
        float t = ((cx - ax) * sy - (cy - ay) * sx) / denom;
        float u = ((cx - ax) * ry - (cy - ay) * rx) / denom;
        if (u < 0.0F || u > 1.0F)
            return -1.0F;
        return t;
    }
}
