package talrenex;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.SwingUtilities;

import jfix.TrailingKey;
import jutils.thread.DelayedRunner;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * The model of an ExecTable: the rows of a ExecRowsModel, with the columns of the window's column
 * manager, the updates that arrive while the reports load, and the resort that follows them.
 */
public class ExecTableModel extends ExecRowsModel {
    private final ExecTableColumnMgr columnMgr;
    private final ExecDisplayField texts = new ExecDisplayField();
    private final Set<OrderRow> pendingRows = new HashSet<OrderRow>();
    private final DelayedRunner refresher = DelayedRunner.create(250, new Runnable() {
        public void run() {
            refreshView();
        }
    });
    private final Runnable resortTask = new Runnable() {
        public void run() {
            resort();
        }
    };
    private final PaintMonitor paintMonitor = new PaintMonitor();
    private ActivityTimer progress;
    private boolean initialLoad = true;
    private boolean resortPending;
    private final ExecTableColumnCollection shown = new ExecTableColumnCollection();

    public ExecTableModel(ExecTableColumnMgr columnMgr) {
        super(columnMgr.getColumns());
        this.columnMgr = columnMgr;
    }

    /**
     * Counts the paints of the table; the first one after a load starts is traced.
     */
    public class PaintMonitor {
        private int paints;

        public void onPaint() {
            if (paints++ == 0) {
                trace(ExecTableModel.this, "first paint, " + getRowCount() + " rows");
            }
        }
    }

    public ExecTableColumnMgr getSettings() {
        return columnMgr;
    }

    public ExecTableColumnMgr getColumnManager() {
        return columnMgr;
    }

    /**
     * The columns the table shows: those of the manager that show now, in their order, so that model
     * column i is the i-th of them; taken again once the manager's shown columns change.
     */
    public ExecTableColumnCollection getColumnCollection() {
        ArColumnInfo visible = ExecTableColumnCollection.getVisibleList(columnMgr.getColumns());
        if (shown.getColumnList() != visible) {
            shown.setColumnList(visible);
        }
        return shown;
    }

    @Override
    public int getColumnCount() {
        return getColumnCollection().getColumnCount();
    }

    @Override
    public String getColumnName(int column) {
        return getColumnCollection().getColumn(column).getName();
    }

    /** The text of the cell: the row's value for the id of the column. */
    @Override
    public Object getValueAt(int rowIndex, int columnIndex) {
        return texts.format(getColumnCollection().getColumn(columnIndex).getColId(), getRow(rowIndex));
    }

    public int getColumnWidth(int column) {
        return getColumnCollection().getColumn(column).getWidth();
    }

    /** A column the collection does not name (index -1) keeps no width. */
    public void setColumnWidth(int column, int width) {
        if (column >= 0 && column < getColumnCollection().getColumnCount()) {
            getColumnCollection().getColumn(column).setWidth(width);
        }
    }

    public PaintMonitor getPaintMonitor() {
        return paintMonitor;
    }

    public OrderRow findRow(int index) {
        return getRow(index);
    }

    /** Only top-level rows are selected; a child row leads to its expanded ancestor. */
    public boolean isSelectableRow(int index) {
        OrderRow row = getRow(index);
        return row != null && row.getParent() == null;
    }

    /** A highlighted row that is not selected is shown in bold. */
    public Component decorate(ExecTable table, Component comp, int row, int col, boolean selected) {
        OrderRow r = getRow(row);
        if (r != null && !selected && r.isHighlighted()) {
            comp.setFont(comp.getFont().deriveFont(Font.BOLD));
        }
        return comp;
    }

    /** The full text of the cell, for cells too narrow to show it; an empty cell has no tip. */
    public String getToolTip(int row, int column, MouseEvent e) {
        OrderRow r = getRow(row);
        if (r == null || column < 0 || column >= getColumnCount()) {
            return null;
        }
        String text = String.valueOf(texts.format(getColumnCollection().getColumn(column).getColId(), r));
        return text.isEmpty() ? null : text;
    }

    /**
     * A click on the price cell of a report that waits for a refresh takes the refresh; it is
     * handled then, and only then.
     */
    public boolean handleCellClick(int column, int row, MouseEvent e) {
        OrderRow r = getRow(row);
        if (r == null || r.getOrder() == null || !r.getOrder().isPendingRefresh()) {
            return false;
        }
        refreshReport(r.getOrder());
        return true;
    }

    /** The trailing key of the report, or null when it has none. */
    public static TrailingKey getTrailingKey(ExecReportElement report) {
        return report == null ? null : report.getTrailingKey();
    }

    /** The report's pending refresh is taken: its flag is cleared and its row updated. */
    public void refreshReport(ExecReportElement report) {
        report.refresh(false);
        onRowUpdate(report, true);
    }

    /** A row expands only when it is expandable and the caller asks for it. */
    public boolean prepareExpand(OrderRow row, boolean expand) {
        return expand && row.isExpandable();
    }

    public void runExpand(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /**
     * Each row takes its report's values again; the rows are laid out anew (an expanded row's
     * fills below it) and shown.
     */
    public void rebuildRows() {
        for (OrderRow row : getRows(this)) {
            row.updateValues(row.isExpanded());
        }
        layOut();
        refreshView();
    }

    public void refreshView() {
        refresh(this);
    }

    public void resort() {
        sort();
    }

    /**
     * A click on the first sort column turns its direction; another column becomes the first key
     * and the earlier keys move down.
     */
    public void toggleSort(int columnId) {
        ExecSortKey first = getSortKey(1);
        if (first.getColumn() == columnId) {
            setSortKeys(new ExecSortKey(columnId, !first.isAscending()), getSortKey(2), getSortKey(3));
        } else {
            setSortKeys(new ExecSortKey(columnId, true), first, getSortKey(2));
        }
    }

    /**
     * The report's row takes its values. After the initial load an update asks for a resort,
     * which runs once the current batch of updates is through.
     */
    public void updateRow(ExecReportElement report, boolean initial) {
        onRowUpdate(report, true);
        if (!initial) {
            synchronized (this) {
                for (OrderRow row : getRows(this)) {
                    if (row.getOrder() == report) {
                        pendingRows.add(row);
                    }
                }
            }
            resortPending = true;
        }
    }

    /** The pending flags of the released reports are cleared: the view shows them. */
    public void onReleaseFinished() {
        refreshView();
    }

    /** While the reports load, the view is refreshed each second so that rows show as they come. */
    @Override
    public void onStart() {
        initialLoad = true;
        paintMonitor.paints = 0;
        if (progress == null) {
            progress = ActivityTimer.create(1000, refresher::trigger);
            progress.setRepeats(true);
        }
        progress.start();
        super.onStart();
    }

    static List<OrderRow> getRows(ExecTableModel model) {
        List<OrderRow> rows = new ArrayList<OrderRow>();
        synchronized (model) {
            for (int i = 0; i < model.getRowCount(); i++) {
                rows.add(model.getRow(i));
            }
        }
        return rows;
    }

    static Set<OrderRow> getPendingRows(ExecTableModel model) {
        return model.pendingRows;
    }

    static DelayedRunner getRefresher(ExecTableModel model) {
        return model.refresher;
    }

    static ActivityTimer getProgress(ExecTableModel model) {
        return model.progress;
    }

    static Runnable getResortTask(ExecTableModel model) {
        return model.resortTask;
    }

    static boolean isInitialLoad(ExecTableModel model) {
        return model.initialLoad;
    }

    static void setInitialLoad(ExecTableModel model, boolean initialLoad) {
        model.initialLoad = initialLoad;
    }

    static boolean isResortPending(ExecTableModel model) {
        return model.resortPending;
    }

    static void setResortPending(ExecTableModel model, boolean resortPending) {
        model.resortPending = resortPending;
    }

    static void trace(ExecTableModel model, String text) {
        jutils.Log.log("ExecTableModel " + model.getColumnManager().getWinType() + ": " + text);
    }
}
