/*
 * Shows execution reports from an ExecTableModel in a Swing table, draws chosen columns with price
 * or styled renderers, and turns clicks into row expansion, trailing-key value callbacks and
 * report refreshes. The constructor registers listeners on the header, column model,
 * configuration, settings and font manager, and destroy removes them using the same field
 * instances. A column drag builds a clone of the column settings in savedColumns, and the next
 * mouse release commits it in one step. Rows register the report they show in a concurrent map so
 * a report can be mapped back to its row. Many branches depend on ControlFlags.primaryMode() and
 * secondaryMode().
 */
package talrenex;

import feature.font.FontAdjustmentListener;
import feature.font.FontType;

import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Observer;

import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.popup.ModeFlags;

import jcolumn.PriceTextRenderer;
import jcolumn.style.StyleDecoratedRenderer;

import jfix.TrailingKey;

import belvalio.event.SettingListener;

import jtable.basic.ActiveTable;
import jtable.basic.ColumnResizeSource;
import jtable.basic.FocusRegistry;
import jtable.basic.TableHelper;
import jtable.layout.ScalableLayout;

import veldaren.EventUtils;
import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.LookAndFeelSettings;
import veldaren.table.CellActionMouseHandler;

import trader.action.TraderAction;
import trader.common.ComponentFactory;
import trader.common.tag.TagType;
import trader.configuration.ConfigListener;

import twslaunch.trader.common.AccountSearchListener;

import jutils.Log;

public class ExecTable extends ActiveTable implements ScalableLayout {
    /**
     * Shared by every ExecTable; setupColumns gives this to column id 50 and priceRenderer to ids
     * 6 and 49.
     */
    public static final StyleDecoratedRenderer styledRenderer = new StyleDecoratedRenderer();
    public static final PriceTextRenderer priceRenderer = new PriceTextRenderer();
    /**
     * Fixed pixel width of the action column; setupColumns sets both its min and max to this value
     * and makes it not resizable.
     */
    private static final int actionColumnWidth = 34;

    /**
     * Created lazily by getMouseHandler and used only for clicks on column id 50.
     */
    private CellActionMouseHandler mouseHandler;

    private final ExecTableModel tableModel;
    /**
     * Listeners are held in fields so destroy can remove the exact instances the constructor
     * added.
     */
    private final FontListener themeListener = new FontChangeListener(this);
    private final TableColumnModelListener columnListener = new ColumnMoveListener(this);

    /**
     * Replaced by setPopupAction, which destroys the previous menu first; destroy tears down the
     * last one.
     */
    private ModeFlags popup;
    /**
     * Holds the MouseListenerRemover built in initHeaderListener; destroy calls its destroy to
     * detach the header sort listener.
     */
    private AccountSearchListener headerPopup;
    /**
     * Null except during a column drag; holds a clone of the settings columns that collects every
     * move until onMouseReleased commits it.
     */
    protected ExecTableColumnCollection savedColumns;


    /**
     * Receives trailing-key values from clicks on column id 25; while null, those clicks do
     * nothing.
     */
    private ValueClickListener clickListener;
    /**
     * Final because the constructor assigns it once; destroy removes it from the configuration's
     * setting events.
     */
    private final SettingListener settingListener;
    private final Observer modelObserver = new ModelObserver(this);

    private FontAdjustmentListener fontObserver = new FontAdjustListener(this);
    private final ConfigListener configListener = new ConfigChangeListener(this);


    public ExecTableModel getExecModel() {
        return tableModel;
    }

    /**
     * Font group used when the table has no owning ExecWindow; subclasses can override it to
     * follow a different group.
     */
    protected FontType getFontType() {
        return FontType.TRADE_LOG;
    }

    public void setClickListener(ValueClickListener clickListener) {
        this.clickListener = clickListener;
    }

    protected static ClientApp getClientApp() {
        return ClientApp.getInstance();
    }

    public ExecTable(ExecTableModel tableModel) {
        // Passes null so the two-argument constructor receives no column model.
        this(tableModel, null);
    }

    public ExecTable(ExecTableModel tableModel, TableColumnModel columns) {
        super(tableModel, columns);
        this.tableModel = tableModel;

        // Reordering stays enabled because dragged columns are tracked through columnListener and
        // saved to settings.
        getTableHeader().setReorderingAllowed(true);
        getTableHeader().setDefaultRenderer(ExecHeaderRenderer.HEADER_RENDERER);
        setBackground(LookAndFeelSettings.getInstance().getTableBackground());

        // Renderers and preferred widths are applied before the helpers and listeners below see
        // the table.
        applyColumnRenderers();
        ComponentFactory.prepare(this);
        // Read once so both registration blocks below use the same value; destroy reads
        // ControlFlags.primaryMode() again to choose what to undo.
        int mode = ControlFlags.primaryMode();
        this.tableModel.getSettings().registerObserver(modelObserver);
        ComponentFactory.register(this);
        TableHelper.update(this, false);

        addMouseListener(new ExecTableMouseListener(this));

        addKeyListener(new TableKeyListener(this));
        if (mode != 0) {
            // Registering only when absent keeps the table from appearing twice in FocusRegistry.
            if (!FocusRegistry.isRegistered(this))
                FocusRegistry.register(this);
            getClientApp().getConfiguration().addListener(configListener);
            initHeaderListener();
            getColumnModel().addColumnModelListener(columnListener);
        }

        // Null when the table is not inside an ExecWindow, for example before it is added to one;
        // destroy repeats this lookup to pick which font registrations to remove.
        ExecWindow f = getOwnerWindow();

        if (mode != 0) {
            // Inside an ExecWindow the table follows the window's font listener and the TRADE_LOG
            // group; otherwise it follows getFontType(), which a subclass may change.
            if (f != null) {
                f.addFontListener(themeListener);
                getClientApp().getFontManager().addFontListener(FontType.TRADE_LOG, themeListener);
                getClientApp().getFontManager().addFontObserver(FontType.TRADE_LOG, fontObserver);
            } else {
                getClientApp().getFontManager().addFontListener(getFontType(), themeListener);
                getClientApp().getFontManager().addFontObserver(getFontType(), fontObserver);
            }
        } else {
            getClientApp().getFontManager().addFontObserver(getFontType(), fontObserver);
        }

        settingListener = new SettingChangeListener(this);
        getClientApp().getConfiguration().getSettingEvents().add(settingListener); // observes preference updates

        addMouseMotionListener(new TableMouseMotionListener(this));
    }

    CellActionMouseHandler getMouseHandler() {
        int mode = ControlFlags.primaryMode();
        if (mode != 0) {
            // Created on first use, so tables that never see a column 50 click never allocate a
            // handler.
            if (mouseHandler == null)
                mouseHandler = new CellActionMouseHandler();
        }
        return mouseHandler;
    }

    @Override
    public void onColumnResized(ColumnResizeSource src) {
        int mode = ControlFlags.primaryMode();
        // Only resizes made by the user change the settings; each settings column at a view
        // column's index gets doubleWidth(0.0).
        if (src == ColumnResizeSource.USER) {
            for (int i = 0; i < columnModel.getColumnCount(); i++) {
                tableModel.getSettings().getColumns().getColumn(i).doubleWidth(0.0);
                if (mode == 0) {
                    break;
                }
            }
        }
    }

    private void onColumnMoved(TableColumnModelEvent e) {
        int mode = ControlFlags.primaryMode();
        int fromIndex = e.getFromIndex();
        int toIndex = e.getToIndex();
        // DefaultTableColumnModel fires columnMoved at every drag step, even when the column has
        // not crossed a neighbour, so equal indices mean nothing moved.
        if (fromIndex == toIndex) {
            return;
        }
        // The first real move clones the settings columns; later moves in the same drag act on
        // that clone, so a drag from 2 to 4 applies 2→3 and then 3→4 to it.
        if (mode != 0 && savedColumns == null) {
            savedColumns = tableModel.getSettings().getColumns().clone();
        }
        savedColumns.moveColumn(fromIndex, toIndex);
    }


    private ExecWindow getOwnerWindow() {
        Window w;
        w = Log.getWindow(this);
        int mode = ControlFlags.secondaryMode();
        // Returns null unless the window holding the table is an ExecWindow.
        if (mode == 0 && !(w instanceof ExecWindow)) {
            return null;
        }
        return (ExecWindow) w;
    }

    private void onMouseReleased() {
        if (ControlFlags.primaryMode() != 0) {
            // A release with no drag in progress leaves the settings untouched.
            if (savedColumns == null)
            {
                return;
            }
            // Commits every move of the drag at once; clearing savedColumns afterwards makes the
            // next drag start from a fresh clone.
            tableModel.getSettings().setColumns(savedColumns);
        }
        savedColumns = null;
    }


    protected void selectRowAt(MouseEvent e) {
        int mode = ControlFlags.primaryMode();
        int row;
        // row first holds 1 for a popup trigger, then the selected row count, then the row under
        // the pointer.
        row = e.isPopupTrigger() ? 1 : 0;
        if (mode != 0) {
            if (row == 0) {
                return;
            }
            row = getSelectedRows().length;
        }
        if (mode != 0) {
            // With two or more rows selected the selection is kept, so a popup acts on all of
            // them; with zero or one, the row under the pointer becomes the only selection.
            if (row > 1) {
                return;
            }
            row = rowAtPoint(e.getPoint());
        }
        if (row == -1) {
            return;
        }
        setRowSelectionInterval(row, row);
    }

    @Override
    protected void paintComponent(Graphics g) {
        super.paintComponent(g);
        // Tells the model's paint monitor after each completed paint.
        tableModel.getPaintMonitor().onPaint();
    }

    public void applyColumnRenderers() {
        // Called again by scaleColumns so changed widths in the model reach the column model as
        // preferred widths.
        setupColumns(getColumnModel(), tableModel);
        TableHelper.update(this, false);
    }

    public void saveColumnWidths() {
        ExecTableColumnCollection columns = tableModel.getColumnCollection();
        TableColumnModel colmod = getColumnModel();
        int i = 0;
        int mode = ControlFlags.primaryMode();
        while (i < colmod.getColumnCount()) {
            TableColumn col = colmod.getColumn(i);
            // Columns are matched by header text, not view position, so widths are stored per
            // column after any reordering.
            int columnId = columns.indexOf((String) col.getHeaderValue());
            int w = col.getWidth();
            tableModel.setColumnWidth(columnId, w);
            i++;
            if (mode == 0) {
                break;
            }
        }
    }

    /**
     * Static so it can set up any column model built for the model; each model column is found by
     * its name, so column identifiers must equal the names or getColumnIndex throws
     * IllegalArgumentException.
     */
    public static void setupColumns(TableColumnModel columns, ExecTableModel tableModel) {
        boolean resizable;
        int mode;
        DefaultTableCellRenderer renderer;
        mode = ControlFlags.primaryMode();
        int columnCount = tableModel.getColumnCount();
        for (int i = 0; i < columnCount; i++) {
            String columnName = tableModel.getColumnName(i);
            TableColumn col = columns.getColumn(columns.getColumnIndex(columnName));
            // Chosen by column id: 6 and 49 draw prices, 50 uses the styled renderer, all others
            // the default ExecCellRenderer.
            switch (tableModel.getColumnCollection().getColumn(i).getColId())
            {
                case 6:
                case 49:
                    renderer = priceRenderer;
                    break;
                case 50:
                    renderer = styledRenderer;
                    break;
                default:
                    renderer = talrenex.ui.ExecCellRenderer.DEFAULT;
                    break;
            }
            if (mode == 0) {
                renderer = talrenex.ui.ExecCellRenderer.DEFAULT;
            }
            col.setCellRenderer(renderer);
            col.setPreferredWidth(tableModel.getColumnWidth(i));
            // True only for the action column, which is pinned to actionColumnWidth and cannot be
            // resized.
            resizable = TagType.ACTION.getName().equals(columnName);
            if (mode != 0) {
                if (resizable) {
                    col.setMaxWidth(actionColumnWidth);
                    col.setMinWidth(actionColumnWidth);
                    col.setResizable(false);
                }

            }
            if (mode == 0) {
                break;
            }
        }
    }

    public ColumnInfo getColumnInfoAt(MouseEvent e) {
        // Turns the x position into a view column and then a model index, so the result is right
        // after the user reorders columns.
        int idx = convertColumnIndexToModel(columnModel.getColumnIndexAtX(e.getX()));
        return getExecModel().getColumnCollection().getColumn(idx);
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int col) {
        Component comp = super.prepareRenderer(renderer, row, col);
        // The model gets the prepared component with the cell's selection state and may change or
        // replace it.
        return tableModel.decorate(this, comp, row, col, this.isCellSelected(row, col));
    }

    public void setPopupAction(TraderAction action) {
        if (ControlFlags.primaryMode() != 0) {
            if (this.popup != null) {
                // The old menu is destroyed before replacement so only one popup per table stays
                // alive.
                this.popup.destroy();
            }

            this.popup = new ExecPopupMenu(this, action);
        }
        // The new menu takes the table's theme key; later changes reach it through setThemeKey.
        this.popup.getPopupMenu().setThemeKey(getThemeKey());
    }

    private void initHeaderListener() {
        // The same listener instance is handed to the remover, which takes it off the header.
        ColumnSortMouseListener listener = new ColumnSortMouseListener(this);
        this.getTableHeader().addMouseListener(listener);
        this.headerPopup = new MouseListenerRemover(this, listener);
    }

    private void handleMouseClick(MouseEvent e) {
        int mode;
        int flow = ControlFlags.secondaryMode();
        Point p = e.getPoint();
        int col = columnAtPoint(p);
        int row = col;
        // With secondaryMode zero, clicks outside any cell return at once and col becomes a model
        // index via modelIndex.
        if (flow == 0) {
            if (col == -1) {
                return;
            }
            row = rowAtPoint(p);
        }
        int modelIndex = row;
        if (flow == 0) {
            if (row == -1) {
                return;
            }
            modelIndex = convertColumnIndexToModel(col);
        }
        ColumnInfo ci = getExecModel().getColumnCollection().getColumn(modelIndex);
        if (flow == 0 && ci == null) {
            return;
        }
        int columnId = ci.getColId();
        OrderRow r = getExecModel().getRow(row);
        if (flow == 0) {
            // Dispatch by column id: 0 toggles expansion, 1 goes to the model and the event is
            // consumed only when the model handled it, 25 reports a trailing-key value, 50 goes to
            // the cell action handler.
            switch (columnId) {
                case 0: {
                    toggleRow(row);
                    break;
                }
                case 1: {
                    if (!getExecModel().handleCellClick(modelIndex, row, e)) break;
                    EventUtils.markConsumed(e);
                    break;
                }
                case 25: {
                    if (r == null || this.clickListener == null) break;
                    TrailingKey nextBin = ExecTableModel.getTrailingKey(r.getOrder());
                    if (nextBin != null) {
                        // Example: a cell at x=100 with width 80 splits at 140, so a click at
                        // x=130 sends the trailing key's value and one at x=150 the order's own
                        // value.
                        Rectangle rect = getCellRect(row, col, false);

                        // the left half of the cell picks the trailing key, the right half the order's own value
                        if (p.getX() < rect.x + rect.width / 2) {
                            clickListener.onValueClick(nextBin.getValue());
                        } else {
                            clickListener.onValueClick(r.getOrder().getTrailingKeyValue());
                        }
                    } else {
                        clickListener.onValueClick(r.getOrder().getTrailingKeyValue());
                    }
                    break;
                }
                case 50: {
                    this.getMouseHandler().handleClick(this, true, r, e);
                    break;
                }
            }
        }
        if (flow == 0) {
            if (r == null) {
                return;
            }
        }
        boolean multiRow = r.isMultiRowGroup();
        if (flow == 0) {
            // Toggling a multi-row group on column 0 stops here, so expanding or collapsing a
            // group does not refresh its reports.
            if (columnId == 0 && multiRow) {
                return;
            }
        } else if (columnId != 0) {
            return;
        }

        ExecReportElement er = r.getOrder();
        // A report is refreshed only if it is pending a refresh and not late; each refreshed
        // report is also marked seen by its exec id.
        mode = er.isPendingRefresh() ? 1 : 0;
        if (flow == 0) {
            if (mode == 0) {
                return;
            }
            mode = !er.isLate() ? 1 : 0;
        }
        if (flow == 0) {
            if (mode == 0) {
                return;
            }
            tableModel.refreshReport(er);
            getClientApp().getExecutionTracker().markSeen(er.getExecId());
            mode = multiRow ? 1 : 0;
        }
        // For a multi-row group the same two checks are run on each child report.
        if (mode != 0) {
            Iterator iterator = r.getChildren().iterator();
            while (iterator.hasNext()) {
                ExecReportElement child = (ExecReportElement) iterator.next();
                mode = child.isPendingRefresh() ? 1 : 0;
                if (flow == 0) {
                    if (mode == 0) {
                        continue;
                    }
                    mode = !child.isLate() ? 1 : 0;
                }
                if (mode != 0) {
                    tableModel.refreshReport(child);
                    getClientApp().getExecutionTracker().markSeen(child.getExecId());
                }
                if (flow != 0) {
                    break;
                }
            }
        }
    }

    private void handleRowPress(MouseEvent e) {
        // Toggles whichever row is under the press point.
        this.toggleRow(this.rowAtPoint(e.getPoint()));
    }

    public void copySelectionToClipboard() {
        // Builds one line per selected row with tab-separated values in view column order; two
        // rows of three columns give "a\tb\tc\nd\te\tf\n", with no tab after the last value.
        StringBuffer buff = new StringBuffer();
        int mode = ControlFlags.secondaryMode();
        int numcols = this.getColumnCount();
        int numrows = this.getSelectedRowCount();
        int[] rowsselected = this.getSelectedRows();
        int j = 0;
        blckr: while (j < numrows) {
            int i = 0;
            while (i < numcols) {
                // StringBuffer.append(Object) writes a null cell value as the text "null".
                buff.append(this.getValueAt(rowsselected[j], i));
                if (mode == 0 && i < numcols - 1) {
                    buff.append("\t");
                }
                ++i;
                if (mode != 0) {
                    break;
                }
            }
            buff.append("\n");
            ++j;
            if (mode != 0) {
                break blckr;
            }
        }
        StringSelection stsel = new StringSelection(buff.toString());
        // The StringSelection is passed as both contents and owner of the system clipboard.
        Toolkit.getDefaultToolkit().getSystemClipboard().setContents(stsel, stsel);
    }

    /**
     * A collapsed row goes to selectNextRow, which starts its expansion; an expanded row collapses
     * and goes to selectAncestorRow.
     */
    private void toggleRow(int row) {
        int mode = ControlFlags.primaryMode();
        OrderRow r = getExecModel().getRow(row);
        if (mode != 0) {
            if (r == null) {
                return;
            }
        }
        // A collapsed row is handed to selectNextRow, which starts the expansion and returns
        // without collapsing it again.
        if (!r.isExpanded()) {
            selectNextRow(row, false);
            if (mode != 0) {
                return;
            }
        }

        // Collapse with select false so selection is handled once, by selectAncestorRow on the
        // original index.
        collapse(r, false);
        this.selectAncestorRow(row, false);
    }

    private void selectNextRow(int row, boolean bellow) {
        int flow = ControlFlags.secondaryMode();
        if (row < 0) {
            return;
        }
        OrderRow r = getExecModel().getRow(row);
        if (flow == 0 && r == null) {
            return;
        }
        int mode = r.isExpanded() ? 1 : 0;
        if (flow == 0) {
            if (mode == 0) {
                // prepareExpand can refuse, in which case the row stays collapsed and nothing is
                // run.
                if (!getExecModel().prepareExpand(r, true)) {
                    return;
                }
                // Expansion runs as an ExpandTask through the model, and nothing is selected at
                // this point.
                getExecModel().runExpand(new ExpandTask(this, r));
                return;
            }
            mode = bellow ? 1 : 0;
        }
        if (flow == 0) {
            if (mode == 0) {
                return;
            }
            mode = row;
        }
        // Selects the row just below if one exists: row 4 of 10 rows selects 5, row 9 of 10
        // selects nothing.
        if (mode < getExecModel().getRowCount() - 1) {
            this.getSelectionModel().setSelectionInterval(row + 1, row + 1);
        }
    }

    private void selectAncestorRow(int row, boolean bellow) {
        int flow = ControlFlags.secondaryMode();
        if (flow == 0) {
            if (row < 0) {
                return;
            }
            // A selectable row is selected directly; otherwise only a call with bellow true walks
            // upwards.
            if (getExecModel().isSelectableRow(row)) {
                getSelectionModel().setSelectionInterval(row, row);
                return;
            }
            if (!bellow) {
                return;
            }
        }
        // Walks up to the nearest expanded row: from row 7, with 6 collapsed and 5 expanded, row 5
        // is selected.
        for (int i = row; i >= 0; i--) {
            OrderRow r = tableModel.findRow(i);
            if (flow == 0) {
                if (r != null && r.isExpanded()) {
                    getSelectionModel().setSelectionInterval(i, i);
                    break;
                }
            }
            if (flow != 0) {
                break;
            }
        }
    }

    @Override
    public void destroy() {
        int mode;

        // Undoes the constructor's registrations; removing the same field instances is what takes
        // each listener off.
        ClientApp app = getClientApp();
        mode = ControlFlags.primaryMode();
        AccountSearchListener pending = popup;
        if (mode != 0) {
            if (pending != null) {
                popup.destroy();
            }
            pending = headerPopup;
        }
        // pending holds popup first and then headerPopup, so with primaryMode nonzero both menus
        // are torn down when present.
        if (pending != null) {
            headerPopup.destroy();
        }
        if (mode != 0) {
            if (settingListener != null) {
                app.getConfiguration().getSettingEvents().remove(settingListener);
            }
            app.getFontManager().removeFontObserver(FontType.TRADE_LOG, fontObserver);
        }
        this.tableModel.getSettings().unregisterObserver(modelObserver);
        app.getConfiguration().removeListener(configListener);
        // The owner window is looked up again; it must match the constructor's lookup for the
        // right font listeners to be removed.
        ExecWindow w = getOwnerWindow();
        if (mode != 0) {
            if (w != null) {
                w.removeFontListener(themeListener);
                app.getFontManager().removeFontListener(FontType.TRADE_LOG, themeListener);
                app.getFontManager().removeFontObserver(FontType.TRADE_LOG, fontObserver);
            }
            else {
                app.getFontManager().removeFontListener(getFontType(), themeListener);
                app.getFontManager().removeFontObserver(getFontType(), fontObserver);
            }
        }
        else {
            app.getFontManager().removeFontObserver(getFontType(), fontObserver);
        }
        getColumnModel().removeColumnModelListener(columnListener);
    }

    @Override
    public String getToolTipText(MouseEvent e) {
        int mode = ControlFlags.secondaryMode();
        int row = this.rowAtPoint(e.getPoint());
        int column = row;
        // Off any row or column the result is null, so no tooltip shows; otherwise the model
        // builds the text for the row and the model column.
        if (mode == 0) {
            if (row == -1) return null;
            column = this.columnAtPoint(e.getPoint());
        }
        if (column == -1) return null;
        return getExecModel().getToolTip(row, convertColumnIndexToModel(column), e);
    }

    protected void applyFont(Font font) {
        this.setFont(font);
        // The header font is stored under the header UI's HEADER_FONT_KEY client property instead
        // of being set on the header.
        this.getTableHeader().putClientProperty(JtsLFTableHeaderUI.HEADER_FONT_KEY, font);
        // Row height is 1.24 times the font size, truncated: size 12 gives 14.88, so 14 pixels.
        this.setRowHeight((int)((double)font.getSize() * 1.24));
    }

    protected void onFontUpdate() {
        int mode = ControlFlags.primaryMode();
        ExecWindow owner = getOwnerWindow();
        Font font;
        // Without an owning ExecWindow the table's own font group supplies the smaller font; with
        // one, the window's group does.
        if (mode != 0 && owner == null) {
            font = getFontType().smallerFont();
        } else {
            font = owner.getFontType().smallerFont();
        }
        this.applyFont(font);
    }

    @Override
    protected JTableHeader createDefaultTableHeader() {
        // The header is built with this table and its column model.
        return new ExecTableHeader(this, this.columnModel);
    }

    @Override
    public void setThemeKey(String key) {
        if (ControlFlags.primaryMode() != 0) {
            if (this.popup != null) {
                // The popup menu follows the table's theme before the table itself is updated.
                this.popup.getPopupMenu().setThemeKey(key);
            }
        }
        super.setThemeKey(key);
    }

    public void scaleColumns(float factor) {
        int i = 0;
        int l = tableModel.getColumnCount();
        int mode = ControlFlags.secondaryMode();
        while (i < l)  {
            ColumnInfo ci = this.tableModel.getColumnCollection().getColumn(i);
            // Widths are truncated after scaling: 100 × 0.75 gives 75 and 55 × 0.75 gives 41.
            ci.setWidth((int)((float)ci.getWidth() * factor));
            i++;
            if (mode != 0) {
                return;
            }
        }
        this.applyColumnRenderers();
    }

    public void fitColumnsToWidth(int width) {
        // The factor is the target width over the summed column widths: fitting 800 pixels of
        // columns into 600 gives 0.75.
        this.scaleColumns((float)width / (float)this.getTotalColumnWidth());
    }

    private int getTotalColumnWidth() {
        int sum;
        sum = 0;

        int mode = ControlFlags.secondaryMode();
        for (int i = 0; (i < tableModel.getColumnCount()); i++) {
            // Sums widths stored in the settings columns, not the current widths of the view
            // columns.
            sum += this.tableModel.getSettings().getColumns().getColumn(i).getWidth();
            if (mode != 0) {
                break;
            }
        }

        return sum;
    }

    @Override
    public void layoutToFitIfNotScaled(int parentWidth) {
        int mode = ControlFlags.secondaryMode();
        // Fits only when the columns were never scaled and auto-resize is off (0 is
        // JTable.AUTO_RESIZE_OFF).
        if (mode == 0 && !this.tableModel.getSettings().getColumns().isScaled() && (this.getAutoResizeMode() == 0)) {
            this.fitColumnsToWidth(parentWidth);
        }
        // Marked scaled on every call, so later calls never rescale the columns to a new parent
        // width.
        this.markScaled();
    }

    @Override
    public void markScaled() {
        this.tableModel.getSettings().getColumns().setScaled(true);
    }

    // Accessors used by the table's helper classes.
    static void notifyColumnMoved(ExecTable table, TableColumnModelEvent event) {
        table.onColumnMoved(event);
    }

    static ExecTableModel getModelOf(ExecTable table) {
        return table.tableModel;
    }

    static void handleRowPressOf(ExecTable table, MouseEvent event) {
        table.handleRowPress(event);
    }

    static void handleMouseClickOf(ExecTable table, MouseEvent event) {
        table.handleMouseClick(event);
    }

    static void selectAncestorRowOf(ExecTable table, int row, boolean bellow) {
        table.selectAncestorRow(row, bellow);
    }

    static void selectNextRowOf(ExecTable table, int row, boolean bellow) {
        table.selectNextRow(row, bellow);
    }

    static ConfigListener getConfigListenerOf(ExecTable table) {
        return table.configListener;
    }

    static TableColumnModel getColumnModelOf(ExecTable table) {
        return table.columnModel;
    }

    static void onMouseReleasedOf(ExecTable table) {
        table.onMouseReleased();
    }

    //--------------------------------------------------------------------------
    // What the rows of the table call on it.

    /** The option bit of the column manager that shows every row expanded. */
    static final int EXPAND_ALL = 1;

    /**
     * Concurrent so rows can register and unregister from any thread; ConcurrentHashMap rejects
     * null keys and values.
     */
    private final java.util.Map<ExecReportElement, OrderRow> rowsByReport = new java.util.concurrent.ConcurrentHashMap<ExecReportElement, OrderRow>();

    /** Each row registers the report it shows while it shows it. */
    void register(ExecReportElement report, OrderRow row) {
        // A later registration for the same report replaces the row that showed it before.
        rowsByReport.put(report, row);
    }

    void unregister(ExecReportElement report, OrderRow row) {
        // The two-argument remove deletes the entry only while it still maps to this row, so an
        // older row cannot remove a newer row's mapping.
        rowsByReport.remove(report, row);
    }

    /** The row that shows the report, or null. */
    OrderRow findRow(ExecReportElement report) {
        return rowsByReport.get(report);
    }

    /** The rows of the table, in table order. */
    java.util.List<OrderRow> getRows() {
        return ExecTableModel.getRows(tableModel);
    }

    void fireRefresh() {
        tableModel.refreshView();
    }

    /** Redraws the row, such as after its order's clearing accounts were resolved. */
    void refreshRow(OrderRow row) {
        // A negative index means the row is not in the model, so nothing is fired; otherwise only
        // that one row is redrawn.
        int index = tableModel.indexOf(row);
        if (index >= 0) {
            tableModel.fireTableRowsUpdated(index, index);
        }
    }

    java.text.DecimalFormat getPriceFormat() {
        return ColumnTextProvider.PRICE_FORMAT;
    }

    boolean isExpandAll() {
        // Tests the lowest option bit: options 3 give true, options 2 give false.
        return (tableModel.getSettings().getOptions() & EXPAND_ALL) != 0;
    }

    /** A row whose report has no contract info yet asks for the contract; the row repaints. */
    void requestContract(OrderRow row) {
        row.getOrder().refreshContract();
        // A full view refresh follows the contract request so the row repaints.
        fireRefresh();
    }

    void collapse(OrderRow row, boolean select) {
        row.setExpanded(false);
        // Rows are rebuilt before indexOf so the selection uses the row's index after the rebuild.
        tableModel.rebuildRows();
        if (select) {
            selectAncestorRow(tableModel.indexOf(row), false);
        }
    }

    void expand(OrderRow row, boolean select) {
        // If prepareExpand refuses, the row keeps its state and no rebuild happens.
        if (!tableModel.prepareExpand(row, true)) {
            return;
        }
        row.setExpanded(true);
        tableModel.rebuildRows();
        if (select) {
            // bellow true makes selectNextRow select the row right after the expanded one.
            selectNextRow(tableModel.indexOf(row), true);
        }
    }

    /**
     * A trailing key that came without its id (0) stands for the report's own key when that names
     * a value; otherwise there is none.
     */
    static TrailingKey resolveKey(ExecReportElement report) {
        final TrailingKey key = report.getTrailingKey();
        // Returns the report's key only when it exists and Log.hasText accepts its value;
        // otherwise null.
        return key != null && Log.hasText(key.getValue()) ? key : null;
    }
}
