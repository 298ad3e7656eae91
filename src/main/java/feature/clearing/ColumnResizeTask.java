/*
 * Runs after applyColumnWidths has updated the columns. It sets the table viewport to the computed
 * visible height at a fixed width of 200 and repacks the dialog only when that height changed. If
 * requested, it scrolls the marked row into view. It turns the vertical scroll bar back on when
 * the dialog is shorter than the table plus the search field.
 */
package feature.clearing;

import java.awt.Dimension;

import javax.swing.ScrollPaneConstants;

/**
 * Adjusts the table viewport size and the scroll bar policy after the columns changed.
 */
class ColumnResizeTask implements Runnable {

    final boolean scrollToSelection;
    final ClearingTableListener owner;

    ColumnResizeTask(ClearingTableListener owner, boolean scrollToSelection) {
        this.owner = owner;
        this.scrollToSelection = scrollToSelection;

    }

    @Override
    public void run() {
        // Repacking only when the preferred height actually differs avoids resizing the dialog on
        // calls that change nothing.
        final int height = ClearingScrollPane.calcVisibleHeightOf(owner.table);
        if (ClearingScrollPane.getTableOf(owner.table)
                .getPreferredScrollableViewportSize().height != height) {
            ClearingScrollPane.getTableOf(owner.table)
                    .setPreferredScrollableViewportSize(
                            new Dimension(200, height));
            ClearingTableListener.getDialog(owner).pack();
        }
        // Scrolling happens only when scrollToSelection is true. A marked row of -1 means nothing
        // to scroll to.
        if (scrollToSelection) {
            if (ClearingScrollPane.getTableOf(owner.table)
                    .getMarkedRow() != -1) {
                ClearingScrollPane.getTableOf(owner.table).scrollRectToVisible(
                        ClearingScrollPane
                                .getTableOf(owner.table)
                                .getCellRect(
                                        ClearingScrollPane
                                                .getTableOf(owner.table)
                                                .getMarkedRow(), 0, true));
            }
        }
        // The search field adds its preferred height, or 0 when there is none. For example, a
        // dialog 300 high, a table 280 high and a field 25 high give 305 > 300, so the scroll bar
        // is set to ALWAYS. Otherwise it keeps the NEVER policy set earlier.
        if ((ClearingTableListener.getDialog(owner).getHeight()) < ClearingScrollPane
                .getTableOf(owner.table).getHeight()
                + (ClearingScrollPane.getSearchField(owner.table) == null ? 0
                        : ClearingScrollPane.getSearchField(owner.table)
                                .getPreferredSize().height)) {
            ClearingScrollPane.getScrollPaneOf(owner.table)
                    .setVerticalScrollBarPolicy(
                            ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
        }
    }
}
