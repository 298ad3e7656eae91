/*
 * Draws a border made of `depth` nested one-pixel rectangles whose colours step through a
 * ColorMap. The result is cached in an image and reused while the rectangle size stays the same.
 * The static factories build a gradient from a base colour to one blend step lighter or darker, or
 * between two given colours. paintBorder rebuilds the image only when the size differs, then draws
 * it at the rectangle's position.
 */
package feature.fx.cell;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

public class Painter {

    private static final int MAX_LEVEL = 200;
    private final ColorMap shader;
    private final int depth;
    /**
     * This image is owned by the Painter. Colours are fixed when it is built, so later calls at
     * the same size reuse them whatever the graphics colour is then.
     */
    private BufferedImage cachedImage;

    public static Painter lightened(int depth, Color base) {
        return new Painter(depth, new ColorGradient(depth, base, new LighteningShader(1).blend(base, 1)));
    }

    public static Painter darkened(int depth, Color base) {
        return new Painter(depth, new ColorGradient(depth, base, new DarkeningShader(1).blend(base, 1)));
    }

    public static Painter gradient(int depth, Color start, Color end) {
        return new Painter(depth, new ColorGradient(depth, start, end));
    }

    public Painter(
            int depth,
            ColorMap shader) {
        this.depth = depth;
        this.shader = shader;
    }

    public void paintBorder(Component c,
            Graphics graphics,
            Rectangle quadrilateral) {

        Color base = shader.getBaseColor(graphics);

        // An empty or negative rectangle draws nothing and leaves the cached image as it was.
        if ((quadrilateral.width <= 0) || (quadrilateral.height <= 0)) {
            return;
        }

        // The image is built at the size of the rectangle and reused; a call with a different
        // size builds it again.
        if (cachedImage == null
                || cachedImage.getWidth() != quadrilateral.width + 1
                || cachedImage.getHeight() != quadrilateral.height + 1) {
            // drawing bounds relative to the image canvas
            Rectangle bounds = new Rectangle(
                    0,
                    0,
                    quadrilateral.width,
                    quadrilateral.height);

            // The image is one pixel larger in each direction because drawRect of width w covers
            // w+1 pixels. For example, a 100x20 rectangle gives a 101x21 image.
            cachedImage = new BufferedImage(
                    quadrilateral.width + 1,
                    quadrilateral.height + 1,
                    BufferedImage.TYPE_INT_ARGB_PRE);

            // Each step blends the previous colour once more, and the results are stored back to
            // front. Example with depth 3: the steps b1, b2, b3 give cached = [b3, b2, b1], so the
            // outermost ring gets the most-blended colour.
            Color[] cached = new Color[depth];
            for (int i = 1;
                    i <= depth;
                    i++) {
                base = shader.blend(base, 1);
                cached[depth - i] = base;
            }

            Graphics2D ig = cachedImage.createGraphics();

            ig.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));

            for (int i = 0;
                    i < cached.length;
                    i++) {
                ig.setColor(cached[i]);
                ig.drawRect(
                        bounds.x,
                        bounds.y,
                        bounds.width,
                        bounds.height);

                // Each ring shrinks by one pixel on every side. Example: 100x20 at (0,0), then
                // 98x18 at (1,1), then 96x16 at (2,2).
                bounds.x++;
                bounds.y++;
                bounds.width -= 2;
                bounds.height -= 2;
            }

            ig.dispose();
        }

        // This needs a Graphics2D; any other Graphics throws ClassCastException.
        Graphics2D g2d = (Graphics2D) graphics;
        g2d.drawImage(cachedImage, quadrilateral.x, quadrilateral.y, c);
    }
}
