package feature.search.animation;

import java.awt.Rectangle;

import javax.swing.JMenuItem;

import twslaunch.jutils.thread.ActivityTimer;

/**
 * Plays a menu item for the user: arms it as if the mouse were over it, and after a moment
 * disarms it and goes on with the next step.
 */
public class MenuItemAnimator implements Runnable {
    private static final int SHOW_TIME = 400;
    private final JMenuItem item;
    private final Runnable next;

    public MenuItemAnimator(JMenuItem item, Runnable next) {
        this.item = item;
        this.next = next;
    }

    public void play() {
        item.setArmed(true);
        item.scrollRectToVisible(new Rectangle(0, 0, item.getWidth(), item.getHeight()));
        ActivityTimer.schedule(SHOW_TIME, this);
    }

    @Override
    public void run() {
        item.setArmed(false);
        next.run();
    }
}
