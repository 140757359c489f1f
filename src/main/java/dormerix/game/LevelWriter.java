package dormerix.game;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 * Writes the maps /map1.lrs .. /map6.lrs in Level's stream format: a stadium-shaped track with
 * asphalt tiles and kerbs in layers 0 and 1, trees in layer 4, and in layer 9 the spawn (id 1), the
 * left band loop (ids 3001 up), the right band loop (ids 2001 up) and the obstacles (ids 5001 up),
 * each id with its own object template. Run: java -cp target/classes dormerix.game.LevelWriter
 * src/main/resources
 */
public final class LevelWriter {
    /**
     * Half the asphalt tile's size; the kerb loops run this far outside and inside the centre
     * line.
     */
    private static final int HALF_WIDTH = 400;
    private final Vector templates = new Vector();
    private final Vector[] layers = new Vector[10];

    public static void main(String[] args) throws IOException {
        for (int map = 1; map <= 6; map++) {
            DataOutputStream out = new DataOutputStream(new FileOutputStream(args[0] + "/map" + map + ".lrs"));
            // Map 1 has half length 600 and radius 850; map 6 has half length 1100 and radius
            // 1100.
            track(500 + 100 * map, 800 + 50 * map).write(out, map);
            out.close();
        }
    }

    /**
     * A stadium track centred on (2000, 2000): straights 2 * halfLength long, bends of the radius.
     */
    public static LevelWriter track(int halfLength, int radius) {
        LevelWriter level = new LevelWriter();
        for (int i = 0; i < 10; i++)
            level.layers[i] = new Vector();
        // template returns the template's index, which place refers to.
        int asphalt = level.template("asphalt.png", 0, 2 * HALF_WIDTH);
        int kerb = level.template("kerb.png", 0, 20);
        int tree = level.template("tree.png", 0, 60);
        int[][] centre = loop(halfLength, radius, 300);
        for (int i = 0; i < centre.length; i++)
            level.place(0, asphalt, centre[i][0] - HALF_WIDTH, centre[i][1] - HALF_WIDTH);
        // The spawn sits at the middle of the left straight, where the centre loop starts.
        level.place(9, level.template("kerb.png", 1, 20), 2000 - radius, 2000);
        int[][] left = loop(halfLength, radius + HALF_WIDTH, 150);
        int[][] right = loop(halfLength, radius - HALF_WIDTH, 150);
        for (int i = 0; i < left.length; i++) {
            // The 20-wide kerb is offset by 10 to centre it on the band point.
            level.place(1, kerb, left[i][0] - 10, left[i][1] - 10);
            // The sprite id lives in the template, so each band point needs its own template.
            level.place(9, level.template("kerb.png", 3001 + i, 20), left[i][0], left[i][1]);
        }
        for (int i = 0; i < right.length; i++) {
            level.place(1, kerb, right[i][0] - 10, right[i][1] - 10);
            level.place(9, level.template("kerb.png", 2001 + i, 20), right[i][0], right[i][1]);
        }
        for (int i = 1; i <= 6; i++) {
            // i * length / 7 for i 1 to 6 spreads six obstacles evenly and leaves point 0, the
            // start, free.
            int[] spot = centre[i * centre.length / 7];
            level.place(9, level.template("kerb.png", 5000 + i, 50), spot[0] - 25, spot[1] - 25);
        }
        level.place(4, tree, 1900, 1700);
        level.place(4, tree, 2020, 2200);
        level.place(4, tree, 1950, 2450);
        return level;
    }

    /**
     * Points on a closed stadium loop, about step apart, starting at the middle of the left
     * straight and running up it, then clockwise on screen.
     */
    static int[][] loop(int halfLength, int radius, int step) {
        Vector points = new Vector();
        // With half length 600, radius 850 and step 300: 4 points per straight and 8 per bend.
        int straight = 2 * halfLength / step;
        int bend = (int) (Math.PI * radius / step);
        for (int side = 0; side < 2; side++) {
            int sign = side == 0 ? -1 : 1;
            // Left straight: x = 2000 - radius, y from 2000 + halfLength going up. The right
            // straight mirrors it going down.
            for (int i = 0; i < straight; i++)
                points.addElement(new int[] { 2000 + sign * radius, 2000 + sign * (i * 2 * halfLength / straight - halfLength) });
            for (int i = 0; i < bend; i++) {
                // Side 0 sweeps pi to 2pi, the top bend around (2000, 2000 - halfLength). Side 1
                // sweeps 2pi to 3pi, the bottom bend.
                double angle = Math.PI * (1 + side + (double) i / bend);
                points.addElement(new int[] { 2000 + (int) (radius * Math.cos(angle)),
                        2000 + sign * halfLength + (int) (radius * Math.sin(angle)) });
            }
        }
        // Start at the middle of the left straight
        int[][] result = new int[points.size()][];
        // Rotated by straight / 2 points. With 4 points per straight, point 0 is the old point 2,
        // at y = 2000.
        for (int i = 0; i < result.length; i++)
            result[i] = (int[]) points.elementAt((i + straight / 2) % result.length);
        return result;
    }

    private int template(String image, int spriteId, int size) {
        templates.addElement(new Object[] { image, new Integer(spriteId), new Integer(size) });
        return templates.size() - 1;
    }

    private void place(int layer, int template, int x, int y) {
        layers[layer].addElement(new int[] { template, x, y });
    }

    public void write(DataOutputStream out, int map) throws IOException {
        out.writeInt(templates.size());
        for (int i = 0; i < templates.size(); i++) {
            Object[] t = (Object[]) templates.elementAt(i);
            int size = ((Integer) t[2]).intValue();
            // The image name is written twice, as the image and the alternative image.
            writeString(out, (String) t[0]);
            writeString(out, (String) t[0]);
            out.writeInt(((Integer) t[1]).intValue()); // sprite id
            out.writeInt(0); // base cycle
            out.writeByte(0); // random start
            out.writeInt(size); // width
            out.writeInt(size); // height
            out.writeInt(0); // animation mode
            out.writeInt(1); // frame count
            out.writeInt(1); // frame start
            out.writeInt(1); // frame delay
            out.writeFloat(0); // spin
            out.writeInt(40); // frame time
            out.writeInt(0); // frame offset
            out.writeInt(0); // loops
            // Five frame speeds, all 1, filling ObjectTemplate.frameSpeeds.
            for (int j = 0; j < 5; j++)
                out.writeFloat(1);
        }
        for (int i = 0; i < 10; i++) {
            out.writeInt(1);
            out.writeInt(layers[i].size());
            for (int j = 0; j < layers[i].size(); j++) {
                int[] sprite = (int[]) layers[i].elementAt(j);
                out.writeInt(sprite[0]);
                out.writeInt(sprite[1]);
                out.writeInt(sprite[2]);
                writeString(out, "");
                writeString(out, "");
            }
        }
        // One level property, "map", set to the map number.
        out.writeInt(1);
        writeString(out, "map");
        writeString(out, String.valueOf(map));
    }

    private static void writeString(DataOutputStream out, String text) throws IOException {
        // An int length, then the bytes. The names written here are ASCII, so the character count
        // equals the byte count.
        out.writeInt(text.length());
        out.write(text.getBytes());
    }
}
