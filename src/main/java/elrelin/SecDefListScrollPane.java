/*
 * Scroll pane around a presenter's list that sizes its height by rows and defers follow-up layout
 * work to the event thread. With token data present and the pane inside a FilterPanel, its minimum
 * and maximum heights come from the list's fixed cell height and the presenter's item count; when
 * detached it uses the superclass sizes. doLayout queues a ResetLayoutTask and will not queue
 * another until layoutDone clears the pending flag. It queues nothing while the presenter's layout
 * state is INACTIVE or FROZEN.
 */
package elrelin;

import java.awt.Dimension;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

final class SecDefListScrollPane extends JScrollPane {
    //\-------------------------------------------------------------------------------------------------------

    final    FilterColumn presenter;
    /**
     * True from the moment a ResetLayoutTask is queued until layoutDone resets it, so no second
     * task is queued while one waits.
     */
    private boolean              layoutPending;

    /**
     * Upper bound on the row count used for the minimum height.
     */
    private static final int defaultVisibleRows = 3;

    //\-------------------------------------------------------------------------------------------------------

    private boolean isDetached() {
        // Detached means no FilterPanel ancestor, for example before the pane is added to one.
        return SwingUtilities.getAncestorOfClass(FilterPanel.class, this) == null;
    }

    //\-------------------------------------------------------------------------------------------------------

    private JList getList() {
        return presenter.getList();
    }

    //\-------------------------------------------------------------------------------------------------------

    private int getRowHeight() {
        // The size calculations need a fixed cell height set on the list; JList returns -1 when
        // none is set.
        return getList().getFixedCellHeight();
    }

    //\-------------------------------------------------------------------------------------------------------

    private SecDefListScrollPane(FilterColumn presenter) {
        // The vertical bar appears only when needed and the horizontal bar never does, so the list
        // width follows the pane.
        super(presenter.getList(),
                JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,
                JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
        );
        this.presenter = presenter;
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public Dimension getMinimumSize() {
        boolean logged;

        int size;
        int rows;

        logged = BatchDefinition.getTokens() != null;
        // size holds the detached flag first and, for an attached pane, the item count afterwards.
        size = isDetached() ? 1 : 0;

        if (logged) {
            if (size != 0) {
                return super.getMinimumSize();
            }
            size = presenter.getItems().size();
        }

        // One extra row of height is added below the visible rows.
        rows = Math.min(size + 1, defaultVisibleRows);
        // Worked example: 1 item gives min(2, 3) = 2 rows and a height of 3 row heights; 5 items
        // give 3 rows and 4 row heights. The width is fixed at 100.
        return new Dimension(100, rows * getRowHeight() + getRowHeight());
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public Dimension getMaximumSize() {
        boolean logged;

        int size;

        logged = BatchDefinition.getTokens() != null;
        size = isDetached() ? 1 : 0;

        if (logged) {
            if (size != 0) {
                return super.getMaximumSize();
            }
            size = presenter.getItems().size();
        }

        // The maximum height is one row per item, e.g. 5 items at 18 pixels give 90, while the
        // width stays the superclass maximum.
        return new Dimension(super.getMaximumSize().width, size * getRowHeight());
    }

    //\-------------------------------------------------------------------------------------------------------

    @Override
    public void doLayout() {
        boolean logged;

        logged = BatchDefinition.getTokens() != null;
        // The standard layout always runs; the checks below only decide whether deferred work is
        // queued.
        super.doLayout();

        if (logged) {
            if (presenter.getLayoutState() == LayoutState.INACTIVE) {
                return;
            }
        }
        if (logged) {
            if (layoutPending) {
                return;
            }
        }
        if (logged) {
            if (presenter.getLayoutState() == LayoutState.FROZEN) {
                return;
            }
        }
        // Set before queuing, so layouts that happen before the task runs don't queue another.
        layoutPending = true;

        // Run the deferred layout work on the event thread
        SwingUtilities.invokeLater(new ResetLayoutTask(this));
    }

    //\-------------------------------------------------------------------------------------------------------

    SecDefListScrollPane(FilterColumn presenter, ListScrollPaneAccess access) {
        // Package constructor that delegates to the private one.
        this(presenter);
    }

    //\-------------------------------------------------------------------------------------------------------

    static JList listOf(SecDefListScrollPane pane) {
        return pane.getList();
    }

    //\-------------------------------------------------------------------------------------------------------

    static void layoutDone(SecDefListScrollPane pane) {
        // Clears the pending flag so that the next doLayout can queue a new ResetLayoutTask.
        pane.layoutPending = false;
    }

    //\-------------------------------------------------------------------------------------------------------
} // end of elrelin.SecDefListScrollPane
