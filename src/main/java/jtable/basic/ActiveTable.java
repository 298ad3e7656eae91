package jtable.basic;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JComponent;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.TableModelEvent;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jtable.active.Revalidatable;
import jtable.active.ScrollTracker;
import jtable.active.TrackerHost;
import jtable.active.TrackingStatus;

import veldaren.plaf.TableUiHook;

import jutils.Log;

import trader.common.ComponentFactory;

import twslaunch.jutils.thread.ActivityTimer;

public class ActiveTable extends RowLockTable
	implements twslaunch.trader.common.AccountSearchListener,
	           ActiveContentAware,
	           Revalidatable, FocusAware,
	           TableUiHook {
	
	public static final Color PINK_GRID_COLOR = new Color(255, 100, 255);
	
	protected static final Runnable NO_OP_ACTION = new NoOpRunnable();
	
	private static final int DEFAULT_INDEX = 0;
	
	public static final String PREFERRED_ROW_NUM_KEY = "preferredRowNum";

	private FocusLostEditorRemover focusLostEditorRemover;
	private long lastEditTime;
	private boolean highlighted;
	private RowCountModel rowHeightModel = new RowCountModel(this, 1, 1000);
	

	private ActivityTimer clickTimer;
	private String themeKey;
	private SelectionRenderer selectionRenderer = new InitialSelectionRenderer();
	
	private ScrollTracker scrollTracker;


	public boolean isHighlighted() {
		return highlighted;
	}


	/**
	 * Minimum row count is a parameter associated with the layout that is returned
	 * by {@code getPreferredScrollableViewportSize()}.
	 * @return the minimum row count used in layout.
	 */
	public int getMinimumRowCount() {
		return rowHeightModel.getMinimumRowCount();
	}


	/**
	 * Maximum row count is a parameter associated with the layout that is returned
	 * by {@code getPreferredScrollableViewportSize()}.
	 * @return the maximum row count used in layout.
	 */
	public int getMaximumRowCount() {
		return rowHeightModel.getMaximumRowCount();
	}
	
	/**
	 * Get what fields want by default for tracking.
	 */
	@Override
	public TrackingStatus getTrackingStatus() {
		return TrackingStatus.DELAYED;
	}
	

	/**
	 * @return time in millis of last edit event.
	 */
	@Override
	public long getLastEditTime() {
		return lastEditTime;
	}


	/**
	 * <p>Whether table sorts ascending by default when the column header is clicked.
	 * <p>The default implementation returns false, meaning descending sort.
	 * Override to returns true for ascending sort by default.
	 * 
	 * @return true for TWS object that sorts in ascending order by default.
	 */
	public boolean sortAscByDefault() {
		return false;
	}



	/**
	 * Default implementation performs no adjustment.
	 * Override to change width handling.
	 * 
	 * @return {@code width}
	 */
	public int adjustedIdealWidth(int colIndex, int width) {
		return width;
	}


	/**
	 * Returns whether the specified column can be programmatically narrowed or widened.
	 * @param colIndex a valid column index
	 * @return true if the column may be narrowed or expanded, false if not.
	 */
	public boolean canIncreaseWidth(int colIndex) {
		return true;
	}


	public void setHighlighted(boolean b) {
		this.highlighted = b;
	}


	/**
	 * Set minimum row count, which is a parameter associated with the layout that is returned
	 * by {@code getPreferredScrollableViewportSize()}.
	 * 
	 * @param rowCount
	 */
	public void setMinimumRowCount(int rowCount) {
		rowHeightModel.setMinimumRowCount(rowCount);
	}


	/**
	 * Set maximum row count, which is a parameter associated with the layout that is returned
	 * by {@code getPreferredScrollableViewportSize()}.
	 * 
	 * @param rowCount
	 */
	public void setMaximumRowCount(int rowCount) {
		rowHeightModel.setMaximumRowCount(rowCount);
	}


	/**
	 * <p>Change width of column based on input values.
	 * <p>Nothing changes if {@code width} is not greater than the preferred width and
	 * {@code adjustWidth} is false. If {@code width} is greater than the maximum column width,
	 * the maximum width is raised as well when {@link #adjustMaxWidth()} allows it.
	 * 
	 * @param index column index
	 * @param width new width of column
	 * @param adjustWidth set to true to apply the width even if it is not greater than the preferred width.
	 */
	public void setAutoReSizeColumnWidth(int index, int width, boolean adjustWidth) {
		TableColumn column = getColumnModel().getColumn(index);
		// Example: with preferred 80, max 100, width 120 and adjustMaxWidth() false, the preferred
		// width is set to 120, but TableColumn clamps it to 100.
		if (width <= column.getPreferredWidth() && !adjustWidth) {
			return;
		}
		if (width <= column.getMaxWidth()) {
			column.setPreferredWidth(width);
		}
		else {
			if (adjustMaxWidth()) {
				column.setMaxWidth(width);
			}
			column.setPreferredWidth(width);
		}
	}


	protected boolean adjustMaxWidth() {
		return false;
	}


	/**
	 * The create* factories and installFocusListener are overridable and run inside this
	 * constructor. An override therefore executes before its subclass's own fields are
	 * initialized.
	 */
	public ActiveTable(TableModel model, TableColumnModel columnModel) {
		super(model, columnModel);
		ComponentFactory.install(this);

		if (!FocusRegistry.isRegistered(this)) {
			FocusRegistry.register(this);
		}

		focusLostEditorRemover = createFocusLostCellEditorRemover(this);
		scrollTracker          = createTableScrollTracker(this);

		installFocusListener();

	}


	/**
	 * @return object heplping table render a highlight on selected row.
	 */
	public SelectionRenderer getSelectionRenderer() {
		return selectionRenderer;
	}


	/**
	 * Create object that removes the cell editor on focus lost.
	 * The default implementation returns an instance of {@link FocusLostEditorRemover}.
	 * <p>Override this method to provide a customized remover instance.
	 *
	 * @param table
	 * @return remover method
	 */
	protected FocusLostEditorRemover createFocusLostCellEditorRemover(ActiveTable table) {
		return new FocusLostEditorRemover(table);
	}


	/**
	 * Create object that tracks scrolling of the table.
	 * @param table
	 * @return tracking object
	 */
	protected ScrollTracker createTableScrollTracker(ActiveTable table) {
		return new ScrollTracker(this);
	}


	protected void installFocusListener() {
		addFocusListener(new FocusHandler(this));
	}




	/**
	 * Prepare editor to display.
	 */
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		final Component c = super.prepareEditor(editor, row, column);

		if (c instanceof JComponent) {
			JComponent jc = (JComponent) c;
			// Focus traversal out of the editor goes back to this table.
			if (jc.getNextFocusableComponent() != this) {
				jc.setNextFocusableComponent(this);
			}

			// The editor font is rescaled from the table font every time an editor is prepared.
			scaleDownEditorFont(jc);
		}
		return c;
	}


	/**
	 * Set a smaller font on the specified component.
	 * @param jc
	 */
	protected void scaleDownEditorFont(JComponent jc) {
		Font font = ComponentFactory.scaled(getFont());
		jc.setFont(font);
	}



	/**
	 * Schedule a row-click after 500 milliseconds.
	 *
	 * @param row
	 * @param column
	 * @param action
	 */
	public void simulateUserClick(final int row, final int column, final Runnable action) {
		// Cancelling first means only the most recently scheduled click fires.
		cancelClickTimer();
		clickTimer = ActivityTimer.schedule(500, new SimulateClickTask(this, row, column, action));
	}



	public void cancelClickTimer() {
		if (clickTimer != null) {
			clickTimer.cancel();
		}
	}


	public void clickAt(int row, int column) {
		simulateUserClick(row, column, NO_OP_ACTION);
	}


	/**
	 * Software-trigger a user click at the specified location.
	 *
	 * @param row
	 * @param column
	 * @param action
	 */
	protected void simulateUserClick_(final int row, final int column, final Runnable action) {
		// An index of -1 is only logged; nothing is scrolled, selected or edited.
		if (column != -1 && row != -1) {
			scrollCellVisible(row, column);

			ListSelectionModel selectModel = getSelectionModel();

			final boolean editing;
			// When row is already the only selected row, the selection is left as is.
			if (selectModel.getMinSelectionIndex() == row && selectModel.getMaxSelectionIndex() == row) {
				editing = isEditing();
			}
			else {
				selectModel.setSelectionInterval(row, row);
				editing = isEditing();
			}

			// An edit already open on this same cell is kept and not restarted.
			if (!editing) {
				if (editCellAt(row, column)) {
					setColumnSelectionInterval(column, column);
				}
			}
			else if (row != getEditingRow() || column != getEditingColumn()) {
				// Switching cells mid-edit commits the current edit and hands the click and action
				// to a DeferredClickTask on the event queue. Returning here keeps action from
				// running now.
				stopCellEditing();
				SwingUtilities.invokeLater(new DeferredClickTask(this, row, column, action));
				return;
			}

			Component editor = getEditorComponent();
			if (editor != null) {
				if (!editor.isFocusOwner()) {
					editor.requestFocus();
				}
			}

			repaintCell(row, column);

			// Neither null nor NO_OP_ACTION is ever queued. Any other action runs later on the
			// event thread, after this click.
			if (action != null) {
				if (action != NO_OP_ACTION) {
					SwingUtilities.invokeLater(action);
				}
			}
		}
		else {
			Log.warn("row [" + row + "] or column [" + column + "] index is undefined");
		}
	}


	/**
	 * Called on column move. Sub-classes can override this method.
	 * The default implementation returns false.
	 */
	public boolean onColumnMove(int originalIndex, TableColumn candidateColumn, MouseEvent ev) {
		return false;
	}


	/**
	 * Called when a column is resized. The default implementation does nothing.
	 */
	public void onColumnResized(ColumnResizeSource columnResizeSource) {
	}



	private void repaintCell(int row, int column) {
		Rectangle rect = getCellRect(row, column, false);
		repaint(rect);
	}


	private void scrollCellVisible(int row, int column) {
		Rectangle rect = getCellRect(row, column, false);
		if (rect != null) {
			scrollRectToVisible(rect);
		}
	}


	public CellLocation getCellAt(MouseEvent ev) {
		CellLocation location = CellLocation.NONE;
		int rowIndex = rowAtPoint(ev.getPoint());
		int colIndex;
		// On an empty table, a point outside the rows maps to row 0 so a column can still be
		// reported. On a non-empty table, the same point gives NONE.
		if (rowIndex == -1) {
			// outside cell range
			if (getRowCount() == 0) {
				rowIndex = 0;
			}
			colIndex = columnAtPoint(ev.getPoint());
		}
		else {
			colIndex = columnAtPoint(ev.getPoint());
		}

		if (rowIndex != -1 && colIndex != -1) {
			// Only the column is converted to a model index; the row stays a view index.
			location = new CellLocation(rowIndex, convertColumnIndexToModel(colIndex));
		}

		return location;
	}




	/**
	 * Select the row and column at the point of the mouse event.
	 * @param ev trigger event
	 */
	public void selectAt(MouseEvent ev) {
		int rowIndex = rowAtPoint(ev.getPoint());
		int colIndex = columnAtPoint(ev.getPoint());

		// Focus is requested even when the point hits no cell.
		requestFocus();
		if (rowIndex != -1) {
			setRowSelectionInterval(rowIndex, rowIndex);
		}

		if (colIndex != -1) {
			setColumnSelectionInterval(colIndex, colIndex);
		}
	}


	@Override
	public void setFont(Font font) {
		super.setFont(font);
		// Every font change recomputes the row height.
		updateRowHeight();
	}


	public void refreshRowHeight() {
		updateRowHeight();
	}


	/**
	 * Set the row height based on font-metrics, unless row padding is allowed.
	 */
	private void updateRowHeight() {
		int rowHeight = 0;
		// When an AppSession allows row padding, the height is left untouched. Otherwise a font
		// height of 15 and a row margin of 1 set rows to 16.
		boolean rowPadding = this instanceof AppSession ? ((AppSession) this).allowRowPadding() : false;
		if (rowPadding) {
			return;
		}
		rowHeight += getFontMetrics(getFont()).getHeight();

		rowHeight += getRowMargin();
		setRowHeight(rowHeight);

	}



	public void stopCellEditing() {
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
	}

	
	public void goPink(boolean enable) {
		
		setGridColor(
			enable ? PINK_GRID_COLOR : UIManager.getColor("Table.gridColor")
			);
		
		// The grid color follows only the argument, but PinkMode stays applied while it is enabled
		// globally.
		enable = enable || PinkMode.isEnabled();
		PinkMode.apply(this, enable);
	}


	public void repaintHeader() {
		getTableHeader().repaint();
	}


	/**
	 * Install header renderer in table.
	 */
	protected void installHeaderRenderer() {
		JTableHeader header = getTableHeader();
		if (header == null) return;
		header.setDefaultRenderer(new HeaderRenderer(this));
	}


	/**
	 * Dispose resource.
	 */
	@Override
	public void destroy() {
		// Both fields end up null, so a second call does nothing.
		if (focusLostEditorRemover != null) {
			focusLostEditorRemover.remove();
			focusLostEditorRemover = null;
		}

		if (scrollTracker != null) {
			// A TrackerHost scroll tracker is only detached from this table, not destroyed.
			if (scrollTracker instanceof TrackerHost) {
				((TrackerHost) scrollTracker).detach(this);
			}
			else {
				scrollTracker.destroy();
			}
		}
		
		scrollTracker = null;

	}


	/**
	 * Validate content of component.
	 */
	@Override
	public void validateActiveContent(boolean invalid) {
		if (scrollTracker != null) {
			scrollTracker.validate(invalid);
		}
	}


	/**
	 * Find bounds of table component.
	 */
	@Override
	public Rectangle getTableBounds() {
		return getBounds();
	}


	/**
	 * Remove editor of cell.
	 */
	@Override
	public void removeEditorOnFocusLost() {
		// Requires an edit in progress, because getCellEditor() is null otherwise.
		getCellEditor().cancelCellEditing();
	}

	
	/**
	 * Schedule an editor check after 100 milliseconds.
	 */
	@Override
	public void scheduleEditorCheck() {
		// The timer is not kept, so this check cannot be cancelled.
		ActivityTimer.schedule(100, new EditorCheckTask(this));
	}


	/**
	 * Cancel cell editing without changing value.
	 */
	protected void cancelEditing() {
		getCellEditor().cancelCellEditing();
	}


	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		// Passing null instead of e hides the triggering event from the editor. lastEditTime is
		// stamped even when no editor starts.
		boolean editing = super.editCellAt(row, column, null);
		lastEditTime = System.currentTimeMillis();
		return editing;
	}


	/**
	 * Set the preferred number of visible rows.
	 * 
	 * @param rowNum preferred row count
	 */
	public void setPreferredRowNum(int rowNum) {
		rowHeightModel.setPreferredRowNum(rowNum);
	}


	/**
	 * Reset row counts.
	 */
	protected void resetRowCounts() {
		rowHeightModel.resetRowCounts();
	}


	/**
	 * A simple override to change min-height of component based on min-row count heuristic.
	 *
	 * @see javax.swing.JComponent#getMinimumSize()
	 */
	@Override
	public Dimension getMinimumSize() {
		Dimension min = super.getMinimumSize();
		// Height comes from the row-count model alone: 3 minimum rows of 16 give 48, whatever the
		// superclass reports.
		min.height = rowHeightModel.getMinimumRowCount() * getRowHeight();
		return min;
	}


	@Override
	public Dimension getPreferredScrollableViewportSize() {
		int width = super.getPreferredScrollableViewportSize().width;
		// Width is kept from JTable; height is delegated to the row-count model.
		return rowHeightModel.preferredViewportSize(width);
	}


	@Override
	public Dimension getMaximumSize() {
		// An empty table is still sized for the minimum rows: 0 rows, a minimum of 5 and a height
		// of 16 give 80.
		final int maxRowCount = Math.max(getRowCount(), rowHeightModel.getMinimumRowCount());
		Dimension max = super.getMaximumSize();
		max.height = maxRowCount * getRowHeight();
		return max;
	}



	public String getThemeKey() {
		// Never returns null; an unset key reads as empty.
		return themeKey == null ? "" : themeKey;
	}


	/**
	 * The look's key prefix of the table's colors, such as "Table.background".
	 */
	@Override
	public String getUiKey() {
		return "Table";
	}


	@Override
	public void setThemeKey(String key) {
		themeKey = key;
	}


	public boolean isActiveEvent(TableModelEvent ev) {
		// Returns true only for ActiveEvent instances.
		return ev instanceof ActiveEvent;
	}



}
