package jclient.page;

import java.awt.Frame;
import java.awt.Image;
import java.awt.Window;

import javax.swing.Icon;
import javax.swing.ImageIcon;

/**
 * Menu icons taken from a window's own icon image.
 */
public final class WindowIcons {

    private static final int SIZE = 16;

    private final Window window;

    private WindowIcons(Window window) {
        this.window = window;
    }

    public static WindowIcons of(Window window) {
        return new WindowIcons(window);
    }

    /**
     * @return the window's icon at menu size, or null when the window has none
     */
    public Icon watchlistIcon() {
        Image image = null;
        if (window instanceof Frame) {
            image = ((Frame) window).getIconImage();
        } else if (window != null && !window.getIconImages().isEmpty()) {
            image = window.getIconImages().get(0);
        }
        return image == null ? null : new ImageIcon(image.getScaledInstance(SIZE, SIZE, Image.SCALE_SMOOTH));
    }
}
