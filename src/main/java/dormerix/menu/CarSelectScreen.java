/*
 * Lets the player step through six cars in a wrap-around carousel and pick one for
 * Career.currentSlot. The constructor starts on the current slot, adds arrow buttons with commands
 * 100 and 101, and calls refresh. refresh rebuilds the counter text, the car image and the soft
 * keys each time carIndex changes. render shows three stat bars when Career.canAfford(carIndex) is
 * true, and otherwise the slot's tier beside a star. Only onBack commits the choice, and it
 * refuses a car that fails that check; onConfirm leaves without saving.
 */
package dormerix.menu;

import dormerix.core.Bounds;
import dormerix.core.Canvas;
import dormerix.ui.Button;
import dormerix.ui.MenuItem;
import dormerix.ui.ScreenManager;
import dormerix.game.Career;
import dormerix.game.RaceScreen;
import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;
import dormerix.graphics.Painter;
import dormerix.system.SystemConfig;
import dormerix.system.UiLayout;

public final class CarSelectScreen extends BaseScreen {
    /**
     * Index of the car on show, from 0 to 5; nextCar and prevCar keep it in that range by
     * wrapping.
     */
    private int carIndex;
    private String carNumberText;
    /**
     * Text ids for the three bars, indexed by the stat argument of drawStatBar.
     */
    private String[] statKeys;
    private Image2 carImage;
    /**
     * Two upgrade bar images; this code uses only the width of the first, to shorten the stat
     * bars.
     */
    private Image2[] barImages;

    public final void clear() {}

    public CarSelectScreen() {
        carIndex = 0;
        statKeys = (new String[] {
            "TID_POWER", "TID_HANDLING", "TID_STYLE"
        });
        UiLayout.menuBackground = ImageLoader.load("/menu_bg.png");
        carIndex = Career.currentSlot;
        setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.backIcon, UiLayout.backIconPressed);
        carImage = ImageLoader.load((new StringBuffer("/menu_car_")).append(carIndex + 1).append(".png").toString());
        barImages = new Image2[2];
        barImages[0] = ImageLoader.load("/sb_upgrade.png");
        barImages[1] = ImageLoader.load("/sb_upgrade_s.png");
        int buttonY;
        // The arrow row is placed three tenths of the height plus half the car image height plus
        // one font height down, then raised by half the arrow height. For height 320, a 100-high
        // image, a 12-pixel font and a 30-high arrow: 96+50+12-15 = 143. The buttons then sit 40
        // higher, at 103.
        int buttonTopY = (buttonY = 3 * Bounds.screenHeight / 10 + carImage.getHeight() / 2 + Bounds.font.getHeight()) - UiLayout.arrowRight.getHeight() / 2;
        int leftX = 1 * Bounds.screenWidth / 10;
        // The right arrow's left edge is a tenth of the width in from the right border. For width
        // 240 and a 30-wide arrow, leftX is 24 and rightX is 186, and each button then moves 15
        // toward the middle.
        int rightX = Bounds.screenWidth - 1 * Bounds.screenWidth / 10 - UiLayout.arrowRight.getWidth();
        Button rightButton;
        (rightButton = new Button(rightX + -15, buttonTopY + -40, UiLayout.arrowRight, UiLayout.arrowRightPressed, 101)).setListener(this);
        rightButton.setDirection(1.0F);
        addItem(rightButton);
        Button leftButton;
        (leftButton = new Button(leftX + 15, buttonTopY + -40, UiLayout.arrowLeft, UiLayout.arrowLeftPressed, 100)).setListener(this);
        leftButton.setDirection(-1.0F);
        addItem(leftButton);
        refresh();
    }


    public final void scroll(int delta) {
        this.scrollOffset += delta;
    }

    private void drawStatBar(int stat, int rowY) {
        // The bar spans the width less a fifteenth on each side and one upgrade image width, then
        // starts 8 pixels further right. For width 240 and a 20-wide image, barX is 16, barWidth
        // is 188, and drawing starts at 24.
        int barX = Bounds.screenWidth / 15;
        int barWidth = Bounds.screenWidth - 2 * barX - barImages[0].getWidth() * 1;
        barX += 8;
        Painter.setColor(0x16312B);
        int fillY;
        // Screens taller than 240 get a bar one font height tall, and smaller screens a
        // half-height bar. Both are centred half a row spacing below rowY.
        if(Bounds.screenHeight > 240) {
            Painter.fillRect(barX, rowY + rowSpacing() / 2 - Bounds.font.getHeight() / 2, barWidth, Bounds.font.getHeight());
        } else {
            Painter.fillRect(barX, rowY + rowSpacing() / 2 - Bounds.font.getHeight() / 4, barWidth, Bounds.font.getHeight() / 2);
        }
        // Stats 0, 1 and 2 each read a different bonus from the car's slot. The fill is that bonus
        // times barWidth, cut to an int, so 0.5 on a 188-wide bar fills 94 pixels.
        float fraction = 0.0F;
        if(stat == 0) {
            fraction = Career.getSlot(carIndex).getAttackBonus();
        } else if(stat == 1) {
            fraction = Career.getSlot(carIndex).getDefenseBonus();
        } else if(stat == 2) {
            fraction = Career.getSlot(carIndex).getHealthBonus();
        }
        int fillWidth = (int)(fraction * (float)barWidth);
        Painter.setColor(0xFF119D70);
        if(Bounds.screenHeight > 240) {
            Painter.fillRect(barX, fillY = rowY + rowSpacing() / 2 - Bounds.font.getHeight() / 2, fillWidth, Bounds.font.getHeight());
        } else {
            Painter.fillRect(barX, fillY = rowY + rowSpacing() / 2 - Bounds.font.getHeight() / 4, fillWidth, Bounds.font.getHeight() / 2);
        }
        // The label is placed at the bar's left edge, using fillY kept from the fill call above.
        String label = Bounds.strings.get(SystemConfig.locale, statKeys[stat]);
        Canvas.drawText(label, barX, fillY, 36, 0);
    }

    /**
     * Vertical step between stat rows: two and a half font heights on screens taller than 240, one
     * and a half otherwise. A 12-pixel font gives 30 or 18.
     */
    private static int rowSpacing() {
        if(Bounds.screenHeight > 240)
            return 5 * Bounds.font.getHeight() / 2;
        else
            return 3 * Bounds.font.getHeight() / 2;
    }

    public final void render() {
        int carY = 3 * Bounds.screenHeight / 10;
        Canvas.drawText(carNumberText, Bounds.screenWidth / 2, 2 * Bounds.font.getHeight(), 3, 0);
        Painter.drawSprite(carImage, Bounds.screenWidth / 2, carY, 3);
        if(Career.canAfford(carIndex)) {
            carImage.getHeight();
            Bounds.font.getHeight();
            // The three rows step down by rowSpacing from four spacings above a bottom margin made
            // of the back icon height plus one font height.
            int statY = Bounds.screenHeight - UiLayout.backIcon.getHeight() - Bounds.font.getHeight() - 4 * rowSpacing();
            drawStatBar(0, statY);
            drawStatBar(1, statY += rowSpacing());
            drawStatBar(2, statY += rowSpacing());
        } else {
            // locked car: show how many stars unlock it
            int lockY = Bounds.screenHeight - UiLayout.backIcon.getHeight() - Bounds.font.getHeight() - 3 * rowSpacing();
            String unlocksText = Bounds.strings.get(SystemConfig.locale, "TID_UNLOCKS_AT");
            // The number shown beside the star icon is the slot's tier value.
            String costText = Bounds.font.format((new StringBuffer()).append(Career.getSlot(carIndex).tier).toString());
            Canvas.drawText(unlocksText, Bounds.screenWidth / 2, lockY, 3, 0);
            // The cost line sits two font heights below the unlock text. The number is a twentieth
            // of the width right of centre and the star icon the same distance left, so the two
            // frame the middle.
            int costY = lockY + 2 * Bounds.font.getHeight();
            Canvas.drawText(costText, Bounds.screenWidth / 2 + Bounds.screenWidth / 20, costY, 6, 0);
            Painter.drawSprite(UiLayout.starIcon, Bounds.screenWidth / 2 - Bounds.screenWidth / 20, costY, 10);
        }
    }

    public final boolean onConfirm() {
        // Leaves without storing carIndex. playType 0 returns to MainMenu, and any other value
        // goes to GameModeMenu.
        if(RaceScreen.playType == 0) {
            ScreenManager.setScreen(new MainMenu());
        } else {
            ScreenManager.setScreen(new GameModeMenu());
        }
        return true;
    }

    public final boolean onBack() {
        // Commits the shown car only when Career.canAfford(carIndex) is true. Otherwise it returns
        // false and the screen stays; refresh also drops the first soft-key icons for such a car.
        if(Career.canAfford(carIndex)) {
            Career.currentSlot = carIndex;
            if(RaceScreen.playType == 0) {
                ScreenManager.setScreen(new MainMenu());
            } else {
                ScreenManager.setScreen(new UpgradeMenu());
            }
            return true;
        } else {
            return false;
        }
    }

    public final boolean pressLeftButton() {
        MenuItem item;
        // Looks up the left arrow by its command 100 and marks it selected; returns false when no
        // such item exists. pressRightButton does the same for 101.
        if((item = findItem(100)) != null) {
            item.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean pressRightButton() {
        MenuItem item;
        if((item = findItem(101)) != null) {
            item.setSelected(true);
            return true;
        } else {
            return false;
        }
    }

    public final boolean handleKey(int command, boolean repeat) {
        // Base handling sees the command first, and 100 and 101 count as car steps only when it
        // declines.
        if(super.handleKey(command, repeat))
            return true;
        // Repeated key events never step, so holding an arrow moves one car. clearKeys runs on any
        // non-repeat command that reaches here, even one other than 100 or 101.
        if(!repeat) {
            clearKeys();
            if(command == 100) {
                prevCar();
                return true;
            }
            if(command == 101) {
                nextCar();
                return true;
            }
        }
        return false;
    }

    public final boolean nextCar() {
        // Wraps from the sixth car (5) back to 0; prevCar wraps 0 to 5.
        carIndex++;
        if(carIndex >= 6)
            carIndex = 0;
        refresh();
        return true;
    }

    public final boolean prevCar() {
        carIndex--;
        if(carIndex < 0)
            carIndex = 5;
        refresh();
        return true;
    }

    private void refresh() {
        // The counter is one-based over a fixed total of six, so carIndex 2 shows "3 / 6".
        carNumberText = Bounds.font.format((new StringBuffer()).append(carIndex + 1).append(" / ").append(6).toString());
        carImage = ImageLoader.load((new StringBuffer("/menu_car_")).append(carIndex + 1).append(".png").toString());
        if(Career.canAfford(carIndex)) {
            setSoftKeys(UiLayout.okIcon, UiLayout.okIconPressed, UiLayout.backIcon, UiLayout.backIconPressed);
        } else {
            // When canAfford is false, the first soft-key pair is removed and only the back icons
            // remain.
            setSoftKeys(null, null, UiLayout.backIcon, UiLayout.backIconPressed);
        }
    }

    public final boolean onFire() {
        return onBack();
    }
}
