/*
 * Keeps a fixed set of 100 particles and moves them between a pool and an active list. spawn takes
 * one from the pool's end, update ages active ones and returns expired ones to the pool, and
 * drawAll joins neighboring active particles with lines through the Camera transform. loadFrames
 * must run first, since it creates both vectors. Spawning is throttled to one particle per 100 ms,
 * and an empty pool drops the request.
 */
package dormerix.game;

import java.util.Vector;

import dormerix.core.Bounds;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.view.Camera;

public final class Particle {

    public static void loadFrames() {
        frames = new Image2[8];
        frames[0] = ImageLoader.load("/gameplay/Particles/drift_dust_1.png");
        frames[1] = ImageLoader.load("/gameplay/Particles/drift_dust_2.png");
        frames[2] = ImageLoader.load("/gameplay/Particles/drift_dust_3.png");
        frames[3] = ImageLoader.load("/gameplay/Particles/drift_dust_4.png");
        frames[4] = ImageLoader.load("/gameplay/Particles/drift_dust_5.png");
        frames[5] = ImageLoader.load("/gameplay/Particles/drift_dust_6.png");
        frames[6] = ImageLoader.load("/gameplay/Particles/drift_dust_7.png");
        frames[7] = ImageLoader.load("/gameplay/Particles/drift_dust_8.png");
        pool = new Vector();
        active = new Vector();
        for (int i = 0; i < 100; i++) {
            Particle p = new Particle();
            pool.addElement(p);
        }
    }

    public static void spawn(float x, float y, float velocity, int cameraIndex) {
        // A call within 100 ms of the last successful spawn is ignored; lastSpawnTime only moves
        // when a particle is actually taken.
        if (Bounds.getTime() - lastSpawnTime < 100) {
            return;
        }
        int size = pool.size();
        if (size > 0) {
            Particle p = (Particle) pool.elementAt(size - 1);
            pool.removeElementAt(size - 1);
            p.x = x;
            p.y = y;
            // Age 1 marks the particle live, since a negative age marks a retired one. With a 2000
            // ms lifetime and 20 ms steps, it expires after about 100 updates.
            p.age = 1;
            p.lifetime = 2000;
            p.group = cameraIndex;
            active.addElement(p);

            lastSpawnTime = Bounds.getTime();
        }
    }

    public static void update(int timeDelta) {
        int size = active.size();
        // Walking backward keeps the indices of not-yet-visited entries valid when one is removed.
        for (int i = size - 1; i >= 0; i--) {
            Particle p = (Particle) active.elementAt(i);
            p.age += timeDelta;
            if (p.age > p.lifetime) {
                p.age = -1;
            }
            if (p.age < 0) {
                active.removeElementAt(i);
                pool.addElement(p);
            }
        }
    }

    public static void drawAll() {
        int size = active.size();
        // Pairs each entry with the one before it, so n active particles give at most n - 1 lines.
        // A line is drawn only when both share a group and were spawned within 300 ms of each
        // other, which breaks the trail between separate bursts.
        for (int i = size - 1; i > 0; i--) {
            Particle current = (Particle) active.elementAt(i);
            Particle previous = (Particle) active.elementAt(i - 1);

            if (current.age >= 0 && previous.age >= 0 && current.group == previous.group
                    && Math.abs(current.age - previous.age) <= 300) {
                float scale = Camera.scale;
                float x1 = current.x - Camera.cameraX;
                float y1 = current.y - Camera.cameraY;
                float x2 = previous.x - Camera.cameraX;
                float y2 = previous.y - Camera.cameraY;
                // World to screen is offset plus (position minus camera) times scale; the color is
                // 0.
                Painter.drawLine(0, (int) (Camera.offsetX + x1 * scale),
                        (int) (Camera.offsetY + y1 * scale),
                        (int) (Camera.offsetX + x2 * scale),
                        (int) (Camera.offsetY + y2 * scale));
            }
        }
    }
    private float x;
    private float y;
    /**
     * Age stays -1 until spawn takes the particle; group holds the camera index passed to spawn.
     */
    private int age = -1;
    private int lifetime = 500;
    private int group = 0;
    private static Image2[] frames = null;
    private static Vector pool = null;
    private static Vector active = null;
    private static long lastSpawnTime = 0;
}
