/*
 * Persists 18 achievement flags as one record named Achievements, written and read as 18 booleans
 * in index order. save refuses to run until load has finished, so flags still at their defaults
 * are never written over a stored record.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import dormerix.system.RecordStore;

public final class AchievementStore {

    private static boolean[] unlocked = new boolean[18];
    private static boolean loaded = false;

    public static void resetUnlocked() {
        for (int i = 0; i < 18; i++) {
            unlocked[i] = false;
        }
    }

    public static void load() {
        RecordStore rs = RecordStore.open("Achievements");
        if (rs == null) {
            // A missing store still counts as loaded and keeps the flags as they are, so a later
            // save is allowed.
            System.out.println("No Achievements store!!!!!!!!!!!!!!!!!!!!!!!");
            loaded = true;
            return;
        }
        try {
            DataInputStream dis = rs.openInputStream();
            // An empty record leaves the flags untouched.
            if (dis != null && dis.available() > 0) {
                for (int i = 0; i < 18; i++) {
                    unlocked[i] = dis.readBoolean();
                }
            }
            rs.close();
            loaded = true;

        } catch (Exception exc) {
            // A failed read calls discard on the store and clears every flag, so values from a
            // partial read are not kept.
            rs.discard();
            resetUnlocked();
            loaded = true;
        }
    }

    public static void save() {
        if (!loaded) {
            System.out.println("No Achievements loaded!!!!!!!!!!!!!!!!!!!!!!!");
            return;
        }
        RecordStore rs = RecordStore.openForWrite("Achievements");
        if (rs == null) {
            return;
        }

        try {
            DataOutputStream dos = rs.openOutputStream();
            for (int i = 0; i < 18; i++) {
                dos.writeBoolean(unlocked[i]);
            }
            rs.close();
        } catch (IOException exc) {
            rs.discard();
            return;
        }
    }

    public static void release() {
    }

}
