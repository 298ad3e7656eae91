/*
 * Lays out the filter model's items in one of three forms depending on the panel's width: a single
 * horizontal row, two stacked rows, or a single row inside a horizontally scrolling pane.
 * refresh() rebuilds the single row, records its minimum width as the threshold, and then picks
 * the form; a resize listener added in initLayout and the static relayout hook repeat that choice.
 * When a row still does not fit in two-row form, its items are switched to their selected state
 * through BooleanCallback. The owner supplies the items and the color style.
 */
package feature.blotter;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ColorUtils;

import veldaren.wintab.WintabColorSchemaStyle;

class ColumnsPanel extends JPanel
{
    private final JPanel leftColumn = new JPanel();
    private final JPanel rightColumn = new JPanel();
    private final JPanel stackPanel = new JPanel();
    /**
     * The vertical bar is never shown and the horizontal bar is always shown; this pane is used
     * only when even the chosen layout is too wide.
     */
    private final JScrollPane scrollPane = new JScrollPane(JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);

    /**
     * Minimum width of the single-row layout with every item deselected, measured in refresh().
     */
    private int minWidth;
    private boolean twoColumn;

    private ColumnsPanel(FilterModel owner)
    {
        super();
        this.owner = owner;
    }

    public void initLayout()
    {
        setLayout(new BorderLayout());

        // Both "columns" are horizontal rows that are stacked vertically in buildColumns.
        leftColumn.setLayout(new BoxLayout(leftColumn, BoxLayout.LINE_AXIS));
        rightColumn.setLayout(new BoxLayout(rightColumn, BoxLayout.LINE_AXIS));
        refresh();

        addComponentListener(new ColumnsResizeListener(this));
    }

    private void updateLayout()
    {
        int availableWidth = getSize().width;

        // A width of 0 means no size has been assigned yet and never triggers two rows; for
        // example, with minWidth 600 and a width of 450 the items split into two rows.
        if ((availableWidth != 0) && availableWidth < minWidth)
        {
            twoColumn = true;
        }
        else if (twoColumn)
        {
            buildStack();
        }
        else if (scrollPane.getViewport().getView() == stackPanel)
        {
            removeAll();
            add(stackPanel, BorderLayout.CENTER);
        }

        if (twoColumn)
        {
            splitColumns();
        }

        // still too wide: show the items in a single scrollable row
        if (stackPanel.getMinimumSize().getWidth() > availableWidth)
        {
            removeAll();
            buildStack();
            scrollPane.setViewportView(stackPanel);
            add(scrollPane, BorderLayout.CENTER);
        }
        applyColorScheme();

        revalidate();

        repaint();
    }

    private void splitColumns()
    {
        // Every item starts deselected so the first measurement uses the normal texts.
        setSelectedRecursive(stackPanel, false);

        buildColumns();

        boolean changed = false;
        int available = getSize().width;

        // Each row that is still too wide has its items selected, and the columns are rebuilt so
        // the layout uses the changed items.
        if (leftColumn.getMinimumSize().width > available)
        {
            setSelectedRecursive(leftColumn, true);
            changed = true;
        }
        if (rightColumn.getMinimumSize().width > available)
        {
            setSelectedRecursive(rightColumn, true);
            changed = true;
        }

        if (changed)
        {
            buildColumns();
        }
    }

    private void buildColumns()
    {
        removeAll();
        stackPanel.removeAll();
        stackPanel.setLayout(new BoxLayout(stackPanel, BoxLayout.PAGE_AXIS));

        // Needs at least three items: with fewer, limit() gets a negative size or get() an invalid
        // index. For 7 items, indexes 0–4 go to the left row (glue after 0–3), and indexes 5 and 6
        // go to the right row after leading glue.
        int count = FilterModel.getItems(owner).size();
        leftColumn.removeAll();
        FilterModel.getItems(owner).stream().limit(count - 2 - 1).forEach(this::addToLeft);
        // Adding a component to a new parent takes it out of the stack, so each item appears in
        // exactly one row.
        leftColumn.add(FilterModel.getItems(owner).get(count - 2 - 1));
        leftColumn.setAlignmentX(Component.RIGHT_ALIGNMENT);

        rightColumn.removeAll();
        rightColumn.add(Box.createHorizontalGlue());
        FilterModel.getItems(owner).stream().skip(count - 2).forEach(rightColumn::add);
        rightColumn.setAlignmentX(Component.RIGHT_ALIGNMENT);

        stackPanel.add(leftColumn);
        stackPanel.add(Box.createRigidArea(new Dimension(0, 5)));
        stackPanel.add(rightColumn);

        add(stackPanel, BorderLayout.CENTER);
        twoColumn = true;
    }

    private void buildStack()
    {
        removeAll();
        setSelectedRecursive(stackPanel, false);

        stackPanel.removeAll();
        // All items are placed in a single horizontal row, in the owner's order.
        stackPanel.setLayout(new BoxLayout(stackPanel, BoxLayout.LINE_AXIS));

        FilterModel.getItems(owner).stream().forEach(stackPanel::add);

        add(stackPanel, BorderLayout.CENTER);
        twoColumn = false;
    }

    public void refresh()
    {
        buildStack();
        // Measured right after buildStack deselected everything, so the threshold reflects the
        // normal texts.
        minWidth = stackPanel.getMinimumSize().width;

        updateLayout();
    }

    /**
     * Walks depth-first: every BooleanCallback receives the flag, and every container passes it on
     * to each child.
     */
    private void setSelectedRecursive(Component component, boolean selected)
    {
        if (component instanceof BooleanCallback)
            ((BooleanCallback) component).setSelected(selected);
        if (!(component instanceof Container))
            return;
        Arrays.asList(((Container) component).getComponents()).forEach(c -> applySelected(selected, c));
    }

    private void applyColorScheme()
    {
        WintabColorSchemaStyle style = owner.getBlotterPanel().getSelectionContent().getColorStyle();
        // The default style leaves the background unchanged.
        if (style != WintabColorSchemaStyle.DEFAULT)
        {
            ColorUtils.applyBackground(stackPanel, style.background());
        }
    }

    private void applySelected(boolean select, Component component)
    {
        setSelectedRecursive(component, select);
    }

    private void addToLeft(Component component)
    {
        leftColumn.add(component);
        leftColumn.add(Box.createHorizontalGlue());
    }

    final FilterModel owner;
    ColumnsPanel(FilterModel owner, ResetSelectionListener listener)
    {
        this(owner);
        // Clicks on the panel go to the given reset listener.
        addMouseListener(listener);
    }

    static void relayout(ColumnsPanel panel)
    {
        panel.updateLayout();
    }
}
