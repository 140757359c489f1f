/*
 * Checks the race rules directly on the game classes: band collision, bike power and steering,
 * obstacle hits, drift scoring, sprite loading and truncated level data. Levels are generated with
 * LevelWriter.track, written to bytes and read back through Level.load, so every test goes through
 * the real parser. The game and the particle frames are started once per class, and each test
 * resets the shared statics of Career, RaceScreen and Obstacle, because the tests share them and
 * would otherwise see one another's state.
 */
package dormerix.game;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Vector;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import dormerix.system.GameRunner;

/**
 * The rules the race rests on. The game runs at its title menu meanwhile; it only supplies MIDP.
 */
public class RaceRulesTest {

    @BeforeClass
    public static void startGame() {
        GameRunner.start();
        Particle.loadFrames();
    }

    static byte[] levelBytes(int halfLength, int radius) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The 1 passed to write is fed through as given; the bytes are what Level.load and
        // TmpObjectRegistry.load read.
        LevelWriter.track(halfLength, radius).write(new DataOutputStream(bytes), 1);
        return bytes.toByteArray();
    }

    static Level level(int halfLength, int radius) throws IOException {
        Level level = new Level();
        level.load(new DataInputStream(new ByteArrayInputStream(levelBytes(halfLength, radius))));
        return level;
    }

    @Before
    public void freshCareer() {
        Career.reset();
        RaceScreen.mode = 0;
        RaceScreen.raceState = new ScoreCounter();
        Obstacle.obstacles = new Vector();
    }

    /** A car on the centre of the left straight of track(600, 850), heading up. */
    private BikePhysics carOnTrack() throws IOException {
        Level level = level(600, 850);
        RaceScreen.terrain = new BandCollider();
        RaceScreen.terrain.loadLeftBands(level);
        RaceScreen.terrain.loadRightBands(level);
        BikePhysics car = new BikePhysics();
        car.initialize();
        // Level units are divided by BikePhysics.scale to get physics units; x 1150 lies midway
        // between the band edges at 750 and 1550 used below.
        car.reset(1150 / BikePhysics.scale, 2000 / BikePhysics.scale, 270);
        return car;
    }

    /**
     * Returns the upward distance covered, in physics units, over steps of 10 each; a positive
     * result means the car moved toward smaller y.
     */
    private static float drive(BikePhysics car, int steps) {
        float startY = car.position.y;
        for (int i = 0; i < steps; i++)
            car.update(10);
        return startY - car.position.y;
    }

    @Test
    public void bandsStopTheMoveAtTheEdgeAndSlideAlongIt() throws IOException {
        Level level = level(600, 850);
        BandCollider bands = new BandCollider();
        bands.loadLeftBands(level);
        bands.loadRightBands(level);
        float leftX = 750 / BikePhysics.scale;
        float rightX = 1550 / BikePhysics.scale;

        Vector2 pos = new Vector2();
        Vector2.set(pos, 1150 / BikePhysics.scale, 2000 / BikePhysics.scale);
        Vector2 vel = new Vector2();
        Vector2.set(vel, -40, -10);
        // The move left and up is cut so the car ends 0.03 inside the left edge, and the vertical
        // part still moves it up by more than 5.
        assertTrue(bands.collides(pos, vel));
        assertEquals(leftX + 0.03f, pos.x + vel.x, 0.001f);
        assertTrue("slides up along the band", pos.y + vel.y < pos.y - 5);

        Vector2.set(vel, 40, 10);
        assertTrue(bands.collides(pos, vel));
        // Moving right and down ends 0.03 inside the right edge, with more than 12 of downward
        // travel, more than the 10 that was asked for.
        assertEquals(rightX - 0.03f, pos.x + vel.x, 0.001f);
        assertTrue("slides down along the band", pos.y + vel.y > pos.y + 10 + 2);

        Vector2.set(vel, 5, -5);
        // A small move that stays between the bands is not a collision and leaves the velocity
        // unchanged.
        assertFalse(bands.collides(pos, vel));
        assertEquals(5, vel.x, 0);
        assertEquals(-5, vel.y, 0);
    }

    @Test
    public void aBandLoopOfThreePointsStillStopsTheMove() throws Exception {
        BandCollider bands = new BandCollider();
        Vector triangle = new Vector();
        float[][] corners = { { 0, 0 }, { 10, 0 }, { 0, 10 } };
        for (int i = 0; i < 3; i++) {
            Vector2 corner = new Vector2();
            Vector2.set(corner, corners[i][0], corners[i][1]);
            triangle.addElement(corner);
        }
        // Reflection places the three corners straight into the left band list and leaves the
        // right list empty, so the loop is only a triangle. Moving from (2, 2) by -4 in y would
        // cross the edge at y = 0; the move must stop 0.03 inside it.
        GameRunner.field(BandCollider.class, "leftBands").set(bands, triangle);
        GameRunner.field(BandCollider.class, "rightBands").set(bands, new Vector());
        Vector2 pos = new Vector2();
        Vector2.set(pos, 2, 2);
        Vector2 vel = new Vector2();
        Vector2.set(vel, 0, -4);
        assertTrue(bands.collides(pos, vel));
        assertEquals(0.03f, pos.y + vel.y, 0.001f);
    }

    @Test
    public void bikeSpeedsUpWithItsPowerAndSteersBothWays() throws IOException {
        BikePhysics car = carOnTrack();
        car.throttle = 1;
        float basic = drive(car, 300);
        assertTrue(basic > 3);

        // 100000 pays for all five attack upgrades; the second car is built after them, and must
        // cover more than one and a half times the first car's distance.
        Career.money = 100000;
        for (int i = 0; i < 5; i++)
            Career.getCurrentSlot().upgradeAttack();
        BikePhysics upgraded = carOnTrack();
        upgraded.throttle = 1;
        assertTrue(drive(upgraded, 300) > basic * 1.5f);

        // Steering right for 50 steps must raise the heading by more than 5; steering left for 100
        // steps must bring it more than 5 below where it started.
        float heading = car.heading;
        car.steer = 1;
        drive(car, 50);
        assertTrue(car.heading > heading + 5);
        car.steer = -1;
        drive(car, 100);
        assertTrue(car.heading < heading - 5);
    }

    private int hitObstacle(int mode, int timeLeft) throws IOException {
        BikePhysics car = carOnTrack();
        RaceScreen.mode = mode;
        RaceScreen.raceState.timeLeft = timeLeft;
        RaceScreen.raceState.driftTime = 300;
        Obstacle obstacle = new Obstacle();
        // The obstacle sits 20 level units to the right of the car at the same height, close
        // enough that two updates register exactly one hit.
        obstacle.posX = car.position.x * BikePhysics.scale + 20;
        obstacle.posY = car.position.y * BikePhysics.scale;
        Obstacle.obstacles = new Vector();
        Obstacle.obstacles.addElement(obstacle);
        car.update(10);
        car.update(10);
        assertEquals(1, obstacle.hit);
        return RaceScreen.raceState.timeLeft;
    }

    @Test
    public void obstaclesAddTimeInTimedModeAndCostTimeAndTheDriftInObstacleRun() throws IOException {
        // Mode 2 adds 5000 (10000 to 15000); mode 3 takes 5000 and clears the drift time; mode 0
        // leaves the clock alone; mode 3 with only 3000 left stops at 0, not at -2000.
        assertEquals(15000, hitObstacle(2, 10000));
        assertEquals(5000, hitObstacle(3, 10000));
        assertEquals(0, RaceScreen.raceState.driftTime);
        assertEquals(10000, hitObstacle(0, 10000));
        assertEquals(0, hitObstacle(3, 3000));
    }

    @Test
    public void driftScoresWithAGrowingMultiplierAndPausesAfterATouch() throws IOException {
        // A radius of 20000 gives a long run. After 13000 ms of 33 ms frames the clock must show
        // 111000, so only about 9000 ms have been counted and the first 4000 ms or so run before
        // it starts.
        RaceScreen.track = level(600, 20000);
        RaceScreen.startRace();
        int time = 0;
        for (; time < 13000; time += 33)
            RaceScreen.update(33);
        assertEquals(120000 - 9000, RaceScreen.raceState.timeLeft, 100);
        RaceScreen.car.steer = 1;
        // time keeps counting from about 13000, so the bound allows roughly 7000 more frames for
        // the wheelie to begin.
        while (!RaceScreen.car.isWheelie()) {
            RaceScreen.update(33);
            assertTrue(time++ < 20000);
        }
        for (int i = 0; i < 45; i++)
            RaceScreen.update(33);
        assertEquals(3, RaceScreen.raceState.multiplier, 0);
        assertTrue(RaceScreen.raceState.driftPoints > 200);

        // a touch drops the drift and scoring waits a second
        float lost = RaceScreen.raceState.driftPoints;
        // Clearing the score state drops the drift points: after 25 frames, 825 ms, they must
        // still be 0 although the wheelie goes on, and 10 frames later they must be growing again.
        RaceScreen.raceState.reset();
        for (int i = 0; i < 25; i++)
            RaceScreen.update(33);
        assertTrue(RaceScreen.car.isWheelie());
        assertEquals(0, RaceScreen.raceState.driftPoints, 0);
        for (int i = 0; i < 10; i++)
            RaceScreen.update(33);
        float points = RaceScreen.raceState.driftPoints;
        assertTrue(points > 0);

        // Steering straight ends the wheelie; 20 frames later the banked score holds at least the
        // new drift but less than the dropped one, which stays only as the best drift.
        RaceScreen.car.steer = 0;
        while (RaceScreen.car.isWheelie())
            RaceScreen.update(33);
        for (int i = 0; i < 20; i++)
            RaceScreen.update(33);
        assertTrue(RaceScreen.raceState.pointScore >= points);
        assertTrue(RaceScreen.raceState.pointScore < lost);
        assertEquals(lost, RaceScreen.raceState.bestDrift, 0);
        assertEquals(0, RaceScreen.raceState.driftPoints, 0);
    }

    @Test
    public void aSpriteOfAnUnknownObjectIsSkippedWithItsData() throws IOException {
        TmpObjectRegistry.clear();
        // The registry is filled from a generated level first; the sprite stream then holds two
        // records, and the first names object 999, which the registry does not know.
        TmpObjectRegistry.load(new DataInputStream(new ByteArrayInputStream(levelBytes(600, 850))));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeInt(2);
        out.writeInt(999);
        out.writeInt(5);
        out.writeInt(6);
        out.writeInt(1);
        out.writeByte('a');
        out.writeInt(0);
        out.writeInt(3);
        out.writeInt(7);
        out.writeInt(8);
        out.writeInt(0);
        out.writeInt(0);
        SpriteGroup sprites = new SpriteGroup();
        sprites.load(new DataInputStream(new ByteArrayInputStream(bytes.toByteArray())));
        // The second record can only be read at 7 and 8 if every byte of the unknown first record
        // was skipped.
        Sprite spawn = sprites.findSprite(1);
        assertEquals(7, spawn.x, 0);
        assertEquals(8, spawn.y, 0);
    }

    @Test(expected = IOException.class)
    public void aLevelStreamCutShortFailsToLoad() throws IOException {
        byte[] bytes = levelBytes(600, 850);
        // Cutting 40 bytes off the end must raise IOException instead of giving a partial level.
        new Level().load(new DataInputStream(new ByteArrayInputStream(Arrays.copyOf(bytes, bytes.length - 40))));
    }
}
