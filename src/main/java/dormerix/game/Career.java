/*
 * Holds one career as static state: money, the current slot, four best values, 24 slot scores and
 * six Upgrades objects. reset builds the defaults, load restores them from the "UserCareer"
 * record, and save writes them back in the same field order. The score queries sum only positive
 * entries, either over all 24 or over one group of four.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import dormerix.system.RecordStore;

public final class Career {
   /**
    * currentSlot indexes the six-entry slots array, so only 0 to 5 are usable.
    */
   public static int money, currentSlot, bestScoreRun, bestTopDrift, bestTimed, bestObstacleRun;
   /**
    * After reset the first entry of each group of four is 0 and the rest are -1; sums skip both,
    * since only values above 0 count.
    */
   public static int[] slotScores;
   private static Upgrades[] slots;
   /**
    * Set by load so that save never writes defaults over a record that was never read.
    */
   private static boolean loaded = false;

   /**
    * These tables each hold 24 entries in six rows of four, the same count as slotScores.
    */
   public static final int[] tierCostTable = {
         10000, 2500, 5000, 5000,
         10000, 2500, 5000, 5000,
         10000, 2500, 5000, 5000,
         10000, 2500, 5000, 5000,
         10000, 2500, 5000, 5000,
         10000, 2500, 5000, 5000
   };

   public static final int[] tierPriceTable = {
         5000, 1000, 2500, 2500,
         5000, 1000, 2500, 2500,
         5000, 1000, 2500, 2500,
         5000, 1000, 2500, 2500,
         5000, 1000, 2500, 2500,
         5000, 1000, 2500, 2500
   };

   public static final int[] tierRepairTable = {
         2000, 375, 1000, 1000,
         2000, 375, 1000, 1000,
         2000, 375, 1000, 1000,
         2000, 375, 1000, 1000,
         2000, 375, 1000, 1000,
         2000, 375, 1000, 1000
   };

   public static final int[] tierSpeedTable = {
         800, 850, 900, 950,
         850, 900, 950, 1000,
         900, 950, 1000, 1050,
         950, 1000, 1050, 1100,
         1000, 1050, 1100, 1150,
         1050, 1100, 1150, 1200
   };

   public static final int[] tierRangeTable = {
         500, 550, 600, 650,
         550, 600, 650, 700,
         600, 650, 700, 750,
         650, 700, 750, 800,
         700, 750, 800, 850,
         750, 800, 850, 900
   };

   public static final int[] tierPowerTable = {
         300, 350, 400, 450,
         350, 400, 450, 500,
         400, 450, 500, 550,
         450, 500, 550, 600,
         500, 550, 600, 650,
         550, 600, 650, 700
   };

   public static final int[] tierBonusTable = {
         100, 150, 200, 250,
         150, 200, 250, 300,
         200, 250, 300, 350,
         250, 300, 350, 400,
         300, 350, 400, 450,
         350, 400, 450, 500 
   };

   public static void reset() {
      money = 0;
      currentSlot = 0;
      bestScoreRun = 0;
      bestTopDrift = 0;
      bestTimed = 0;
      bestObstacleRun = 0;
      // A new array replaces the old one, so references obtained earlier keep the old scores.
      slotScores = new int[24];

      for(int i = 0; i < 24; i++) {
         slotScores[i] = -1;
      }

      slotScores[0] = 0;
      slotScores[4] = 0;
      slotScores[8] = 0;
      slotScores[12] = 0;
      slotScores[16] = 0;
      slotScores[20] = 0;
      slots = new Upgrades[6];

      for(int j = 0; j < 6; j++) {
         slots[j] = new Upgrades();
         slots[j].setTier(j);
      }

   }

   public static void load() {
      // Resetting first means a missing or empty record leaves every field at its default while
      // loaded still becomes true.
      reset();
      loaded = true;
      RecordStore store = RecordStore.open("UserCareer");
      if(store == null) {
         return;
      } else {
         try {
            DataInputStream stream = store.openInputStream();
            if(stream != null && stream.available() > 0) {
               money = stream.readInt();
               currentSlot = stream.readInt();
               bestScoreRun = stream.readInt();
               bestTopDrift = stream.readInt();
               bestTimed = stream.readInt();
               bestObstacleRun = stream.readInt();

               // The read order must match save exactly: six ints, 24 scores, then one block per
               // Upgrades object.
               int i;
               for(i = 0; i < 24; ++i) {
                  slotScores[i] = stream.readInt();
               }

               for(i = 0; i < 6; ++i) {
                  slots[i].load(stream);
               }
            }

            store.close();
            return;
         } catch (Exception e) {
            // Any read error discards the record and resets, dropping any values already read
            // before the failure.
            store.discard();
            reset();
         }

      }
   }

   public static void save() {
      if(!loaded) {
         return;
      } else {
         // Writes six ints, then the 24 scores, then each Upgrades block, matching what load
         // reads.
         RecordStore store = RecordStore.openForWrite("UserCareer");
         if(store == null) {
            return;
         } else {
            try {
               DataOutputStream stream = store.openOutputStream();
               stream.writeInt(money);
               stream.writeInt(currentSlot);
               stream.writeInt(bestScoreRun);
               stream.writeInt(bestTopDrift);
               stream.writeInt(bestTimed);
               stream.writeInt(bestObstacleRun);

               int i;
               for(i = 0; i < 24; ++i) {
                  stream.writeInt(slotScores[i]);
               }

               for(i = 0; i < 6; ++i) {
                  slots[i].save(stream);
               }

               store.close();
               return;
            } catch (Exception e) {
               // write failures are ignored; the stored record stays as it was
               store.discard();
            }

         }
      }
   }

   /**
    * Entries of -1 and 0 add nothing; e.g. scores 0, 120, -1, 30 sum to 150.
    */
   public static int totalScore() {
      int total = 0;

      for(int i = 0; i < 24; ++i) {
         if(slotScores[i] > 0) {
            total += slotScores[i];
         }
      }

      return total;
   }

   // Sum of the positive scores of the four slots in the given group
   public static int groupScore(int group) {
      // Shifting left by two multiplies by four, so group 2 covers entries 8 to 11.
      int first = group << 2;
      int total = 0;

      for(int i = first; i < first + 4; ++i) {
         if(slotScores[i] > 0) {
            total += slotScores[i];
         }
      }

      return total;
   }

   public static int getSlotScore(int slot) {
      // No range check beyond the array's own, so slot must be 0 to 23.
      return slotScores[slot];
   }

   public static Upgrades getCurrentSlot() {
      return slots[currentSlot];
   }

   public static Upgrades getSlot(int slot) {
      return slots[slot];
   }

   /**
    * Compares the combined positive score of all slots, not money, against the tier field of the
    * chosen Upgrades.
    */
   public static boolean canAfford(int slot) {
      return totalScore() >= slots[slot].tier;
   }
}
