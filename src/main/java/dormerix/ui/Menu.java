/*
 * Shows text entries as centred rows with one highlighted. layoutItems fixes the row height and
 * the top row from the font and the current entry count, and render and handlePointer both use
 * those values, so it must be called again whenever entries change. UP and DOWN wrap around the
 * list, while FIRE and touches turn the chosen row into a command for handleKey.
 */
package dormerix.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.core.PointerEvent;
import dormerix.graphics.Painter;

/**
 * A list screen: text entries, one highlighted, moved by UP and DOWN. Entry i sends the command
 * 1000 + i when it is touched, or when FIRE is not taken by the screen.
 */
public class Menu extends ScreenManager {
    protected Vector entries = new Vector();
    public int selectedIndex;
    // Draws a panel behind the entries
    public boolean showFrame = true;
    private int firstY;
    private int rowHeight;

    public void addItem(String text) {
        entries.addElement(text);
    }

    /**
     * Centres the entries on the screen.
     */
    public void layoutItems() {
        rowHeight = Bounds.font.getHeight() + 8;
        // Example: a 16-pixel font gives rows of 24; with 4 entries on a 320-high screen firstY is
        // (320 - 96) / 2 = 112.
        firstY = (Bounds.screenHeight - entries.size() * rowHeight) / 2;
    }

    public void render() {
        // The panel spans the middle three quarters of the width: on a screen 240 wide, panelX is
        // 30 and panelWidth is 180.
        int panelX = Bounds.screenWidth / 8;
        int panelWidth = Bounds.screenWidth - 2 * panelX;
        if (showFrame) {
            Painter.setColor(0x16312B);
            Painter.fillRect(panelX - 4, firstY - 4, panelWidth + 8, entries.size() * rowHeight + 8);
        }
        for (int i = 0; i < entries.size(); i++) {
            int y = firstY + i * rowHeight;
            if (i == selectedIndex) {
                Painter.setColor(0x119D70);
                Painter.fillRect(panelX, y + 1, panelWidth, rowHeight - 2);
            }
            Canvas.drawText((String) entries.elementAt(i), Bounds.screenWidth / 2, y + rowHeight / 2,
                    Graphics.HCENTER | Graphics.VCENTER, 0);
        }
    }

    public boolean selectPrevious() {
        if (entries.size() > 0)
            selectedIndex = (selectedIndex + entries.size() - 1) % entries.size();
        return true;
    }

    public boolean selectNext() {
        if (entries.size() > 0)
            selectedIndex = (selectedIndex + 1) % entries.size();
        return true;
    }

    public boolean onFire() {
        // The screen's own onFire is asked first; only when it declines does the highlighted row
        // send 1000 + its index.
        return super.onFire() || handleKey(1000 + selectedIndex, false);
    }

    public boolean handlePointer(PointerEvent event) {
        if (super.handlePointer(event))
            return true;
        // rowHeight is 0 until layoutItems runs, so touches are ignored then instead of dividing
        // by zero. The check against firstY is needed because integer division rounds toward zero:
        // a touch 5 pixels above the first row would otherwise give row 0.
        int index = rowHeight == 0 || event.y < firstY ? -1 : (event.y - firstY) / rowHeight;
        if (index < 0 || index >= entries.size())
            return false;
        selectedIndex = index;
        // Any touch on a row moves the highlight, but only type 0 sends the command; ScreenManager
        // treats type 1 as the press.
        return event.type == 0 && handleKey(1000 + index, false);
    }
}
