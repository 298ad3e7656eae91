/*
 * Paints the panel as an antialiased rounded rectangle in the foreground colour, over a square
 * fill in the background colour when the panel is opaque. The arc defaults to 12 and is fixed at
 * construction. Nothing is painted unless RenderState.get() returns a non-null array.
 */
package veldaren;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.JPanel;

/**
 * Panel con el fondo dibujado con esquinas redondeadas.
 */
public class RoundedPanel extends JPanel {

    private static final int DEFAULT_ARC = 12;
    /**
     * Width and height of the corner arcs, passed to fillRoundRect for both axes.
     */
    private final int arcSize;

    public RoundedPanel() {
        this(DEFAULT_ARC);
    }

    public RoundedPanel(int arcSize) {
        this.arcSize = arcSize;
    }

    @Override
    protected void paintComponent(final Graphics g) {
        int[] state = RenderState.get();
        Graphics2D g2d = (Graphics2D) g;
        // Colour and antialiasing hint are saved so later drawing with this Graphics gets them
        // back.
        Color old = g2d.getColor();
        Object oldAntiAliasing = g2d.getRenderingHint(RenderingHints.KEY_ANTIALIASING); // guarda antiguo antialiasing

        // solo se pinta si hay estado disponible
        if (state != null) {
            if (isOpaque()) {
                // borra fondo
                g.setColor(getBackground());
                // Clearing the whole rectangle first makes the corners outside the arc show the
                // background colour.
                g.fillRect(0, 0, getWidth(), getHeight());
            }
            // dibuja fondo redondeado
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setColor(getForeground());
            // The foreground colour, not the background, fills the rounded shape.
            g.fillRoundRect(0, 0, getWidth(), getHeight(), arcSize, arcSize);

            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, oldAntiAliasing); // restaura antialiasing
            g2d.setColor(old);
        }

    }

}
