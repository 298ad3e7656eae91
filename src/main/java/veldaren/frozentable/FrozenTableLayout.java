/*
 * Lays out the three scroll panes of a SplitTablePane side by side: a first column, a middle area
 * and a last column. Size queries and layout read the pane's tables and scroll panes directly, so
 * the layout keeps no state of its own and ignores component constraints. When the first and last
 * columns plus a scroll bar fit, the middle pane takes what remains. Otherwise the middle pane is
 * hidden and the first and last panes are scaled down to share the width.
 */
package veldaren.frozentable;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;

import jclient.CustomTable;

public
class      FrozenTableLayout implements LayoutManager2
{
    private final SplitTablePane      tablePane;

    public FrozenTableLayout(SplitTablePane splitTablePane)
    {
        this.tablePane = splitTablePane;
    }

    @Override public void addLayoutComponent(String name, Component comp)
    {
    }

    @Override public void removeLayoutComponent(Component comp)
    {
    }

    /**
     * A pane whose table is missing or has no columns counts as zero size, so it takes no room in
     * the preferred size or the layout.
     */
    private Dimension firstColumnSize()
    {
        CustomTable table = tablePane.getFirstTable();
        return table != null && table.getColumnCount() > 0 ? tablePane.getFirstScrollPane().getPreferredSize() : new Dimension();
    }

    private Dimension middleColumnSize()
    {
        CustomTable table = tablePane.getMiddleTable();
        return table != null && table.getColumnCount() > 0 ? tablePane.getMiddleScrollPane().getPreferredSize() : new Dimension();
    }

    private Dimension lastColumnSize()
    {
        CustomTable table = tablePane.getLastTable();
        return table != null && table.getColumnCount() > 0 ? tablePane.getLastScrollPane().getPreferredSize() : new Dimension();
    }

    @Override
    public Dimension preferredLayoutSize(Container parent)
    {
        synchronized(parent.getTreeLock())
        {
            int width = 0;
            int height = 0;

            Dimension dim1 = firstColumnSize();
            Dimension dim3 = middleColumnSize();
            Dimension dim2 = lastColumnSize();
            // The width adds the middle pane's vertical scroll bar to the three pane widths; the
            // height is the tallest of the three panes.
            width = width + dim1.width + dim3.width + dim2.width + tablePane.getMiddleScrollPane().getVerticalScrollBar().getPreferredSize().width;
            height = Math.max(dim1.height, height);
            height = Math.max(dim2.height, height);
            height = Math.max(dim3.height, height);

            Insets i = parent.getInsets();
            return new Dimension(width + i.left + i.right, height + i.top + i.bottom);
        }
    }

    @Override
    public Dimension minimumLayoutSize(Container parent)
    {
        synchronized(parent.getTreeLock())
        {
            int width = 0;
            int height = 0;

            // Unlike the preferred size, the minimum uses each scroll pane's own minimum whether
            // or not its table has columns.
            Dimension dim1 = tablePane.getFirstScrollPane().getMinimumSize();
            Dimension dim3 = tablePane.getMiddleScrollPane().getMinimumSize();
            Dimension dim2 = tablePane.getLastScrollPane().getMinimumSize();
            width = width + dim1.width + dim3.width + dim2.width + tablePane.getMiddleScrollPane().getVerticalScrollBar().getMinimumSize().width;
            height = Math.max(dim1.height, height);
            height = Math.max(dim3.height, height);
            height = Math.max(dim2.height, height);

            Insets i = parent.getInsets();
            return new Dimension(width + i.left + i.right, height + i.top + i.bottom);
        }
    }
    
    @Override
    public void layoutContainer(Container parent)
    {
        synchronized(parent.getTreeLock())
        {
            Insets i = parent.getInsets();
            int x = i.left;
            int y = i.top;
            int width = parent.getWidth() - i.left - i.right;
            int height = parent.getHeight() - i.top - i.bottom;

            Dimension firstColumnPrefSize = firstColumnSize();
            Dimension middleColumnPrefSize = middleColumnSize();
            Dimension lastColumnPrefSize = lastColumnSize();

            // A hidden header contributes no height, so the first and last panes then take the
            // full height.
            boolean headerVisible = tablePane.getHeader().isVisible();
            int headerHeight = headerVisible ? tablePane.getHeader().getPreferredSize().height
                            : 0;
            
            // Only the first and last columns plus the last pane's scroll bar must fit; the middle
            // pane is the one that gets squeezed.
            int neededWidth = firstColumnPrefSize.width + lastColumnPrefSize.width + tablePane.getLastScrollPane().getVerticalScrollBar().getPreferredSize().width;
            
            if(neededWidth <= width)
            {
                int lastColumnWidth = lastColumnPrefSize.width;
                // The scroll bar width is added only when the last column has width, so an empty
                // last pane stays zero wide.
                if(lastColumnWidth > 0)
                {
                    lastColumnWidth += tablePane.getLastScrollPane().getVerticalScrollBar().getPreferredSize().width;
                }

                int middleColumnWidth = width - lastColumnWidth - firstColumnPrefSize.width;
                
                if(lastColumnWidth > 0)
                {
                    // Example: with width 500, first 100, last 150 and bar 20, the last pane is
                    // 170 and the middle 230. With a middle preference of 300 the content needs
                    // 570, which does not fit, so the middle stays 230. With a preference of 200
                    // it needs 470, so the middle shrinks to 200 and the last pane grows to 200.
                    int contentWidth = firstColumnPrefSize.width + lastColumnWidth + middleColumnPrefSize.width;
                    
                    if(contentWidth <= width) // everything fits: the last column takes the remaining space
                    {
                        middleColumnWidth = Math.min(middleColumnPrefSize.width, middleColumnWidth);
                        lastColumnWidth = width - middleColumnWidth - firstColumnPrefSize.width;
                    }
                }
                
                // The first and last panes are shortened by the header height, while the middle
                // pane spans the full height.
                tablePane.getFirstScrollPane().setBounds(x, y, firstColumnPrefSize.width, height - headerHeight);
                tablePane.getMiddleScrollPane().setBounds(x + firstColumnPrefSize.width, y, middleColumnWidth, height);
                tablePane.getLastScrollPane().setBounds(x + firstColumnPrefSize.width + middleColumnWidth, y, lastColumnWidth, height - headerHeight);
            }
            else // scale the first and last columns down to the available width
            {
                int availableWidthWithoutVerticalSB = width - tablePane.getLastScrollPane().getVerticalScrollBar().getPreferredSize().width;
                // Example: with width 200, first 100, last 150 and bar 20, the factor is 180 / 250
                // = 0.72. The first pane is then 72 and the last (int)(108 + 20) = 128, filling
                // the 200 exactly; rounding down can otherwise leave a pixel or so uncovered.
                double scaleDownFactor = (double)availableWidthWithoutVerticalSB / (firstColumnPrefSize.width + lastColumnPrefSize.width);

                int adjustedFirstColumnWidth = (int)(firstColumnPrefSize.width * scaleDownFactor);
                int adjustedLastColumnWidth = (int)(lastColumnPrefSize.width * scaleDownFactor + tablePane.getLastScrollPane().getVerticalScrollBar().getPreferredSize().width);
                
                tablePane.getFirstScrollPane().setBounds(x, y, adjustedFirstColumnWidth, height);
                tablePane.getMiddleScrollPane().setBounds(x + adjustedFirstColumnWidth, y, 0, height); // zero width hides the middle pane
                tablePane.getLastScrollPane().setBounds(x + adjustedFirstColumnWidth, y, adjustedLastColumnWidth, height);
            }
        }
    }

    @Override
    public void addLayoutComponent(Component comp, Object constraints)
    {
    }

    @Override
    public Dimension maximumLayoutSize(Container target)
    {
        // Maximum equals preferred, so a parent that honours the maximum will not stretch the
        // container past its preferred size.
        return preferredLayoutSize(target);
    }

    @Override
    public float getLayoutAlignmentX(Container target)
    {
        // The container is centred on both axes.
        return 0.5f;
    }

    @Override
    public float getLayoutAlignmentY(Container target)
    {
        return 0.5f;
    }

    @Override
    public void invalidateLayout(Container target)
    {
    }
}
