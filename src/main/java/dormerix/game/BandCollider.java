/*
 * Loads two closed chains of points from level sprites and redirects a movement vector when it
 * crosses one of them. Each loader reads layer 9 sprites with consecutive ids and divides their
 * positions by BikePhysics.scale. collides tests the segment from pos to pos+vel against the left
 * chain and, only if that misses, against the right chain. On a hit it rewrites vel so the point
 * slides along the band and ends slightly off it. leftIndex and rightIndex carry the last hit
 * segment between calls and set where the next search starts, so both loaders must run before
 * collides.
 */
package dormerix.game;

import java.util.Vector;

import dormerix.core.GameMath;

public final class BandCollider {
   /**
    * Lists of Vector2 points in physics units; point i joins point i+1, and the last point joins
    * the first through the modulo indexing in collides.
    */
   private Vector leftBands, rightBands;
   /**
    * Segment index of the most recent hit on each band, read at the start of the next search;
    * while still 0 the search begins at count-5.
    */
   int leftIndex, rightIndex;

   public BandCollider() {}

   /**
    * Ids are read upward from 3001 until the first id with no sprite, so a gap in the numbering
    * ends the band; at most 999 points, and any earlier list is replaced.
    */
   public final void loadLeftBands(Level lvl) {
      this.leftBands = new Vector();
      for(int i = 3001; i < 4000; i++) {
         Sprite band = lvl.layers[9].findSprite(i);
         if(null == band) break;
         else {
            Vector2 v = new Vector2();
            v.x = band.x / BikePhysics.scale;
            v.y = band.y / BikePhysics.scale;
            this.leftBands.addElement(v);
         }
      }

      System.out.println(new StringBuffer("LEFT BANDS COUNT = ").append(this.leftBands.size()).toString());
   }

   /**
    * Same as loadLeftBands but for ids 2001 to 2999, filling the right band.
    */
   public final void loadRightBands(Level lvl) {
      this.rightBands = new Vector();
      for(int i = 2001; i < 3000; i++) {
         Sprite band = lvl.layers[9].findSprite(i);
         if(null == band) break;
         else {
            Vector2 v = new Vector2();
            v.x = band.x / BikePhysics.scale;
            v.y = band.y / BikePhysics.scale;
            this.rightBands.addElement(v);
         }
      }

      System.out.println(new StringBuffer("RIGHT BANDS COUNT = ").append(this.rightBands.size()).toString());
   }

   /**
    * Returns true and overwrites vel when the move crosses a band; pos itself is never changed,
    * and a false result leaves vel untouched.
    */
   public final boolean collides(Vector2 pos, Vector2 vel) {
      boolean foundIntersection = false;
      int startIndex, segIndex = 0, nextIndex = 0;

      // Find the left band segment crossed by the movement, starting a few segments before the last hit
      int count = leftBands.size();
      // An empty left band is not an error; control falls through to the right-band search.
      if (count == 0) {
         foundIntersection = false;
      } else {
         // Back up five segments from the last hit and wrap into range; e.g. leftIndex 2 with
         // count 20 gives -3, then 17, and with count 3 and leftIndex 0 the loop adds twice, -5 to
         // -2 to 1.
         startIndex = leftIndex - 5;
         while(startIndex < 0) {
            startIndex += count;
         }

         int index = 0;
         Vector2 a = null;
         Vector2 b = null;
         float t = 0f;

         // Each segment is tried at most once, in order from startIndex, so the first crossing in
         // that order wins rather than the one nearest pos.
         while(index < count) {
            segIndex = (startIndex + index) % count;
            nextIndex = (startIndex + index + 1) % count;
            Vector2 p1 = (Vector2) leftBands.elementAt(segIndex);
            Vector2 p2 = (Vector2) leftBands.elementAt(nextIndex);

            t = GameMath.intersectT(
               pos.x, pos.y, pos.x + vel.x, pos.y + vel.y, 
               p1.x, p1.y, p2.x, p2.y);
            
            // A t from 0 to 1 counts as a hit, and t is later used as the fraction of vel
            // travelled to the crossing point.
            if ((t >= 0) && (t <= 1f)) {
               a = p1;
               b = p2;
               foundIntersection = true;
               break;
            } 

            else { index++; }
         }
         
         if(foundIntersection) {
            float rx, ry;
            // Dot product of the segment direction and vel: positive means the slide goes toward
            // b, zero or negative means toward a.
            float rv = (b.x - a.x) * vel.x + (b.y - a.y) * vel.y;
            float rt = (pos.x + t * vel.x);
            float ru = (pos.y + t * vel.y);
            float mag = vel.length();
            // Remaining movement past the hit point, damped
            float frac = mag - t * mag;
            frac = frac * 0.85f;
            if ((rv > 0)) {
               float distX = b.x - rt;
               float distY = b.y - ru;
               float d = (float) Math.sqrt(distX * distX + distY * distY);
               // If the damped distance fits before the endpoint, slide that far along the
               // segment; otherwise stop exactly at b and step to the next segment so the normal
               // and leftIndex come from it.
               if ((d > frac)) {
                  distX = distX / d;
                  distY = distY / d;
                  rx = rt + (distX * frac);
                  ry = ru + (distY * frac);
               } else {
                  segIndex = (segIndex + 1) % count;
                  nextIndex = (nextIndex + 1) % count;
                  rx = b.x;
                  ry = b.y;
                  a = (Vector2)leftBands.elementAt(segIndex);
                  b = (Vector2)leftBands.elementAt(nextIndex);
               }
            } else {
               float distX = a.x - rt;
               float distY = a.y - ru;
               float d = (float) Math.sqrt(distX * distX + distY * distY);
               if ((d > frac)) {
                  distX = distX / d;
                  distY = distY / d;
                  rx = rt + (distX * frac);
                  ry = ru + (distY * frac);
               } else {
                  rx = a.x;
                  ry = a.y;
                  // Adding count before the modulo keeps the index non-negative when stepping back
                  // from segment 0.
                  segIndex = (segIndex - 1 + count) % count;
                  nextIndex = (nextIndex - 1 + count) % count;
                  a = (Vector2)leftBands.elementAt(segIndex);
                  b = (Vector2)leftBands.elementAt(nextIndex);
               }
            }

            // Push the point slightly off the band along the segment normal
            Vector2.scratchA.y = b.x - a.x;
            Vector2.scratchA.x = -(b.y - a.y);
            Vector2.scratchA.normalize();
            float hitOffset = 0.03f;
            float nx = rx + (float)(hitOffset * Vector2.scratchA.x);
            float ny = ry + (float)(hitOffset * Vector2.scratchA.y);
            // vel becomes the displacement from pos to the pushed point, so its length and
            // direction both change.
            vel.x = nx - pos.x;
            vel.y = ny - pos.y;
            // The following call starts its search five segments before this one.
            leftIndex = segIndex;

            return true;
         }
      }

      // Reached only when the left band had no points or no hit, since a left hit returns early.
      if (!foundIntersection) {
         // Same search on the right band, pushing off to the other side
         count = rightBands.size();
         if (count == 0) {
            foundIntersection = false;
         } else {
            startIndex = rightIndex - 5;
            while (startIndex < 0) {
               startIndex += count;
            }

            int j = 0;
            Vector2 vp0 = null;
            Vector2 vp1 = null;
            float hitT = 0f;
            // Same forward scan as the left band; the explicit break at j >= count also handles
            // count reaching the loop without any hit.
            do {
               if (j >= count) {
                  break;
               }

               segIndex = (startIndex + j) % count;
               nextIndex = (startIndex + j + 1) % count;
               vp0 = (Vector2) rightBands.elementAt(segIndex);
               vp1 = (Vector2) rightBands.elementAt(nextIndex);
               hitT = GameMath.intersectT(pos.x, pos.y, pos.x + vel.x, pos.y + vel.y, vp0.x, vp0.y, vp1.x, vp1.y);
               if (!((hitT >= 0f) && (hitT <= 1f))) {
                  j++;
                  continue;
               }
               
               foundIntersection = true;
               break;
            }
            while (j < count);
            
            if (foundIntersection) {
               // Same slide rule as the left band: positive dot product moves toward vp1,
               // otherwise toward vp0.
               float along = (vp1.x - vp0.x) * vel.x + (vp1.y - vp0.y) * vel.y;
               float hitX = pos.x + (hitT * vel.x);
               float hitY = pos.y + (hitT * vel.y);
               float speed = vel.length();
               float remaining = speed - (hitT * speed);
               remaining *= 0.85f;
               float newX;
               float newY;
               if (along > 0f) {
                  newX = vp1.x - hitX;
                  newY = vp1.y - hitY;
                  float dist = (float) Math.sqrt((newX * newX) + (newY * newY));
                  if (dist > remaining) {
                     newX /= dist;
                     newY /= dist;
                     newX = hitX + (newX * remaining);
                     newY = hitY + (newY * remaining);
                  } else {
                     newX = vp1.x;
                     newY = vp1.y;
                     segIndex = (segIndex + 1) % count;
                     int index = (nextIndex + 1) % count;
                     vp0 = (Vector2) rightBands.elementAt(segIndex);
                     vp1 = (Vector2) rightBands.elementAt(index);
                  }
               } else {
                  newX = vp0.x - hitX;
                  newY = vp0.y - hitY;
                  float dist = (float) Math.sqrt((newX * newX) + (newY * newY));
                  if (dist > remaining) {
                     newX /= dist;
                     newY /= dist;
                     newX = hitX + (newX * remaining);
                     newY = hitY + (newY * remaining);
                  } else {
                     newX = vp0.x;
                     newY = vp0.y;
                     segIndex = (segIndex - 1 + count) % count;
                     int index = (nextIndex - 1 + count) % count;
                     vp0 = (Vector2) rightBands.elementAt(segIndex);
                     vp1 = (Vector2) rightBands.elementAt(index);
                  }
               }

               Vector2.scratchA.y = vp1.x - vp0.x;
               Vector2.scratchA.x = -(vp1.y - vp0.y);
               Vector2.scratchA.normalize();
               float offset = 0.03f;
               // The offset is subtracted here, so the right band pushes to the opposite side of
               // its normal from the left band.
               newX -= (float) (offset * Vector2.scratchA.x);
               newY -= (float) (offset * Vector2.scratchA.y);
               vel.x = newX - pos.x;
               vel.y = newY - pos.y;
               this.rightIndex = segIndex;
               return true;
            }
         }
      }

      // Always false here, because every hit returned true earlier.
      return (foundIntersection);
   }

}
