package trader.common;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * An icon of the program, named by its image file. The image is read from icons/NAME.png on the
 * class path; where there is no such file a blank image of the same size stands in, so that every
 * action still takes an icon's room.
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

    /** The icon that menu items show. */
    public ImageIcon image() {
        return getIcon();
    }

    private static Image load(String name) {
        URL url = IconSource.class.getResource("/icons/" + name + ".png");
        if (url != null) {
            return new ImageIcon(url).getImage();
        }
        return new BufferedImage(SIZE, SIZE, BufferedImage.TYPE_INT_ARGB);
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
