package dormerix.core;

/**
 * Inverse trigonometry, which CLDC's Math lacks.
 */
public final class MathUtil {

    // Polynomial approximation of acos on 0..1, error below 7e-5 radians
    public static double acos(double x) {
        // Clamped so input just past 1 from rounding does not take the root of a negative.
        if (x > 1.0)
            x = 1.0;
        if (x < -1.0)
            x = -1.0;
        if (x < 0.0)
            return Math.PI - acos(-x);
        return Math.sqrt(1.0 - x) * (1.5707288 + x * (-0.2121144 + x * (0.0742610 - 0.0187293 * x)));
    }

    public static double asin(double x) {
        return Math.PI / 2 - acos(x);
    }
}
