package feature.demo;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

import trader.common.tag.Tag;
import trader.common.tag.TagDescription;

import twslaunch.trader.common.ImageResolver;

/**
 * A popup that tells a demo user about a feature of the full program.
 */
public enum DemoPopup {
    FUNDAMENTALS,
    MARKET_DEPTH,
    ORDER_TYPES,
    IBISV_TRADING_ANNOUNCEMENT;

    private static final int WIDTH = 480;
    private static final int HEIGHT = 270;

    private Image image;

    /**
     * The popup's picture: the image "demo_NAME" of the resources, or, when there is none, the
     * popup's message drawn on a plain background.
     */
    public synchronized Image getImage() {
        if (image == null) {
            final URL url = new ImageResolver(false).findImage("demo_" + name().toLowerCase());
            image = url != null ? new ImageIcon(url).getImage() : drawMessage();
        }
        return image;
    }

    /** The text of the button that takes the user to the feature. */
    public TagDescription buttonText() {
        return new Tag("Demo_" + name() + "_Button");
    }

    private Image drawMessage() {
        final BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        final Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g.setColor(new Color(40, 44, 52));
        g.fillRoundRect(0, 0, WIDTH, HEIGHT, 16, 16);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 16));
        g.drawString(new Tag("Demo_" + name()).getText(), 24, HEIGHT / 2);
        g.dispose();
        return img;
    }
}
