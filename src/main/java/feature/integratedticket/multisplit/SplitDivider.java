package feature.integratedticket.multisplit;

import java.awt.Cursor;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * The bar between two panels of a MultiSplitPane. Its weight is its place as a fraction of the
 * pane's width (0.2 puts it a fifth of the way across); dragging it below its minimum weight
 * collapses the panel before it, and dragging it onto the next divider (or the pane's edge)
 * collapses the panel after it.
 */
public class SplitDivider extends JComponent {
    private static final long serialVersionUID = 1L;

    static final int SIZE = 4;

    private final MultiSplitPane owner;
    private final int index;
    private double weight;
    private double minimumWeight;

    SplitDivider(MultiSplitPane owner, int index, double weight) {
        this.owner = owner;
        this.index = index;
        this.weight = weight;
        setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
        MouseAdapter dragger = new MouseAdapter() {
            @Override
            public void mouseDragged(MouseEvent event) {
                dragTo(event, owner.isContinuousLayout());
            }

            @Override
            public void mouseReleased(MouseEvent event) {
                dragTo(event, true);
            }
        };
        addMouseListener(dragger);
        addMouseMotionListener(dragger);
    }

    int getIndex() {
        return index;
    }

    public double getWeight() {
        return weight;
    }

    /**
     * Moves the divider; the pane lays its panels out again.
     */
    public void setWeight(double weight) {
        this.weight = weight;
        owner.revalidate();
    }

    double getMinimumWeight() {
        return minimumWeight;
    }

    void setMinimumWeight(double minimumWeight) {
        this.minimumWeight = minimumWeight;
    }

    private void dragTo(MouseEvent event, boolean apply) {
        int width = owner.getWidth();
        if (!apply || width <= 0) {
            return;
        }
        int x = SwingUtilities.convertPoint(this, event.getPoint(), owner).x;
        owner.dividerDragged(this, (double) x / width);
    }

    @Override
    protected void paintComponent(Graphics g) {
        g.setColor(getBackground() != null ? getBackground() : owner.getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
    }
}
