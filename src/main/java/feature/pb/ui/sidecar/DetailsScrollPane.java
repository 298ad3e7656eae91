package feature.pb.ui.sidecar;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/** The scroll pane of an orders sidecar's details: see-through, no wider than the sidecar. */
class DetailsScrollPane extends JScrollPane {
    private final AbstractOrdersSidecar context;

    DetailsScrollPane(AbstractOrdersSidecar context, JComponent view) {
        super(view);
        this.context = context;
        setOpaque(false);
        getViewport().setOpaque(false);
        setBorder(null);
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension size = super.getPreferredSize();
        int width = context.getWidth();
        return width > 0 ? new Dimension(Math.min(size.width, width), size.height) : size;
    }
}
