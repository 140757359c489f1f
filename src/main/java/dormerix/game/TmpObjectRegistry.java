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

  static TmpObject getObject(int paramInt)
  {
    if ((paramInt < 0) || (paramInt >= tmpObjects.size()))
      return null;
    return (TmpObject)tmpObjects.elementAt(paramInt);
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
      TmpObject localTmpObject = new TmpObject();
      localTmpObject.name = new String(str);
      localTmpObject.label = new String(str2);
      localTmpObject.id = paramDataInputStream.readInt();
      localTmpObject.group = paramDataInputStream.readInt();
      localTmpObject.flag = paramDataInputStream.readByte();
      localTmpObject.valueA = paramDataInputStream.readInt();
      localTmpObject.valueB = paramDataInputStream.readInt();
      localTmpObject.valueC = paramDataInputStream.readInt();
      localTmpObject.valueD = paramDataInputStream.readInt();
      localTmpObject.valueE = paramDataInputStream.readInt();
      localTmpObject.valueF = paramDataInputStream.readInt();
      localTmpObject.scale = paramDataInputStream.readFloat();
      localTmpObject.valueG = paramDataInputStream.readInt();
      localTmpObject.valueH = paramDataInputStream.readInt();
      localTmpObject.valueI = paramDataInputStream.readInt();
      for (int n = 0; n < 5; n++)
        localTmpObject.params[n] = paramDataInputStream.readFloat();
      tmpObjects.addElement(localTmpObject);
    }
    return 1;
  }
}
