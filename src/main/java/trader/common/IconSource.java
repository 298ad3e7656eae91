package trader.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An icon of the program, named by its image file. The image is read from icons/NAME.png on the
 * class path; where there is no such file a small badge with the name's first letter is drawn, so
 * that every action still shows an icon of the same size.
 */
public class IconSource {

    static final int SIZE = 16;

    private final String name;
    private ImageIcon icon;
    private ImageIcon rolloverIcon;

    public IconSource(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public synchronized ImageIcon getIcon() {
        if (icon == null) {
            icon = new ImageIcon(load(name));
        }
        return icon;
    }

    public ImageIcon icon() {
        return getIcon();
    }

    /** The icon shown while the mouse is over it: the image of NAME_hover, else a brighter one. */
    public synchronized ImageIcon getRolloverIcon() {
        if (rolloverIcon == null) {
            URL url = IconSource.class.getResource("/icons/" + name + "_hover.png");
            rolloverIcon = url != null ? new ImageIcon(url) : new ImageIcon(brighter(getImage()));
        }
        return rolloverIcon;
    }

    public Image getImage() {
        return getIcon().getImage();
    }

    public Image image() {
        return getImage();
    }

    private static Image load(String name) {
        URL url = IconSource.class.getResource("/icons/" + name + ".png");
        if (url != null) {
            return new ImageIcon(url).getImage();
        }
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g.setColor(new Color(0x4A6E9C));
        g.fillRoundRect(1, 1, SIZE - 2, SIZE - 2, 5, 5);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 10));
        String letter = name.isEmpty() ? "?" : name.substring(0, 1).toUpperCase();
        int w = g.getFontMetrics().stringWidth(letter);
        g.drawString(letter, (SIZE - w) / 2, 12);
        g.dispose();
        return img;
    }

    private static Image brighter(Image image) {
        BufferedImage img = new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = img.createGraphics();
        g.drawImage(image, 0, 0, SIZE, SIZE, null);
        g.setColor(new Color(255, 255, 255, 70));
        g.setComposite(java.awt.AlphaComposite.SrcAtop);
        g.fillRect(0, 0, SIZE, SIZE);
        g.dispose();
        return img;
    }

    @Override
    public String toString() {
        return name;
    }
}
