package feature.livetv;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Rectangle;

/**
 * Lays out a layered panel: each layer fills the panel within the margin (none when null), and the
 * frame in the content layer is scaled to fit it and centred.
 */
class LiveTVLayout implements LayoutManager {
    private final LayeredPanel panel;
    private final Insets margin;

    LiveTVLayout(LayeredPanel panel, Insets margin) {
        this.panel = panel;
        this.margin = margin == null ? new Insets(0, 0, 0, 0) : margin;
    }

    /** The largest rectangle of the base's shape that fits the area, centred in it. */
    static Rectangle fit(Dimension base, Rectangle area) {
        if (base.width <= 0 || base.height <= 0) {
            return new Rectangle(area);
        }
        double scale = Math.min(area.width / (double) base.width, area.height / (double) base.height);
        int width = (int) Math.round(base.width * scale);
        int height = (int) Math.round(base.height * scale);
        return new Rectangle(area.x + (area.width - width) / 2, area.y + (area.height - height) / 2, width, height);
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Dimension size = LayeredPanel.getFrame(panel).getBaseSize();
        return new Dimension(size.width + margin.left + margin.right, size.height + margin.top + margin.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return LayeredPanel.getZeroSize();
    }

    @Override
    public void layoutContainer(Container parent) {
        Rectangle area = new Rectangle(margin.left, margin.top, parent.getWidth() - margin.left - margin.right,
                parent.getHeight() - margin.top - margin.bottom);
        for (Component c : parent.getComponents()) {
            c.setBounds(area);
        }
        // The frame keeps the bounds its selector gives it while that runs.
        if (!LayeredPanel.getRunning(panel).get()) {
            LayerFrame frame = LayeredPanel.getFrame(panel);
            frame.setBounds(fit(frame.getBaseSize(), new Rectangle(0, 0, area.width, area.height)));
        }
        if (LayeredPanel.getContentComponent(panel) != null) {
            LayeredPanel.getContentComponent(panel).setBounds(0, 0, area.width, area.height);
        }
    }
}
