package jcolumn.composite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;

import org.junit.jupiter.api.Test;

class ThreeColorRadialPaintTest {

    @Test
    void solidCentreAndBevelledEdges() {
        BufferedImage image = new BufferedImage(100, 20, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new ThreeColorRadialPaint(new Point2D.Double(50, 10), Color.RED,
                new Point2D.Double(100, 20), Color.WHITE, Color.BLACK));
        g.fillRect(0, 0, 100, 20);
        g.dispose();

        assertEquals(Color.RED.getRGB(), image.getRGB(50, 10));
        // beyond the radius the edge colours alone show: dark above the diagonal, light below
        assertEquals(Color.BLACK.getRGB(), image.getRGB(0, 0));
        assertEquals(Color.WHITE.getRGB(), image.getRGB(99, 19));
    }

    @Test
    void zeroSizeIsRejected() {
        assertThrows(IllegalArgumentException.class, () -> new ThreeColorRadialPaint(
                new Point2D.Double(5, 5), Color.RED, new Point2D.Double(0, 0), Color.WHITE, Color.BLACK));
    }
}
