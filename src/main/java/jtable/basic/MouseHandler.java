/*
 * A Swing table that turns mouse, header, key and tooltip events into calls on its row model
 * (BranchFlags) and an InteractionHandler, then into protected hooks that subclasses override. The
 * listener objects created in the constructor reach the private handlers through the package-level
 * static dispatch methods near the end. Each handler maps the event point to a row and a model
 * column before forwarding it. An optional inline handler can expand a row with a panel below its
 * normal strip, so cell rectangles, tooltips, editing and selection all test whether a point lies
 * in that strip or in the panel. Overlines, owned dialogs, a reusable tooltip, column
 * auto-resizing and the teardown in destroy share the table's fields.
 */
package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.DefaultFocusManager;
import javax.swing.JDialog;
import javax.swing.JScrollPane;
import javax.swing.JToolTip;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.RootPaneContainer;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

import jtable.overline.OverlineComponent;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineModel;

import jutils.Log;
import jutils.OrderedSet;

import twslaunch.desktop.DesktopFrame;
import twslaunch.jclient.IToFrontAsGroupWindow;
import twslaunch.jutils.thread.ActivityTimer;

/**
 * Дополняет класс {@link jtable.basic.ActiveTable} базовой обработкой нажатий кнопок
 */
public class MouseHandler<R> extends ActiveTable implements OverlineOwner<jtable.rowitem.RowItem>, LayoutHelper {

    public BranchFlags<R> getBranchModel() {
        // The unchecked cast assumes the model passed to the constructor is a BranchFlags; every
        // model call in this class goes through here.
        return (BranchFlags<R>) getModel();
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public BranchFlags<jtable.rowitem.RowItem> getRowModel() {
        // Same model as getBranchModel, viewed through the raw type so it fits the OverlineOwner
        // signature.
        return (BranchFlags) getModel();
    }

    public BranchFlags<R> branchFlags() {
        return getBranchModel();
    }

    /** @return the model, which finds the column of each cell */
    public BranchFlags<R> columns() {
        return getBranchModel();
    }

    /** @return the model of the rows */
    public BranchFlags<R> model() {
        return getBranchModel();
    }

    /** @return the inline editing of the rows, as {@link #getInlineModel()} gives it */
    public <IR extends jtable.rowitem.RowItem> jtable.inline.InlineHandler<IR> inlineSupport() {
        return getInlineModel();
    }

    /** Repaints the cell at the point, if there is one. */
    public void repaintCell(Point p) {
        // The row and column are view indices, which is what getCellRect expects; a point outside
        // the rows or columns gives -1 and nothing is repainted.
        int row = rowAtPoint(p);
        int column = columnAtPoint(p);
        if (row >= 0 && column >= 0) {
            repaint(getCellRect(row, column, true));
        }
    }

    @Override
    public Environment<jtable.rowitem.RowItem> getEnvironment() {
        return (jtable.basic.Environment<jtable.rowitem.RowItem>) getBranchModel();
    }

    public IColumn getPressedColumn() {
        return pressedColumn;
    }

    public Point getEditPoint() {
        return editPoint;
    }

    public void setPressedColumn(IColumn pressedColumn) {
        this.pressedColumn = pressedColumn;
    }
    
    protected void onLeftMouseUp(MouseEvent e) {}
    protected void onLeftMouseDown(MouseEvent e) {}
    protected void onLeftMouseClicked(MouseEvent e) {}
    /** A double click on a row hands the row's place and value to {@link #onDbClick}. */
    protected void onLeftMouseDblClicked(MouseEvent e) {
        // Only a point on a row is reported; the column may still be -1 when the point is right of
        // the last column, and it is passed on unconverted as a view index.
        final int row = rowAtPoint(e.getPoint());
        if (row >= 0) {
            final int column = columnAtPoint(e.getPoint());
            onDbClick(e, this, getTableHeader(), e.getPoint(), row, column, getBranchModel().getRowAt(row, column));
        }
    }

    /** Double click on a row: the table, its header, the point, the row and column and the row's value. */
    protected void onDbClick(MouseEvent me, Object table, Object header, Point tableHint, int rowNum, int colNum, R obj) {}
    protected void onPopupTrigger(MouseEvent e) {}
    protected void onHeaderEntered(MouseEvent e) {}
    protected void onHeaderExisted(MouseEvent e) {}
    protected void onHeaderMoved(MouseEvent e) {}
    protected void onHeaderDragged(MouseEvent e) {}

    /**
     * Default that allows editing to stop for any window event; subclasses return false to keep
     * the editor open.
     */
    public boolean canStopEditing(WindowEvent event) {
        return true;  // override
    }

    /**
     * When true, createToolTip caches one tooltip so updateToolTip can change its text while it is
     * showing.
     */
    public boolean supportUpdatableToolTip() {
        return false;  // override
    }

    public int computeRowHeight(R row) {
        final int[] flags = BranchFlags.flags();
        final BranchFlags<R> model = getBranchModel();
        // The height is the table's base row height plus the extra height the model reports for
        // this row, e.g. 16 + 4 = 20; with no model only the base height is used.
        return getRowHeight() + (model == null ? 0 : model.getRowHeight(row));
    }

    @SuppressWarnings("UnusedParameters")
    protected ColumnAutoResizer createAutoResizeTableColumns(ActiveTable baseTable) {
        return new ColumnAutoResizer(baseTable);
    }

    public void autoResize(boolean full) {
        // Resizes through resize, while executeAutoResize and the mode overloads go through
        // applyResize; all of them use the default program reporter unless one is given.
        columnAutoResizer.resize(this, full, null, AutoResizeTableColumns.Mode.DEFAULT, ProgramResizeReporter.REPORT_LISTENER);
    }

    public void executeAutoResize(boolean full) {
        columnAutoResizer.applyResize(this, full, null, AutoResizeTableColumns.Mode.DEFAULT, ProgramResizeReporter.REPORT_LISTENER);
    }

    public void autoResize(boolean full, AutoResizeTableColumns.Mode mode) {
        autoResize(full, mode, ProgramResizeReporter.REPORT_LISTENER);
    }

    public void autoResize(boolean full, AutoResizeTableColumns.Mode mode, ProgramResizeReporter columnListener) {
        columnAutoResizer.applyResize(this, full, null, mode, columnListener);
    }

    protected CustomTableHeader createTableHeader() {
        return new CustomTableHeader();
    }

    public HeaderTextRenderer createHeaderRenderer() {
        return new HeaderTextRenderer();
    }

    @Override
    public void setTableHeader(JTableHeader newHeader) {
        final int[] flags = BranchFlags.flags();
        // Setting the same header again does nothing, so its listeners are not added twice.
        if (tableHeader != newHeader) {
            if (tableHeader != null) {
                // The header mouse listener is moved from the old header to the new one, so only
                // the current header reports enter, move, drag and click events.
                tableHeader.removeMouseListener(headerMouseListener);
                tableHeader.removeMouseMotionListener(headerMouseListener);
            }
            super.setTableHeader(newHeader);
            if (tableHeader != null) {
                tableHeader.addMouseListener(headerMouseListener);
                tableHeader.addMouseMotionListener(headerMouseListener);
                // Each new header gets a fresh renderer from createHeaderRenderer, which
                // subclasses can override.
                tableHeader.setDefaultRenderer(createHeaderRenderer());
            }
        }
    }

    public void setColumnsTracked(boolean columnsTracked) {
        this.columnsTracked = columnsTracked;
        // The flag is stored first, so setColumnModel can apply it again to any later column
        // model.
        ButtonCellRenderer.applyTracking(MouseHandler.this, this.columnsTracked);
    }

    @Override
    public void setColumnModel(TableColumnModel columnModel) {
        final int[] flags = BranchFlags.flags();
        // Listeners are removed while getColumnModel still returns the old model, which is only
        // replaced by the super call on the next line.
        if (this.columnModel != null) {
            removeColumnListeners();
        }
        super.setColumnModel(columnModel);
        // Tracking is on by default, so it is reapplied only when it was turned off, to carry that
        // setting over to the new columns.
        if (!columnsTracked) {
            ButtonCellRenderer.applyTracking(this, columnsTracked);
        }
        // Listeners are attached to the columns already in the new model; columns added to it
        // later get none from this method.
        addColumnListeners();
    }

    protected void addColumnListeners() {
        final int[] flags = BranchFlags.flags();
        TableColumnModel columnModel = getColumnModel();
        int i = 0;
        while (i < columnModel.getColumnCount()) {
            TableColumn column = columnModel.getColumn(i);
            column.addPropertyChangeListener(columnPropertyListener);
            i++;
            if (flags == null) { break; }
        }
    }

    protected void removeColumnListeners() {
        final TableColumnModel columnModel = getColumnModel();
        final int[] flags = BranchFlags.flags();
        int i = 0;
        while (i < columnModel.getColumnCount()) {
            TableColumn column = columnModel.getColumn(i);
            column.removePropertyChangeListener(columnPropertyListener);
            i++;
            if (flags == null) { break; }
        }
    }

    private void onColumnPropertyChanged(PropertyChangeEvent e) {
        final int[] flags = BranchFlags.flags();
        // Only a change of a column's header text matters here; the whole header is repainted
        // because the text can change its layout.
        if (e.getPropertyName() == "headerValue") {
            if (tableHeader != null) {
                tableHeader.repaint();
            }
        }
    }

    final private void onMousePressed(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int row = rowAtPoint(event.getPoint());
        if (row == -1) { return; }
        // columnAtPoint gives a view index and convertColumnIndexToModel turns it into a model
        // index; a -1 from columnAtPoint comes back unchanged and stops the handler.
        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (column == -1) { return; }
        // The model sees the press first and then the interaction handler, which may be null after
        // destroy.
        getBranchModel().onMousePressed(this, row, column, event);
        if (interactionHandler != null) {
            interactionHandler.pressCell(row, column, event);
        }
    }

    final private void onMouseReleased(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int row = rowAtPoint(event.getPoint());
        if (row == -1) { return; }
        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (column == -1) { return; }
        getBranchModel().onMouseReleased(this, row, column, event);
        if (interactionHandler != null) {
            interactionHandler.releaseCell(row, column, event);
        }
    }

    /**
     * A point outside every row or column counts as handled, so handleClick still runs its click
     * hooks there; inside a cell the interaction handler decides.
     */
    final private boolean isMouseHandled(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int row = rowAtPoint(event.getPoint());
        if (row == -1) { return true; }

        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        // With no interaction handler a point on a cell counts as not handled.
        return column == -1 || interactionHandler != null && interactionHandler.isHandled(row, column);
    }

    private boolean hasMultipleSelection() {
        final int[] flags = BranchFlags.flags();
        return getSelectedRowCount() > 1;
    }

    public Object getSelectedValue() {
        final int row = getSelectedRow();
        if (row == -1) { return null; } // fail fast
        final int column = getSelectedColumn();
        // The selected row and column are both view indices; with no selected column the column is
        // -1 and the model receives it as is.
        return getBranchModel().getRowAt(row, column);
    }

    /** @return the row of the selected row, or null when no row is selected */
    public R getSelectedItem() {
        final int row = getSelectedRow();
        if (row == -1) { return null; }
        return getBranchModel().getRowAt(row, getSelectedColumn());
    }

    @Override
    public TableCellEditor getCellEditor(int view, int column) {
        // Editors are chosen by the model from the model column, so moving columns in the view
        // does not change which editor a column gets.
        int modelColumn = convertColumnIndexToModel(column);
        return getBranchModel().getCellEditor(view, modelColumn);
    }

    @Override
    public TableCellRenderer getCellRenderer(int view, int column) {
        final int modelColumn = convertColumnIndexToModel(column);
        final TableCellRenderer renderer = getBranchModel().getCellRenderer(view, modelColumn);
        final int[] flags = BranchFlags.flags();
        // A cell the model gives no renderer for falls back to the shared plain text renderer.
        return renderer != null ? renderer : TextRenderer.INSTANCE;
    }

    protected Color getDefaultBackground() {
        // A dark grey used for the anchor cell when highlighting is on.
        return DEFAULT_BACKGROUND;
    }

    public boolean isHighlightEnabled() {
        return false;
    }

    protected void applyBackground(Component c) {
        final Color bg = getDefaultBackground();
        if (bg != null) {
            c.setBackground(bg);
        }
    }

    /**
     * Public twin of applyBackground; both skip the component when getDefaultBackground returns
     * null.
     */
    public void applyBackgroundColor(Component c) {
        final Color bg = getDefaultBackground();
        if (bg != null) {
            c.setBackground(bg);
        }
    }

    protected boolean isAnchorCell(final int rowIndex, final int viewIndex) {
        // The row is compared as given, while the view column is turned into a model column before
        // it is compared with the model's anchor.
        int columnIndex = convertColumnIndexToModel(viewIndex);
        final int[] flags = BranchFlags.flags();
        //noinspection PointlessBooleanExpression
        return (getBranchModel().getAnchorRow() == rowIndex &&
                getBranchModel().getAnchorColumn() == columnIndex);
    }

    public boolean isRowEditable(int modelRow) {
        return true;
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        final int[] flags = BranchFlags.flags();
        // The anchor background is applied after the superclass has set up the component, so it
        // replaces the colour set there; isHighlightEnabled is false here and must be overridden
        // to turn this on.
        final Component component = super.prepareRenderer(renderer, row, column);
        if (isHighlightEnabled()) {
            if (isAnchorCell(row, column)) {
                applyBackground(component);
            }
        }
        return component;
    }

    /** @return the column of the cell under the mouse, or null */
    public IColumn getColumn(MouseEvent e) {
        return getColumnAt(e);
    }

    final public IColumn getColumnAt(MouseEvent e) {
        // getCellAt returns CellLocation.NONE when the event is not over a cell.
        final CellLocation gridPos = getCellAt(e);
        return gridPos == CellLocation.NONE
                ? null
                : getBranchModel().getColumn(gridPos.getColumn(), gridPos.getRow());
    }

    public IColumn getColumnFromHeaderClick(MouseEvent e) {
        final CellLocation gridPos = getCellAt(e);
        return gridPos == CellLocation.NONE
                ? null
                : getBranchModel().getColumn(gridPos.getColumn(), -1);
    }

    @Override
    public String getToolTipText(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int rowIndex = rowAtPoint(event.getPoint());
        if (rowIndex == -1) { return null; }
        // In an expanded row only the top strip, one base row high, shows cell tooltips. With a
        // base height of 20 and the row starting at y=200, a point at y=250 lies below 200 to 220
        // and gets the inline panel's tooltip.
        if (inlineModel != null && inlineModel.isRowExpanded(rowIndex)) {
            // outside the main row area the tooltip comes from the inline panel
            Rectangle rect = rowRect(rowIndex);
            rect.height = getRowHeight();
            if (!rect.contains(event.getPoint())) {
                return inlineModel.toolTipAt(rowIndex, event);
            }
        }
        int columnIndex = columnAtPoint(event.getPoint());
        if (columnIndex == -1) { return null; }
        // Normal cells get their tooltip from the model, keyed by the model column.
        return getBranchModel().getToolTipText(rowIndex, convertColumnIndexToModel(columnIndex), event);
    }

    public Window getFrame() {
        return SwingUtilities.getWindowAncestor(this);
    }

    public void repaintCellAt(final Point point) {
        final int[] flags = BranchFlags.flags();
        final int rowIndex = rowAtPoint(point);
        final int viewIndex = columnAtPoint(point);
        if (rowIndex < 0 || viewIndex < 0) { return; } // fail fast
        repaint(getCellRect(rowIndex, viewIndex, true));
    }

    @Override
    public void destroy() {
        // Editing is stopped before the editor and the inline handler are removed, so an open edit
        // is ended through the normal path first.
        stopCellEditing();

        // The resizer is unregistered by the same property name it was registered with in the
        // constructor.
        removePropertyChangeListener("columnModel", columnAutoResizer);
        final int[] flags = BranchFlags.flags();
        removeEditor();

        removeInlineModel();
        removeMouseListener(mouseListener);
        removeMouseMotionListener(mouseListener);

        if (interactionHandler != null) {
            // The handler is set to null after dispose so the mouse handlers that test it for null
            // skip it.
            interactionHandler.dispose();
            interactionHandler = null;
        }
        overlayModel.dispose();
        
        // The timers are set through setLastClickTimer and setEditorCheckTimer and may never have
        // been set.
        if (lastClickTimer != null) { lastClickTimer.cancel(); }
        if (editorCheckTimer != null) { editorCheckTimer.cancel(); }
        // The superclass teardown runs last, after this class has released everything it added.
        superDestroy();
    }

    protected void resetDataCheckFailed() { }

    @Override
    public boolean editCellAt(int rowIndex, int columnIndex, EventObject event) {
        final int[] flags = BranchFlags.flags();
        resetDataCheckFailed();
        // In an expanded row a mouse event below the top strip opens no editor; the panel below
        // handles its own input.
        if (inlineModel != null && event instanceof MouseEvent &&
                inlineModel.isRowExpanded(rowIndex)) {
            Rectangle rect = rowRect(rowIndex);
            rect.height = getRowHeight();
            if (!rect.contains(((MouseEvent) event).getPoint())) {
                return false;
            }
        }
        if (event != null && event.getSource() == MouseHandler.this &&
                getBranchModel().canEdit(MouseHandler.this, rowIndex, columnIndex, event)) {
            return false;
        }
        if (event instanceof KeyEvent) {
            // keys pressed with Ctrl or Alt do not start editing
            int modifiers = ((KeyEvent) event).getModifiers();
            // Ctrl and Alt keystrokes are left to shortcuts and menus instead of starting an edit.
            if ((modifiers & KeyEvent.CTRL_MASK) != 0 || (modifiers & KeyEvent.ALT_MASK) != 0) {
                return false;
            }
        }
        // The point of the mouse event that starts editing is kept for getEditPoint; key events
        // and null events clear it.
        editPoint = (event == null) ? null : (event instanceof MouseEvent) ? ((MouseEvent) event).getPoint() : null;
        return super.editCellAt(rowIndex, columnIndex, event);
    }

    protected void onHeaderClicked(MouseEvent e) {
        final int[] flags = BranchFlags.flags();
        if (!SwingUtilities.isLeftMouseButton(e)) { return; }
        // The column is found from the x position in the column model, which gives a view index;
        // clicks right of the last column give -1 and are ignored.
        int viewIndex = columnModel.getColumnIndexAtX(e.getX());
        if (viewIndex == -1) { return; }// fail fast
        getBranchModel().onHeaderClicked(this, e, convertColumnIndexToModel(viewIndex));
    }

    public void mousePressed(MouseEvent e) {
        handleMousePress(e);
    }

    public void mouseReleased(MouseEvent e) {
        handleMouseRelease(e);
    }

    @SuppressWarnings("OverlyLongMethod")
    private final void handleMousePress(MouseEvent e) {
        final int[] flags = BranchFlags.flags();
        if (interactionHandler != null) {
            // Each press clears what the interaction handler recorded from the previous gesture
            // before anything else runs.
            interactionHandler.reset();
        }

        // Both press and release test for the popup trigger because AWT reports it on press on
        // some platforms and on release on others.
        if (e.isPopupTrigger()) {
            // A right click inside a multi-row selection keeps that selection so the popup acts on
            // all of it; otherwise the row under the mouse is selected first.
            if (!hasMultipleSelection()) {
                selectAt(e);
            }
            onPopupTrigger(e);
            return;
        }
        // Only the left button goes on to cell handling; other buttons end here.
        if (!SwingUtilities.isLeftMouseButton(e)) { return; }

        // A press on the panel of an expanded row only selects the row and is not passed to the
        // model or the hooks.
        if (selectCellAt(e)) { return; }
        onMousePressed(e);
        // The model and interaction handler see the press before the subclass hook does.
        onLeftMouseDown(e);
    }

    private final void handleMouseRelease(MouseEvent e) {
        final int[] flags = BranchFlags.flags();
        if (e.isPopupTrigger()) {
            if (!hasMultipleSelection()) {
                selectAt(e);
            }
            onPopupTrigger(e);
            return;
        }
        if (!SwingUtilities.isLeftMouseButton(e)) { return; }

        if (selectCellAt(e)) { return; }
        onMouseReleased(e);
        onLeftMouseUp(e);
    }

    private void handleMouseDrag(MouseEvent e) {
        final int[] flags = BranchFlags.flags();
        final int row = rowAtPoint(e.getPoint());
        if (row == -1) { return; }
        final int column = convertColumnIndexToModel(columnAtPoint(e.getPoint()));
        if (column == -1) { return; }
        getBranchModel().mouseDragged(this, row, column, e);
        // isInlineOverlayActive follows isHighlightEnabled, so the header and table are repainted
        // on each drag only when highlighting is on.
        if (isInlineOverlayActive()) {
            if (getTableHeader() != null) { getTableHeader().repaint(); }
            repaint();
        }
    }

    private boolean isInlineOverlayActive() {
        return isHighlightEnabled();
    }

    private void handleMouseMove(MouseEvent e) {
        final int[] flags = BranchFlags.flags();
        // Every move is given to the model, including moves that are over no cell.
        getBranchModel().onMouseMoved(this, e);
        if (isInlineOverlayActive()) {
            if (getTableHeader() != null) { getTableHeader().repaint(); }
            repaint();
        }
    }

    protected boolean selectCellAt(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        if (inlineModel == null) { return false; }
        int rowIndex = rowAtPoint(event.getPoint());
        // The upper bound also rejects a row index beyond the current row count.
        if (rowIndex < 0 || rowIndex >= getRowCount()) { return false; }

        if (inlineModel.isRowExpanded(rowIndex)) {
            Rectangle rect = rowRect(rowIndex);
            // The rectangle is cut down to the top strip of the row, one base row high, so what is
            // left below it is the inline panel.
            rect.height = getRowHeight();
            /*
             * A click on the expanded inline panel only selects the row.
             */
            if (!rect.contains(event.getPoint())) {
                getSelectionModel().setSelectionInterval(rowIndex, rowIndex);
                final int columnIndex = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
                if (columnIndex >= 0) {
                    getColumnModel().getSelectionModel().setSelectionInterval(columnIndex, columnIndex);
                    // Only the clicked row is repainted, using its full expanded rectangle.
                    repaint(rowRect(rowIndex));
                }
                // Returning true tells the press and release handlers to skip the model and hooks
                // for this event.
                return true;
            }
        }
        return false;
    }

    final void handleClick(MouseEvent event, boolean fastTrackMode) {
        final int[] flags = BranchFlags.flags();
        if (SwingUtilities.isLeftMouseButton(event)) {
            // fastTrackMode skips the test and treats the click as handled.
            boolean isHandled = fastTrackMode || isMouseHandled(event);
            // A count of exactly 2 is a double click; counts of 1 and 3 or more go to the
            // single-click branch.
            if (event.getClickCount() == 2) {
                if (interactionHandler != null) {
                    // A double click resets the interaction handler, so state kept from the first
                    // click does not carry over.
                    interactionHandler.reset();
                }
                if (isHandled) {
                    onLeftMouseDblClicked(event);
                    // The subclass hook runs first; if it consumes the event,
                    // handleCellDoubleClick does not notify the model.
                    handleCellDoubleClick(event);
                }
            }
            else if (isHandled) {
                handleCellClick(event);
                onLeftMouseClicked(event);
            }
        }
        if (SwingUtilities.isRightMouseButton(event)) {
            if (interactionHandler != null) {
                interactionHandler.reset();
            }
            // Only a single right click reaches the model, as a cell selection; right double
            // clicks are dropped.
            if (event.getClickCount() == 1) {
                handleCellRelease(event);
            }
        }
    }

    private final void handleCellClick(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int rowIndex = rowAtPoint(event.getPoint());
        if (rowIndex == -1) { return; }
        int columnIndex = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (columnIndex == -1) { return; }
        // Without an interaction handler single clicks never reach the model, and with one it must
        // accept the cell first.
        if (interactionHandler == null) { return; }
        else if (interactionHandler.canClickCell(rowIndex, columnIndex, event)) {
            getBranchModel().onMouseClicked(rowIndex, columnIndex, event);
        }
    }

    private final void handleCellDoubleClick(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        // A consumed event, for example one consumed in onLeftMouseDblClicked, is not passed to
        // the model.
        if (event.isConsumed()) { return; }
        int x = rowAtPoint(event.getPoint());
        if (x == -1) { return; }
        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (column == -1) { return; }
        getBranchModel().onCellDoubleClicked(x, column, event);
    }

    private final void handleCellRelease(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        int x = rowAtPoint(event.getPoint());
        if (x == -1) { return; }
        int column = convertColumnIndexToModel(columnAtPoint(event.getPoint()));
        if (column == -1) { return; }
        // A single right click is reported to the model as a selection of that cell.
        getBranchModel().onCellSelected(x, column, event);
    }

    public <IR extends jtable.rowitem.RowItem> jtable.inline.InlineHandler<IR> getInlineModel() {
        final int[] flags = BranchFlags.flags();
        // The handler is built lazily from createInlineModel; when that returns null the field
        // stays null and is tried again on the next call.
        if (inlineModel == null) {
            setInlineModel(createInlineModel());
        }
        return inlineModel;
    }

    @SuppressWarnings("UnusedParameters")
    protected <IR extends jtable.rowitem.RowItem> jtable.inline.InlineEditor<IR> createInlineModel() {
        // override
        return null;
    }

    protected jtable.inline.InlineHotkeyHandler createInlineHotkeyHandler() {
        // override
        return null;
    }

    @SuppressWarnings("UnusedParameters")
    private <IR extends jtable.rowitem.RowItem> void setInlineModel(jtable.inline.InlineEditor<IR> addressModel) {
        final int[] flags = BranchFlags.flags();
        if (inlineModel != null) {
            // An existing handler is closed before it is replaced.
            inlineModel.close();
        }
        if (addressModel != null) {
            inlineModel = new jtable.inline.InlineHandler<IR>(this, addressModel);
            // The hotkey handler comes from createInlineHotkeyHandler, which returns null unless
            // overridden.
            inlineModel.setHotkeyHandler(createInlineHotkeyHandler());
        }
    }

    public void removeInlineModel() {
        final int[] flags = BranchFlags.flags();
        if (inlineModel == null) { return; }
        // Closed before the field is cleared, so calls made later see no inline support.
        inlineModel.close();
        inlineModel = null;
    }

    public boolean isRowExpanded(int rowIndex) {
        final int[] flags = BranchFlags.flags();
        return inlineModel != null && inlineModel.isRowExpanded(rowIndex);
    }

    public boolean isRowExpanded(jtable.rowitem.RowItem address) {
        final int[] flags = BranchFlags.flags();
        return inlineModel != null && inlineModel.isInlineRow(address);
    }

    public void setRowExpanded(R address, boolean expanded, boolean automatic) {
        final int[] flags = BranchFlags.flags();
        if (expanded) {
            // Expanding creates the inline handler on demand, while collapsing below only uses one
            // that already exists and never creates one.
            jtable.inline.InlineHandler<jtable.rowitem.RowItem> inlineModel = getInlineModel();
            if (inlineModel != null) {
                inlineModel.setRowExpanded((jtable.rowitem.RowItem) address, true, automatic);
            }
            return;
        }
        if (inlineModel == null) { return; }
        // Collapsing with no handler does nothing, since no row can be expanded then.
        inlineModel.setRowExpanded((jtable.rowitem.RowItem) address, false, automatic);
    }

    public void setRowExpanded(int rowIndex, boolean expanded, boolean automatic) {
        final int[] flags = BranchFlags.flags();
        if (expanded) {
            jtable.inline.InlineHandler<jtable.rowitem.RowItem> inlineModel = getInlineModel();
            if (inlineModel != null) {
                inlineModel.setRowExpanded(rowIndex, true, automatic);
            }
            return;
        }
        if (inlineModel == null) { return; }
        inlineModel.setRowExpanded(rowIndex, false, automatic);
    }

    public void cancelInlineEdit(jtable.rowitem.RowItem address) {
        final int[] flags = BranchFlags.flags();
        if (inlineModel == null) { return; }
        inlineModel.cancelEdit(address);
    }

    public void commitInlineEdit(jtable.rowitem.RowItem address) {
        final int[] flags = BranchFlags.flags();
        if (inlineModel == null) { return; }
        inlineModel.commitEdit(address);
    }

    @Override
    public Rectangle getCellRect(int rowIndex, int viewIndex, boolean hasMargin) {
        final int[] flags = BranchFlags.flags();
        Rectangle cellRect = super.getCellRect(rowIndex, viewIndex, hasMargin);
        if (inlineModel == null) { return cellRect; }
        else {
            if (inlineModel.isInlineRow(rowIndex)) {
                // The height of a cell in an expanded row is limited to its top strip, e.g. row
                // height 20 and margin 1 give 19, so editors and renderers stay out of the panel;
                // Math.max keeps it at 0 or more.
                cellRect.height = Math.max(getRowHeight() - getRowMargin(), 0);
            }
        }
        return cellRect;
    }

    @Override
    public Rectangle rowRect(int rowIndex) {
        // super.getCellRect gives the full height of the row, including any expanded panel,
        // without the cut made in the override.
        Rectangle rect = super.getCellRect(rowIndex, 0, true);
        Rectangle cellsRect = getBounds();
        // The width is the whole table width, so the rectangle spans every column of the row.
        return new Rectangle(rect.x, rect.y, cellsRect.width, rect.height);
    }

    public void scrollToSelectedRow() {
        final int[] flags = BranchFlags.flags();
        // Scrolling happens only when exactly one row is selected; none or several leave the view
        // where it is.
        if (getSelectedRowCount() != 1) { return; }
        int modelRow = getSelectedRow();
        scrollToRow(modelRow);
    }

    public void scrollToRow(int modelRow) {
        final int[] flags = BranchFlags.flags();
        if (modelRow < 0) { return; }
        // Negative and too large indices are ignored, so scrollToLastRow does nothing for an empty
        // table, where it passes -1.
        if (modelRow < getRowCount()) {
            scrollRectToVisible(rowRect(modelRow));
        }
    }

    public void scrollToLastRow() {
        scrollToRow(getRowCount() - 1);
    }

    public int getLastInlineIndex() {
        final int[] flags = BranchFlags.flags();
        if (inlineModel == null) { return 0; }
        int endRow = getRowCount();
        // With no inline handler or no rows the result is 0; otherwise the handler searches from
        // the last row index, e.g. row 9 for 10 rows.
        return endRow > 0 ? inlineModel.getLastExpandedRow(endRow - 1) : 0;
    }

    @Override
    public void resizeAndRepaint() {
        super.resizeAndRepaint();
    }

    protected boolean handleInlineKey(KeyStroke stroke, KeyEvent event) {
        final int[] flags = BranchFlags.flags();
        // Keys reach the inline handler only when one exists; otherwise they are reported as not
        // handled.
        return inlineModel != null && inlineModel.handleKey(stroke, event);
    }

    protected MouseEvent createMouseEvent(int id, int positionX, int positionY) {
        return createMouseEvent(this, id, positionX, positionY);
    }

    // a single left-button event at the given position
    public static MouseEvent createMouseEvent(Component source, int id, int positionX, int positionY) {
        // Modifier 16 is InputEvent.BUTTON1_MASK; the event has click count 1, is not a popup
        // trigger and reports button 1, with the current time.
        return new MouseEvent(source, id, System.currentTimeMillis(), 16, positionX, positionY, 1, false, 1);
    }

    private static Container parentContainer(RootPaneContainer paneContainer) {
        final int[] flags = BranchFlags.flags();
        if (paneContainer instanceof Component) {
            // A root pane container that is not a Component has no parent to return.
            return ((Component) paneContainer).getParent();
        }
        return null;
    }

    private static boolean isWindowActive(Component  c) {
        final int[] flags = BranchFlags.flags();
        //noinspection unchecked
        Container w = SwingUtilities.getAncestorOfClass(RootPaneContainer.class, c);
        //noinspection SimplifiableIfStatement
        if (w instanceof DesktopFrame) {
            return ((DesktopFrame) w).isFrameActive();
        }
        else if (w instanceof IToFrontAsGroupWindow) {
            // A group window is active when its internal frame is; with no internal frame it falls
            // back to its own state as a window.
            DesktopFrame frame = ((IToFrontAsGroupWindow) w).internalFrame();
            if (frame != null) {
                return frame.isFrameActive();
            }
            return w instanceof Window && ((Window) w).isActive();
        }
        else if (w instanceof Window) {
            return ((Window) w).isActive();
        }
        // Components with no known container count as inactive.
        return false;
    }

    private void superDestroy() {
        // Lets destroy reach the superclass version from its last step.
        super.destroy();
    }

    public void setColumns(TableColumns columnSpecification) {
        // The model takes the new columns first; the column model it then builds is installed so
        // column listeners and tracking move to it.
        getBranchModel().setColumns(columnSpecification);
        setColumnModel(getBranchModel().getColumns().getColumnModel());
    }

    @Override
    public OverlineModel<jtable.rowitem.RowItem> createOverlineModel(OverlineDataType type) {
        return null;
    }

    public void processOverlineChange(jtable.rowitem.RowItem rowItem) {
        // override
    }

    public <IR extends jtable.rowitem.RowItem> void registerOverline(OverlineDataType type) {
        overlayModel.register(type);
    }

    @Override
    public void unregisterOverline(final OverlineDataType type) {
        overlayModel.unregister(type);
    }

    public boolean hasOverline(jtable.rowitem.RowItem rowItem, OverlineDataType type) {
        return overlayModel.hasOverline(rowItem, type);
    }

    public OverlineModel<jtable.rowitem.RowItem> getOverlineModel(OverlineDataType type) {
        return overlayModel.getModel(type);
    }

    @Override
    public void setOverlineVisible(jtable.rowitem.RowItem rowItem, final OverlineDataType type, final boolean visible) {
        overlayModel.setVisible(rowItem,type,visible);
    }

    public void setOverlineVisible(int modelRow, final OverlineDataType type, final boolean visible) {
        overlayModel.setVisible(modelRow, type, visible);
    }

    public void removeOverline(final jtable.rowitem.RowItem item) {
        overlayModel.remove(item);
    }

    public void setAllOverlinesVisible(boolean visible) {
        final int[] flags = BranchFlags.flags();
        // The loop walks a copy of the components, not the collection held by overlayModel.
        List<OverlineComponent<jtable.rowitem.RowItem>> componentList = new ArrayList<OverlineComponent<jtable.rowitem.RowItem>>(overlayModel.values());
        for (OverlineComponent<jtable.rowitem.RowItem> entry : componentList) {
            entry.setVisible(visible);
        }
    }

    public void setAccountFlag(boolean useUserPreferences) {
        final int[] flags = BranchFlags.flags();
        // No model or no sort handler leaves the flag unchanged.
        AccountData accountData = getBranchModel() == null ? null : getBranchModel().getSortHandler();
        if (accountData != null) {
            accountData.setUseUserPreferences(useUserPreferences);
        }
    }

    protected void restoreCellEditor() {
        final int[] flags = BranchFlags.flags();
        // re-opens the editor of the selected row when the table is not editing
        final int row = getSelectedRow();
        int col = getEditingColumn();
        if (col < 0) {
            // When the table is not editing, the model's remembered editing column is turned from
            // a model index into a view index.
            int modelCol = getBranchModel().getEditingModelColumn();
            if (modelCol >= 0) {
                col = convertColumnIndexToView(modelCol);
            }
        }
        // An editor that is already open is left as it is.
        if (isEditing()) {
            return;
        }
        if (col >= 0) {
            // The row is the selected row, which is -1 when nothing is selected.
            editCellAt(row, col);
        }
    }

    @Override
    protected void cancelEditing() {
        // keeps editing when the focused window is a child of this table's window
        Window currentFocusedWindow = DefaultFocusManager.getCurrentManager().getFocusedWindow();
        final int[] flags = BranchFlags.flags();
        // The focused window's parent is compared with the window that holds this table.
        Window ancestorWindow = (Window) SwingUtilities.getAncestorOfClass(Window.class, this);
        if (currentFocusedWindow == null) {
            super.cancelEditing();
        } else if (currentFocusedWindow.getParent() != ancestorWindow) {
            super.cancelEditing();
        }
    }

    @Override
    public void stopCellEditing() {
        final int[] flags = BranchFlags.flags();
        // The table editor is stopped first, then any inline edit is ended as well.
        super.stopCellEditing();
        if (inlineModel == null) { return; }
        inlineModel.endEdit();
    }


    @Override
    public void addDialog(JDialog window) {
        // Dialogs are kept in an ordered set, so adding one twice keeps a single entry.
        overlayDialogs.add(window);
    }

    @Override
    public void removeDialog(JDialog window) {
        overlayDialogs.remove(window);
    }

    @Override
    public Set<JDialog> getDialogs() {
        // Callers get a HashSet copy, with no guaranteed order, and changes to it leave the
        // registered dialogs unchanged.
        return new HashSet<JDialog>(overlayDialogs);
    }

    protected final JScrollPane getScrollPane() {
        Container tableParent = getParent();
        final int[] flags = BranchFlags.flags();
        // A scroll pane is returned only when the table sits directly in a viewport whose parent
        // is a JScrollPane.
        if (!(tableParent instanceof JViewport)) { return null; }
        Container viewportParent = tableParent.getParent();

        if (!(viewportParent instanceof JScrollPane)) { return null; }
        return (JScrollPane) viewportParent;

    }

    public void updateToolTip(MouseEvent event) {
        final int[] flags = BranchFlags.flags();
        String tip = getToolTipText(event);
        // Only a tooltip cached by createToolTip can be updated; without one the call does nothing
        // after the text lookup.
        if (toolTip == null) { return; }
        toolTip.setTipText(tip); // internal update
        // When the new text changes the tooltip's preferred size, the event is dispatched to the
        // table again instead of only repainting the old bounds.
        if (!toolTip.getSize().equals(toolTip.getPreferredSize())) {
            dispatchEvent(event);
            return;
        }
        toolTip.repaint();
    }

    @Override
    public JToolTip createToolTip() {
        final int[] flags = BranchFlags.flags();
        // When updatable tooltips are on, one tooltip is created once and returned every time;
        // otherwise each call gets a new one.
        if (supportUpdatableToolTip()) {
            if (toolTip == null) {
                toolTip = super.createToolTip();
            }
            return toolTip;
        }
        return superCreateToolTip();
    }

    private JToolTip superCreateToolTip() {
        return super.createToolTip();
    }

    /**
     * These static helpers give the listener classes in this package access to private handlers
     * and fields of a table.
     */
    static void dispatchColumnPropertyChange(MouseHandler<?> table, PropertyChangeEvent e) {
        table.onColumnPropertyChanged(e);
    }

    static ActivityTimer setLastClickTimer(MouseHandler<?> table, ActivityTimer timer) {
        table.lastClickTimer = timer;
        return timer;
    }

    static ActivityTimer setEditorCheckTimer(MouseHandler<?> table, ActivityTimer timer) {
        table.editorCheckTimer = timer;
        return timer;
    }

    static Container getParentContainer(RootPaneContainer paneContainer) {
        return parentContainer(paneContainer);
    }

    static boolean isActiveWindow(Component c) {
        return isWindowActive(c);
    }

    static WindowFocusListener getFocusListener(MouseHandler<?> table) {
        return table.focusListener;
    }

    static void dispatchMousePress(MouseHandler<?> table, MouseEvent e) {
        table.handleMousePress(e);
    }

    static void dispatchMouseRelease(MouseHandler<?> table, MouseEvent e) {
        table.handleMouseRelease(e);
    }

    static void dispatchMouseDrag(MouseHandler<?> table, MouseEvent e) {
        table.handleMouseDrag(e);
    }

    static void dispatchMouseMove(MouseHandler<?> table, MouseEvent e) {
        table.handleMouseMove(e);
    }

    /**
     * The background used by getDefaultBackground for the anchor cell.
     */
    private static final Color DEFAULT_BACKGROUND = new Color(40, 40, 40);

    private ColumnAutoResizer columnAutoResizer;
    private InteractionHandler interactionHandler;
    /**
     * Starts true, so a new column model gets tracking changes only after
     * setColumnsTracked(false).
     */
    private boolean columnsTracked = true;
    private IColumn pressedColumn;
    /**
     * Null until getInlineModel or setRowExpanded creates it, and again after removeInlineModel.
     */
    private jtable.inline.InlineHandler inlineModel;
    private final Set<JDialog> overlayDialogs = new OrderedSet<JDialog>();
    /**
     * Holds the registered overline types and their components for this table, and is disposed in
     * destroy.
     */
    private final OverlineModels<jtable.rowitem.RowItem> overlayModel = new OverlineModels<jtable.rowitem.RowItem>(this);
    private ActivityTimer lastClickTimer, editorCheckTimer;
    private TableMouseListener mouseListener;

    private Point editPoint;
    /**
     * These listeners are set up by field initializers, which run only after the superclass
     * constructor returns.
     */
    private final PropertyChangeListener columnPropertyListener = new PropertyHandler(this);
    private final MouseAdapter headerMouseListener = new HeaderMouseListener(this);
    private final WindowFocusListener focusListener = new WindowFocusRepainter(this);

    private JToolTip toolTip;

    public MouseHandler(BranchFlags<R> branchModel, TableColumnModel columnModel) {
        // The table starts with an empty column model, and the given one is installed below once
        // the fields of this class are set.
        super(branchModel, new DefaultTableColumnModel());
        final int[] flags = BranchFlags.flags();
        // The header is set here, where headerMouseListener already exists, so the listener is
        // attached to it.
        setTableHeader(createTableHeader());
        if (columnModel != null) {
            // A null column model keeps the empty default model.
            setColumnModel(columnModel);
        }
        mouseListener = new TableMouseListener(this, null);
        addMouseListener(mouseListener);
        addMouseMotionListener(mouseListener);
        // The interaction handler is created after the mouse listener is attached.
        interactionHandler = new InteractionHandler(this);
        if (tableHeader != null) {
            tableHeader.setDefaultRenderer(createHeaderRenderer());
        }
        columnAutoResizer = createAutoResizeTableColumns(this);
        // The resizer is registered after the column model was set above, so that change is not
        // reported to it.
        addPropertyChangeListener("columnModel", columnAutoResizer);
        addAncestorListener(new AncestorHandler(this));
        if (Log.current() != null) {
            BranchFlags.setFlags(new int[2]);
        }
    }
}
