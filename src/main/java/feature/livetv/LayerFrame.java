package feature.livetv;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The frame of a layered panel that holds the player's view: it is scaled to fit the panel,
 * keeping the shape of the view's own size (the given size, else the view's preferred size).
 */
class LayerFrame extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Dimension viewSize;

    LayerFrame(LayeredPanel panel, Dimension viewSize) {
        super(new BorderLayout());
        this.viewSize = viewSize;
        setOpaque(false);
    }

    /** The view's own size. */
    Dimension getBaseSize() {
        if (viewSize != null) {
            return viewSize;
        }
        return getComponentCount() == 0 ? getPreferredSize() : getComponent(0).getPreferredSize();
    }

    /** How much the frame is scaled from the view's own size: 1.0 at that size (and when it has none). */
    double getScale() {
        Dimension base = getBaseSize();
        return base.width <= 0 ? 1.0 : getWidth() / (double) base.width;
    }
}
