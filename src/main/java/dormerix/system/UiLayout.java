/*
 * Loads the shared interface images from classpath resources into public static fields that
 * screens read directly, so load must run before any screen is built or drawn. Each chained
 * assignment stores one Image2 object in every field of that chain, so the fields of a chain are
 * the same object and compare equal by reference.
 */
package dormerix.system;

import dormerix.graphics.Image2;
import dormerix.graphics.ImageLoader;

/**
 * The images the screens share. Several roles share one picture: the OK soft key is drawn as
 * okIcon, frameTop and softKeyLeft, back as backIcon, rightKeyImage and softKeyCenter.
 */
public final class UiLayout {
    public static Image2 menuBackground, logo, coinIcon, starIcon, bullet;
    public static Image2 okIcon, okIconPressed, frameTop, frameBottom, softKeyLeft, softKeyRight;
    public static Image2 backIcon, backIconPressed, rightKeyImage, leftKeyImage, softKeyCenter, softKeyCenterPressed;
    public static Image2 softKeyCancel, softKeyCancelPressed, leftSoftKey, rightSoftKey;
    public static Image2 retryIcon, retryIconPressed, nextIcon, nextIconPressed, softKeyPause, softKeyPausePressed;
    public static Image2 arrowLeft, arrowLeftPressed, arrowRight, arrowRightPressed;
    public static Image2 previousPageButton, previousPageButtonPressed, nextPageButton, nextPageButtonPressed;

    /**
     * Each call loads every picture again through ImageLoader and replaces the fields, so
     * references copied out of these fields before a second call keep the earlier images.
     */
    public static void load() {
        logo = ImageLoader.load("/ui/logo.png");
        coinIcon = ImageLoader.load("/ui/coin.png");
        starIcon = ImageLoader.load("/ui/star.png");
        bullet = ImageLoader.load("/ui/bullet.png");
        // frameTop and softKeyLeft get the OK picture itself, while the next line gives
        // frameBottom and softKeyRight the pressed OK picture; the back and cancel chains below
        // split the same way.
        okIcon = frameTop = softKeyLeft = ImageLoader.load("/ui/ok.png");
        okIconPressed = frameBottom = softKeyRight = ImageLoader.load("/ui/ok_p.png");
        backIcon = rightKeyImage = softKeyCenter = ImageLoader.load("/ui/back.png");
        backIconPressed = leftKeyImage = softKeyCenterPressed = ImageLoader.load("/ui/back_p.png");
        softKeyCancel = leftSoftKey = ImageLoader.load("/ui/no.png");
        softKeyCancelPressed = rightSoftKey = ImageLoader.load("/ui/no_p.png");
        retryIcon = ImageLoader.load("/ui/retry.png");
        retryIconPressed = ImageLoader.load("/ui/retry_p.png");
        nextIcon = ImageLoader.load("/ui/next.png");
        nextIconPressed = ImageLoader.load("/ui/next_p.png");
        softKeyPause = ImageLoader.load("/ui/pause.png");
        softKeyPausePressed = ImageLoader.load("/ui/pause_p.png");
        // The left, right, previous and next roles all share one arrow picture and its pressed
        // form; a Button given a negative direction through setDirection draws the picture
        // mirrored.
        arrowLeft = arrowRight = previousPageButton = nextPageButton = ImageLoader.load("/ui/arrow.png");
        arrowLeftPressed = arrowRightPressed = previousPageButtonPressed = nextPageButtonPressed = ImageLoader.load("/ui/arrow_p.png");
    }
}
