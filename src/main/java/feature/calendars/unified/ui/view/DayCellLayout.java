package feature.calendars.unified.ui.view;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JLabel;

import veldaren.layout.BaseLayout;
import jutils.StringUtils;
import jutils.Log;

/**
 * The {@code DayCellLayout} class lays out an {@link EventHeaderPanel}: an icon followed by
 * a title label and a detail label, all aligned to the bottom edge of the container.
 */
class DayCellLayout extends BaseLayout {

    /**
     * A shared zero size that stands for empty labels in mode 0; it must not be modified.
     */
    private static Dimension EMPTY_SIZE = new Dimension(0,0);
    /**
     * The room that the title must leave for the detail label in layoutContainer; the children are
     * spaced with getSize().
     */
    private int gap = 10;

    DayCellLayout() {}

    public void setGap(int gap) {
        this.gap = gap;
    }

    /**
     * The space above and below the children, and between them; held as the layout's size.
     */
    public void setPadding(int padding) {
        setSize(padding);
    }

    /**
     * Computes the preferred size of the layout.
     *
     * <p>In this implementation, the preferred size is the same as the minimum size.</p>
     *
     * @param target the container for which to calculate the size; this must be an instance
     *               of {@link EventHeaderPanel}.
     * @return a {@link Dimension} object representing the preferred size.
     */
    @Override
    public Dimension preferredLayoutSize(Container target) {
        return minimumLayoutSize(target);
    }

    /**
     * Computes the minimum size of the layout based on the dimensions of the container's components.
     *
     * <p>The height is the tallest child plus the insets and twice the base gap; the width is the
     * icon's width plus the widths of both labels and the insets.</p>
     *
     * @param target the container for which to calculate the size; this must be an instance
     *               of {@link EventHeaderPanel}.
     * @return a {@link Dimension} object representing the minimum size.
     */
    @Override
    public Dimension minimumLayoutSize(Container target) {
        EventHeaderPanel parent = (EventHeaderPanel) target;
        Dimension size = new Dimension();
        Insets insets = target.getInsets();

        // Component 1 (Icon)
        size.height = Math.max(size.height, EventHeaderPanel.getEventPanel(parent).getPreferredSize().height);
        // The icon contributes its whole width, as layoutContainer gives it.
        size.width += EventHeaderPanel.getEventPanel(parent).getPreferredSize().width;

        // Component 2 (Title Label)
        size.height = Math.max(size.height, EventHeaderPanel.getTitleLabel(parent).getPreferredSize().height);
        size.width += EventHeaderPanel.getTitleLabel(parent).getPreferredSize().width;

        // Component 3 (Detail Label)
        size.height = Math.max(size.height, EventHeaderPanel.getDetailLabel(parent).getPreferredSize().height);
        size.width += EventHeaderPanel.getDetailLabel(parent).getPreferredSize().width;

        // Add insets and gaps
        size.height += insets.top + insets.bottom;
        size.height += this.getSize() * 2;
        size.width += insets.left + insets.right;

        return size;
    }

    /**
     * Lays out the child components within the container.
     *
     * <p>The layout process involves:
     * <ul>
     *   <li>Positioning and resizing components horizontally and vertically.</li>
     *   <li>Applying margins and gaps between components.</li>
     *   <li>Hiding labels if there is insufficient space or no text is set.</li>
     * </ul>
     * </p>
     *
     * @param target the container whose children are to be laid out; this must be an instance
     *               of {@link EventHeaderPanel}.
     */
    @Override
    public void layoutContainer(Container target) {
        EventHeaderPanel parent = (EventHeaderPanel) target;
        Insets insets = target.getInsets();
        int layoutMode = ViewBase.getLayoutMode();
        int startX = insets.left;
        int remainingWidth = target.getWidth() - insets.left - insets.right;
        int height = target.getHeight() - insets.top - insets.bottom;
        int startY = insets.top + (height - EventHeaderPanel.getEventPanel(parent).getPreferredSize().height) / 2;

        // The icon is bottom-aligned: with a top inset of 2, a height of 30 and a 16-pixel icon, y
        // is 2 + 30 - 16 = 16.
        startY = insets.top + height - EventHeaderPanel.getEventPanel(parent).getPreferredSize().height;

        // Layout Component 1 (Icon)
        EventHeaderPanel.getEventPanel(parent).setBounds(startX, startY, EventHeaderPanel.getEventPanel(parent).getPreferredSize().width, EventHeaderPanel.getEventPanel(parent).getPreferredSize().height);
        remainingWidth -= EventHeaderPanel.getEventPanel(parent).getPreferredSize().width;
        startX += EventHeaderPanel.getEventPanel(parent).getPreferredSize().width;

        // Layout Component 2 (Title Label)
        JLabel label1 = EventHeaderPanel.getTitleLabel(parent);
        // In mode 0, an empty title gets zero size and is hidden below.
        Dimension label1Size = (layoutMode == 0 && StringUtils.isEmpty(label1.getText())) ? EMPTY_SIZE : EventHeaderPanel.getTitleLabel(parent).getPreferredSize();

        // Layout Component 3 (Detail Label)
        JLabel label2 = EventHeaderPanel.getDetailLabel(parent);
        Dimension label2Size = (layoutMode == 0 && StringUtils.isEmpty(label2.getText())) ? EMPTY_SIZE : EventHeaderPanel.getDetailLabel(parent).getPreferredSize();

        if (layoutMode == 0 && (label1Size.width <= 0 || remainingWidth <= 0)) {
            EventHeaderPanel.getTitleLabel(parent).setSize(0, 0);
        } else {
            int c1WidthConstraint;

            // If the title fits but leaves less than the gap, it is narrowed by one pixel and no
            // room is left for the detail label. For example, remaining 100, title 95 and gap 10
            // give a title width of 94 and remaining 0.
            if (layoutMode == 0 && remainingWidth >= label1Size.width) {
                if (remainingWidth - label1Size.width - gap < 0) {
                    // no room left for the detail label after the gap
                    c1WidthConstraint = label1Size.width - 1;
                    remainingWidth = 0;
                } else {
                    c1WidthConstraint = Math.min(label1Size.width, remainingWidth);
                }
            } else {
                // Otherwise the title is clipped to the remaining width.
                c1WidthConstraint = Math.min(remainingWidth, label1Size.width);
            }

            int c1Y = insets.top + (height - label1Size.height) / 2;

            c1Y = insets.top + height - label1Size.height;
            EventHeaderPanel.getTitleLabel(parent).setBounds(startX, c1Y, c1WidthConstraint, label1Size.height);
            // This can go negative; in mode 0, a non-positive remaining width hides the detail
            // label.
            remainingWidth = (remainingWidth - c1WidthConstraint - this.getSize());
            startX += this.getSize() + c1WidthConstraint;
            // In other modes, the label gets its position but zero size.
            if (layoutMode != 0) {
                EventHeaderPanel.getTitleLabel(parent).setSize(0, 0);
            }
        }

        if (layoutMode == 0 && (remainingWidth <= 0 || label2Size.width <= 0)) {
            EventHeaderPanel.getDetailLabel(parent).setSize(0, 0);
        } else {
            // In other modes, the detail label takes all of the remaining width, even when that is
            // zero or negative.
            int c2WidthConstraint = layoutMode == 0 ? Math.min(label2Size.width, remainingWidth) : remainingWidth;

            int c2Y = insets.top + (height - label2Size.height) / 2;

            c2Y = insets.top + height - label2Size.height;
            EventHeaderPanel.getDetailLabel(parent).setBounds(startX, c2Y, c2WidthConstraint, label2Size.height);
            remainingWidth = (remainingWidth - c2WidthConstraint - this.getSize());
            startX += this.getSize() + c2WidthConstraint;
            if (layoutMode != 0) {
                EventHeaderPanel.getDetailLabel(parent).setSize(0, 0);
            }
        }

        // With a non-null Log.instance() the shared layout mode is written back as it was read, so
        // the layout passes of all cells keep the same mode.
        if (Log.instance() != null) {
            ViewBase.setLayoutMode(layoutMode);
        }
    }
}
