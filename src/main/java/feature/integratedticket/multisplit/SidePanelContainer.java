package feature.integratedticket.multisplit;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * A center component with a side area on its left and one on its right. Each side can be shown
 * or hidden (its buttons), and a shown side can be folded to no width and unfolded again at the
 * width it had; the last width is kept so that it can be stored and given back.
 */
public class SidePanelContainer extends JPanel {
    private static final long serialVersionUID = 1L;

    private final Side left;
    private final Side right;

    public SidePanelContainer(Component leftSide, Component center, Component rightSide) {
        super(new BorderLayout());
        left = new Side(leftSide);
        right = new Side(rightSide);
        add(left.area, BorderLayout.WEST);
        add(center, BorderLayout.CENTER);
        add(right.area, BorderLayout.EAST);
    }

    /**
     * @return the width the left side takes now; 0 while it is folded or hidden
     */
    public int getLeftSize() {
        return left.size();
    }

    public int getRightSize() {
        return right.size();
    }

    public void hideLeft() {
        left.fold();
        refresh();
    }

    public void showLeft() {
        left.unfold();
        refresh();
    }

    public void hideRight() {
        right.fold();
        refresh();
    }

    public void showRight() {
        right.unfold();
        refresh();
    }

    public void hideLeftButtons() {
        left.area.setVisible(false);
        refresh();
    }

    public void showLeftButtons() {
        left.area.setVisible(true);
        left.unfold();
        refresh();
    }

    public void hideRightButtons() {
        right.area.setVisible(false);
        refresh();
    }

    public void showRightButtons() {
        right.area.setVisible(true);
        right.unfold();
        refresh();
    }

    /**
     * @return the width the left side had before it was last folded, to unfold it to
     */
    public int getLeftPanelState() {
        return left.lastWidth;
    }

    public int getRightPanelState() {
        return right.lastWidth;
    }

    public int getLeftPanelWidth() {
        return left.width;
    }

    public int getRightPanelWidth() {
        return right.width;
    }

    /**
     * Gives the left side back the widths it had (kept with the window's content).
     */
    public void setLeftPanelWidth(int width, int lastWidth) {
        left.width = width;
        left.lastWidth = lastWidth;
        refresh();
    }

    public void setRightPanelWidth(int width, int lastWidth) {
        right.width = width;
        right.lastWidth = lastWidth;
        refresh();
    }

    /**
     * Lays the sides out at their widths again.
     */
    public void refresh() {
        left.apply();
        right.apply();
        revalidate();
        repaint();
    }

    private static final class Side {
        final JPanel area = new JPanel(new BorderLayout());
        final Component content;
        int width = -1;
        int lastWidth;

        Side(Component content) {
            this.content = content;
            area.add(content, BorderLayout.CENTER);
        }

        int size() {
            return area.isVisible() ? Math.max(width, 0) : 0;
        }

        void fold() {
            if (width != 0) {
                lastWidth = width > 0 ? width : content.getPreferredSize().width;
            }
            width = 0;
        }

        void unfold() {
            if (width <= 0) {
                width = lastWidth > 0 ? lastWidth : content.getPreferredSize().width;
            }
        }

        void apply() {
            if (width < 0) {
                width = content.getPreferredSize().width;
            }
            area.setPreferredSize(new Dimension(width, content.getPreferredSize().height));
            content.setVisible(width > 0);
        }
    }
}
