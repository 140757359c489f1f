/*
 * Keeps a static list of ObjectTemplate entries read from a level stream and returns them by
 * index. load appends, so clear must run first to replace earlier entries.
 */
package dormerix.game;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class TmpObjectRegistry
{
  private static Vector tmpObjects = new Vector();

  static void clear()
  {
    tmpObjects.removeAllElements();
  }

  static ObjectTemplate getObject(int index)
  {
    // An out-of-range index gives null instead of throwing.
    if ((index < 0) || (index >= tmpObjects.size()))
      return null;
    return (ObjectTemplate)tmpObjects.elementAt(index);
  }

  /**
   * Reads an int count, then for each entry two strings, each an int length followed by that many
   * bytes cast to chars (a length of zero or less gives an empty string), then the template fields
   * in the order below, ending with five frame speeds. An IOException leaves the entries read so
   * far in the list.
   */
  public static int load(DataInputStream stream)
    throws IOException
  {
    int count = stream.readInt();
    System.out.println("TmpObjects = " + count);
    for (int i = 0; i < count; i++)
    {
      int length = stream.readInt();
      String imageName;
      if (length > 0)
      {
        char[] chars = new char[length];
        for (int c = 0; c < length; c++)
          chars[c] = (char)stream.readByte();
        imageName = new String(chars);
      }
      else
      {
        imageName = "";
      }
      length = stream.readInt();
      String altImageName;
      if (length > 0)
      {
        char[] chars = new char[length];
        for (int c = 0; c < length; c++)
          chars[c] = (char)stream.readByte();
        altImageName = new String(chars);
      }
      else
      {
        altImageName = "";
      }
      ObjectTemplate template = new ObjectTemplate();
      template.imageName = imageName;
      template.altImageName = altImageName;
      template.spriteId = stream.readInt();
      template.baseCycle = stream.readInt();
      template.randomStart = stream.readByte();
      template.width = stream.readInt();
      template.height = stream.readInt();
      template.animMode = stream.readInt();
      template.frameCount = stream.readInt();
      template.frameStart = stream.readInt();
      template.frameDelay = stream.readInt();
      template.spin = stream.readFloat();
      template.frameTime = stream.readInt();
      template.frameOffset = stream.readInt();
      template.loops = stream.readInt();
      for (int n = 0; n < 5; n++)
        template.frameSpeeds[n] = stream.readFloat();
      tmpObjects.addElement(template);
    }
    return 1;
  }
}
