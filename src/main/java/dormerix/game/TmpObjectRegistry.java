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

  static ObjectTemplate getObject(int paramInt)
  {
    if ((paramInt < 0) || (paramInt >= tmpObjects.size()))
      return null;
    return (ObjectTemplate)tmpObjects.elementAt(paramInt);
  }

  /**
   * Appends rather than replaces, so callers clear first. Strings are length-prefixed with one
   * byte per char, and a length of zero or less gives an empty string. The field order must match
   * the file exactly. The return is always 1.
   */
  public static int load(DataInputStream paramDataInputStream)
    throws IOException
  {
    int k = paramDataInputStream.readInt();
    System.out.println(new StringBuffer().append("TmpObjects = ").append(k).toString());
    for (int i = 0; i < k; i++)
    {
      int j = paramDataInputStream.readInt();
      String str;
      if (j > 0)
      {
        char[] arrayOfChar = new char[j];
        for (int c = 0; c < j; c++)
          arrayOfChar[c] = (char)paramDataInputStream.readByte();
        str = new String(arrayOfChar);
      }
      else
      {
        str = new String("");
      }
      int m = paramDataInputStream.readInt();
      String str2;
      if (m > 0)
      {
        char[] arrayOfChar = new char[m];
        for (int c = 0; c < m; c++)
          arrayOfChar[c] = (char)paramDataInputStream.readByte();
        str2 = new String(arrayOfChar);
      }
      else
      {
        str2 = new String("");
      }
      ObjectTemplate localTmpObject = new ObjectTemplate();
      localTmpObject.imageName = new String(str);
      localTmpObject.altImageName = new String(str2);
      localTmpObject.spriteId = paramDataInputStream.readInt();
      localTmpObject.baseCycle = paramDataInputStream.readInt();
      localTmpObject.randomStart = paramDataInputStream.readByte();
      localTmpObject.width = paramDataInputStream.readInt();
      localTmpObject.height = paramDataInputStream.readInt();
      localTmpObject.animMode = paramDataInputStream.readInt();
      localTmpObject.frameCount = paramDataInputStream.readInt();
      localTmpObject.frameStart = paramDataInputStream.readInt();
      localTmpObject.frameDelay = paramDataInputStream.readInt();
      localTmpObject.spin = paramDataInputStream.readFloat();
      localTmpObject.frameTime = paramDataInputStream.readInt();
      localTmpObject.frameOffset = paramDataInputStream.readInt();
      localTmpObject.loops = paramDataInputStream.readInt();
      for (int n = 0; n < 5; n++)
        localTmpObject.frameSpeeds[n] = paramDataInputStream.readFloat();
      tmpObjects.addElement(localTmpObject);
    }
    return 1;
  }
}
