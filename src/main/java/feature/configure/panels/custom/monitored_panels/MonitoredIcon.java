package feature.configure.panels.custom.monitored_panels;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Map;

/**
 * An icon image that follows the font size: the image is made for the base size, and for
 * another size it is scaled by the ratio of the two (each size once, then kept).
 */
public class MonitoredIcon {

    private final Image image;
    private final int baseSize;
    private final Map<Integer, Image> scaled = new HashMap<Integer, Image>();

    public MonitoredIcon(Image image, int baseSize) {
        this.image = image;
        this.baseSize = baseSize;
    }

    /** The image at the font size; the image itself at the base size or when it has no size. */
    public synchronized Image getIcon(int fontSize) {
        int width = image.getWidth(null);
        int height = image.getHeight(null);
        if (fontSize == baseSize || fontSize <= 0 || baseSize <= 0 || width <= 0 || height <= 0) {
            return image;
        }
        return scaled.computeIfAbsent(fontSize, size -> {
            BufferedImage result = new BufferedImage(Math.max(1, width * size / baseSize),
                    Math.max(1, height * size / baseSize), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = result.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(image, 0, 0, result.getWidth(), result.getHeight(), null);
            g.dispose();
            return result;
        });
    }
}
