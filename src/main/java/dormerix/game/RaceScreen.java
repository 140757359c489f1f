/*
 * Runs one race through static state. setupCamera sets the view and track must be assigned; then
 * startRace builds collision bands, obstacles, the car and score state before update and render
 * are called each frame. update drives three phases: a 4 s warmup countdown, the timed race with
 * wheelie drift scoring, and a 2 s exit that swaps to a result screen once. render follows the car
 * with the camera and draws back layers, obstacles, the car, particles, front layers and the
 * countdown overlays. update and render share phase, phaseTime and frameDelta.
 */
package dormerix.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.ui.ScreenManager;
import dormerix.core.Bounds;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.menu.BestScoreScreen;
import dormerix.menu.GameHud;
import dormerix.menu.LevelResultScreen;
import dormerix.view.Camera;

public final class RaceScreen {

    static {
        goImages = null;
        mapIndex = 0;
        lap = 0;
        mode = 2;
        playType = 0;
        frameDelta = 0;
        transitionDone = false;
        carImages = null;
    }
    /**
     * These are the phase values; phaseTime counts milliseconds since the current phase began.
     */
    private static final int WARMUP = 0;
    private static final int RACE = 1;
    private static final int EXIT = 2;
    public static Level track;
    private static int phase = RACE;
    private static int phaseTime = 0;
    private static Image2[] goImages;
    public static GameHud hud;
    public static BikePhysics car;
    public static BandCollider terrain;
    public static ScoreCounter raceState;
    public static int mode;
    public static int playType;
    public static int frameDelta;
    private static boolean transitionDone;
    public static int mapIndex;
    public static int lap;

    private static Image2[] carImages;

    public static void setupCamera() {

        float scaleW = Bounds.screenWidth / 480f;
        float scaleH = Bounds.screenHeight / 800f;

        if (scaleW < scaleH) {
            Camera.scale = scaleW;
        } else {
            Camera.scale = scaleH;
        }
        Camera.scale = 0.4f;

        // Centers a 480 by 800 virtual view: on a 240 pixel wide screen at scale 0.4, offsetX =
        // (240 - 192) / 2 = 24.
        Camera.offsetX = (Bounds.screenWidth - Camera.scale * 480) / 2;
        Camera.offsetY = (Bounds.screenHeight - Camera.scale * 800) / 2;

        ImageLoader.load("/gameplay/black.png");
    }

    public static void startRace() {
        Camera.cameraX = 0;
        Camera.cameraY = 0;
        phase = WARMUP;
        phaseTime = 0;
        ObjectDrawer.spriteCount = 0;
        Bounds.getHudItem(1).setText("0");
        Camera.paused = false;
        transitionDone = false;
        AchievementStore.release();
        System.currentTimeMillis();

        Particle.loadFrames();

        terrain = new BandCollider();
        Level curLevel = track;
        terrain.loadLeftBands(curLevel);
        terrain.loadRightBands(curLevel);

        // Both band cursors start at the first band of the freshly loaded track.
        terrain.leftIndex = terrain.rightIndex = 0;

        Obstacle.obstacles = new Vector();
        // Other modes keep an empty obstacle list, so render draws no obstacles.
        if (mode == 2 || mode == 3) {
            Obstacle.loadObstacles(track);
        }

        // The spawn point is sprite 1 of layer 9, divided by BikePhysics.scale into physics units;
        // render multiplies car positions back by the same factor.
        float spawnX = track.layers[9].findSprite(1).x / BikePhysics.scale;
        float spawnY = track.layers[9].findSprite(1).y / BikePhysics.scale;

        car = new BikePhysics();
        car.initialize();
        car.reset(spawnX, spawnY, 270);
        carImages = new Image2[15];
        int i;
        for (i = 0; i < 15; i++) {
            // Fifteen rotation frames per car, chosen by career slot: slot 0 loads car1-0.png
            // through car1-14.png.
            carImages[i] = ImageLoader.load("/gameplay/cars/car" + (Career.currentSlot + 1) + "-" + i + ".png");
        }

        // Indexes 0 to 2 hold the 3, 2, 1 countdown digits and index 3 the localized go image;
        // render picks among them by phaseTime.
        goImages = new Image2[4];
        goImages[0] = ImageLoader.load("/gameplay/go/3.png");
        goImages[1] = ImageLoader.load("/gameplay/go/2.png");
        goImages[2] = ImageLoader.load("/gameplay/go/1.png");

        goImages[3] = ImageLoader.load("/gameplay/go/go_" + SystemConfig.locale + ".png");
        raceState = new ScoreCounter();
        // Mode 2 gets 20 s of race time, others 120 s; time left counts down in ms.
        if (mode == 2) {
            raceState.timeLeft = 20000;
        } else {
            raceState.timeLeft = 120000;
        }

        raceState.driftTime = 0;
        // A timeSinceDrift of -1 means no drift is waiting to be banked.
        raceState.timeSinceDrift = -1;
        raceState.cooldown = 0;
        raceState.bestDrift = 0;
        raceState.totalDriftTime = 0;
        raceState.pointScore = 0;
        raceState.driftPoints = 0;
        raceState.baseMultiplier = Career.getCurrentSlot().getHealthMultiplier();
    }

    public static int getMaxPlayers() {
        return 1;
    }

    public static void update(int elapsedTime) {
        int i;
        frameDelta = elapsedTime;
        phaseTime += elapsedTime;

        if (phase == WARMUP) {
            car.throttle = 0;
            // After 4000 ms of warmup at zero throttle the race starts, and the current screen's
            // onPause is called at that moment.
            if (phaseTime >= 4000) {
                phase = RACE;
                phaseTime = 0;
                ScreenManager.getCurrent().onPause();
            }
        } else if (phase == RACE) {
            if (raceState.timeLeft > 0) {
                // Throttle is fixed at 1 while time remains. Once time runs out the phase becomes
                // EXIT, and the rest of this branch still runs for this frame.
                car.throttle = 1;
            } else {
                car.throttle = 0;
                if (phase != EXIT) {
                    phase = EXIT;
                    phaseTime = 0;
                }
            }
            int updateInterval = 10;
            // Fixed 10 ms physics steps run floor(frameDelta / 10) + 1 times, because the bound is
            // inclusive. A 35 ms frame gives steps at i = 0, 10, 20 and 30, four in all; a 0 ms
            // frame still gives one.
            for (i = 0; i <= frameDelta; i += updateInterval) {
                car.update(updateInterval);
            }

            raceState.timeLeft -= elapsedTime;
            // Once positive, the cooldown runs up past 1000 ms, then 0 allows drift scoring again.
            if (raceState.cooldown > 0) {
                raceState.cooldown += elapsedTime;
                if (raceState.cooldown > 1000) {
                    raceState.cooldown = 0;
                }
            }

            float multiplier = raceState.baseMultiplier;
            // Held drifts raise the multiplier: +1 after 200 ms, +2 from 1000 ms.
            if (raceState.driftTime > 200 && raceState.driftTime < 1000) {
                multiplier += 1;
            } else if (raceState.driftTime >= 1000) {
                multiplier += 2;
            }
            raceState.multiplier = multiplier;

            // Points accrue only while the car is in a wheelie and cooldown is zero. Integer
            // division drops the remainder, so a 9 ms frame earns nothing.
            if (car.isWheelie()) {
                if (raceState.cooldown == 0) {
                    raceState.driftTime += elapsedTime;
                    raceState.timeSinceDrift = 0;
                    // Points per frame = (ms / 10) * multiplier; 30 ms at multiplier 3 gives 9.
                    float bonus = (int) (elapsedTime / 10 * raceState.multiplier);
                    raceState.driftPoints += bonus;
                    if (raceState.bestDrift < raceState.driftPoints) {
                        raceState.bestDrift = raceState.driftPoints;
                    }
                }
            } else if (raceState.timeSinceDrift >= 0) {
                // After a wheelie ends, a 500 ms grace period follows. A new wheelie within it
                // resets timeSinceDrift to 0 and keeps adding to the same drift. Past 500 ms, the
                // drift's time and points are banked into the totals and the drift state is
                // cleared.
                raceState.timeSinceDrift += elapsedTime;
                if (raceState.timeSinceDrift > 500) {
                    raceState.totalDriftTime += raceState.driftTime;
                    raceState.pointScore += raceState.driftPoints;
                    raceState.driftTime = 0;
                    raceState.driftPoints = 0;
                    raceState.timeSinceDrift = -1;
                }
            }
        } else if (phase == EXIT
                && phaseTime >= 2000
                && !transitionDone) {
            // transitionDone makes the screen switch happen once, even though update keeps running
            // in EXIT. playType 0 shows level results; any other value shows the best-score
            // screen.
            transitionDone = true;
            if (playType == 0) {
                ScreenManager.setScreen(new LevelResultScreen());
            } else {
                ScreenManager.setScreen(new BestScoreScreen());
            }
        }
    }

    public static void render() {

        Painter.clearScreen(0x0C0C0C);

        // Subtracting half the 480 by 800 virtual view puts the car at its middle.
        Camera.cameraX = car.position.x * BikePhysics.scale - 240;
        Camera.cameraY = car.position.y * BikePhysics.scale - 400;

        int i;
        if (track != null) {
            for (i = 0; i <= 3; i++) {
                // Layers 0 to 3 are drawn before obstacles and the car and layers 4 to 7 after, so
                // the latter appear in front.
                track.getLayer(i).updateGroups(0, 30);
            }
        }

        if (Obstacle.obstacles != null) {
            int obsCount = Obstacle.obstacles.size();
            for (i = 0; i < obsCount; i++) {
                Obstacle obs = (Obstacle) Obstacle.obstacles.elementAt(i);

                // A positive hit value is a millisecond timer. It grows by frameDelta on each
                // render, and the obstacle stays hidden until the timer passes 10000 and resets to
                // 0.
                if (obs.hit > 0) {
                    obs.hit += frameDelta;
                    if (obs.hit > 10000) {
                        obs.hit = 0;
                    }
                }

                // Draw only while not hit
                if (obs.hit <= 0
                        && obs.sprite != null) {
                    float scale = Camera.scale;
                    float bx = obs.posX - Camera.cameraX;
                    float by = obs.posY - Camera.cameraY;

                    float minX = Camera.offsetX + bx * scale;
                    // variant serves as the width and kind as the height of the obstacle's box,
                    // both in this visibility test and in finding its center.
                    float maxX = Camera.offsetX + (bx + obs.variant) * scale;
                    float minY = Camera.offsetY + by * scale;
                    float maxY = Camera.offsetY + (by + obs.kind) * scale;

                    // Obstacles whose whole box lies off screen are skipped.
                    if (!(minX > Bounds.screenWidth || maxX < 0 || minY > Bounds.screenHeight || maxY < 0)) {

                        float cx = bx + obs.variant / 2;
                        float cy = by + obs.kind / 2;

                        float screenCx = Camera.offsetX + cx * scale;
                        float screenCy = Camera.offsetY + cy * scale;

                        Painter.drawSpriteCentered(obs.sprite, (int) screenCx, (int) screenCy);
                    }
                }
            }
        }

        // Heading is rounded to the nearest 6 degree step, and each run of 15 steps is one quarter
        // turn drawn from the same 15 images with a rotation. Heading 270 gives frameIndex 273 / 6
        // = 45 and cycleIndex 45 / 15 % 4 = 3, so visualState is 6 and the image is 45 % 15 = 0.
        int frameIndex = (int) (car.heading + 3) / 6;
        int cycleOffset = frameIndex / 15;
        int cycleIndex = cycleOffset % 4;
        int visualState;
        // These are the MIDP Sprite transform values for rotations of 90, 180 and 270 degrees (5,
        // 3, 6), with 0 for none; they are passed on as the drawRegion transform.
        if (cycleIndex == 1) {
            visualState = 5;
        } else if (cycleIndex == 2) {
            visualState = 3;
        } else if (cycleIndex == 3) {
            visualState = 6;
        } else {
            visualState = cycleIndex;
        }

        int angle = frameIndex % 15;
        float carScreenX = car.position.x * BikePhysics.scale;
        float carScreenY = car.position.y * BikePhysics.scale;

        float carW = 96;
        float carH = 96;

        drawSprite(carScreenX, carScreenY, carW, carH, carImages[angle], visualState);

        // Particles age here by the last update's frameDelta, once per rendered frame.
        Particle.update(frameDelta);
        Particle.drawAll();

        if (track != null) {
            for (i = 4; i <= 7; i++) {
                track.getLayer(i).updateGroups(0, 20);
            }
        }
        // The countdown shows 3 from 1000 ms, 2 from 2000 ms and 1 from 3000 ms of warmup; go
        // shows for the first second of the race.
        if (phase == WARMUP) {
            if (phaseTime >= 3000) {
                Painter.drawSprite(goImages[2], Bounds.screenWidth / 2, Bounds.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            } else if (phaseTime >= 2000) {
                Painter.drawSprite(goImages[1], Bounds.screenWidth / 2, Bounds.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            } else if (phaseTime >= 1000) {
                Painter.drawSprite(goImages[0], Bounds.screenWidth / 2, Bounds.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            }
        } else if (phase == RACE) {
            if (phaseTime < 1000) {
                Painter.drawSprite(goImages[3], Bounds.screenWidth / 2, Bounds.screenHeight / 3, Graphics.HCENTER | Graphics.VCENTER);
            }
        }
    }

    /**
     * Culls against a w by h box extending right and down from (x, y) in world pixels, then draws
     * the sprite centered on that screen point; a null sprite draws nothing.
     */
    private static void drawSprite(float x, float y, float w, float h, Image2 sprite, int visualState) {
        if (sprite == null) {
            return;
        }
        float cameraScale = Camera.scale;
        float rx = x - Camera.cameraX;
        float ry = y - Camera.cameraY;

        float screenLeft = Camera.offsetX + rx * cameraScale;
        float screenRight = Camera.offsetX + (rx + w) * cameraScale;
        float screenTop = Camera.offsetY + ry * cameraScale;
        float screenBottom = Camera.offsetY + (ry + h) * cameraScale;

        if (screenLeft > Bounds.screenWidth || screenRight < 0 || screenTop > Bounds.screenHeight || screenBottom < 0) {
            return;
        }

        screenLeft = Camera.offsetX + rx * cameraScale;
        screenTop = Camera.offsetY + ry * cameraScale;
        Painter.drawSpriteRegion(sprite, (int) screenLeft, (int) screenTop, visualState);
    }
}
