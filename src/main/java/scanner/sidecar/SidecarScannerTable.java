/*
 * Swing table for one sidecar scanner page, built on ScannerTable with theme colors and a column
 * set from the sidecar manager's factory. It supplies sidecar-specific header, popup, layout
 * updater, selection renderer and sorter. doLayout pins columns that declare a fixed width, and
 * canIncreaseWidth keeps them from growing. Layout changes are synced into the page content's
 * columns through LayoutBinder, and a column move on predefined content also pushes the new order
 * into the page's template. A column is sortable only when the content has a template, the manager
 * is enabled and the scan store lists sorts for that column.
 */
package scanner.sidecar;

import feature.font.FontType;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseEvent;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableColumn;

import jclient.ClientApp;
import jclient.CustomTable;
import jclient.Position;
import jclient.PositionModel;
import jclient.popup.TableColumnPopupMenu;

import jcolumn.Column;
import jcolumn.ContractSingleDescColumn;
import jcolumn.sort.RowRegistry;
import jcolumn.sort.SortModel;
import jcolumn.sort.SortableColumn;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import jtable.basic.ActiveTable;
import jtable.basic.ActiveTableHeader;
import jtable.basic.FixedWidthColumn;
import jtable.basic.HeaderCellRenderer;
import jtable.basic.IColumn;
import jtable.basic.SelectionPaintable;
import jtable.basic.SelectionRenderer;
import jtable.layout.IColumnType;

import veldaren.plaf.JtsLFTableHeaderUI;
import veldaren.plaf.ThemeColors;
import veldaren.plaf.ViewSizeProvider;

import jutils.UiKeys;

import scanner.ScannerTable;
import scanner.TableLayoutUpdater;
import scanner.sidecar.vehicle.SidecarScannerTemplate;

import trader.order.EditorType;

public class SidecarScannerTable extends ScannerTable implements ViewSizeProvider, SelectionPaintable {

	/**
	 * Width in pixels that adjustContractColumnWidth forces on the contract description column.
	 */
	private static final int CONTRACT_DESC_WIDTH = 390;

	private SelectionRenderer m_selectionRenderer;

	@Override
	public MosaicScannerPage tabable() {
		return (MosaicScannerPage) super.tabable();
	}

	public SidecarScannerTable(PositionModel model, MosaicScannerPage page) {
		super(model, page);
		setAutoResizeMode(JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS);
		setThemeKey("Classic");
		setBackground(ThemeColors.get("MosaicUIColors.background"));
		setGridColor(ThemeColors.get("MosaicUIColors.gridColor"));
		getTableHeader().setBackground(ThemeColors.get("MosaicUIColors.background"));
		supportHeaderColumnConfig(false);
		// Compact scanner configs get no show-header listener.
		if (!page.getScannerConfig().isCompact()) {
			addShowHeaderListener(99, IColumnType.TICKER_COLUMNS);
		}
		putClientProperty("Header_Alignment", 4);
		columnLayout().setColumnSet(ClientApp.instance().sidecarScannerManager().getColumnSetFactory().create(tabable()));
		putClientProperty("thVerticalAlignment", SwingConstants.BOTTOM);
		m_selectionRenderer = new SidecarSelectionRenderer(this);

	}

	@Override
	protected TableLayoutUpdater createTableLayoutUpdater() {
		return new SidecarTableLayoutUpdater(this, this, tabable());
	}

	@Override
	protected void updateFont(Font newFont, Font oldFont) {
		setFont(newFont);
		layoutModel().setFont(newFont);
	}

	@Override
	public SelectionRenderer getSelectionRenderer() {
		return m_selectionRenderer;
	}

	/**
	 * Adjust the fixed width for column with explicit widths.
	 *
	 */
	@Override
	public void doLayout() {
		// Each fixed-width column gets its preferred, min and max widths all set to its own width,
		// so auto-resize cannot stretch or shrink it, and then the normal layout runs. Widths are
		// only written when the preferred width differs; for example, a column reporting 60 while
		// its preferred width is 75 becomes 60/60/60. Layout model index i must match column model
		// index i.
		for (int i = 0; i < layoutModel().getColumnCount(); i++) {
			IColumn<?, ?, ?, ?> col = layoutModel().getColumn(i, -1);
			if (col instanceof FixedWidthColumn) {
				FixedWidthColumn colType = (FixedWidthColumn) col;
				int width = colType.getWidth(this);
				TableColumn tableColumn = columnModel.getColumn(i);
				if (tableColumn.getPreferredWidth() != width) {
					tableColumn.setPreferredWidth(width);
					tableColumn.setMaxWidth(width);
					tableColumn.setMinWidth(width);
				}
			}
		}
		super.doLayout();
	}

	public void adjustContractColumnWidth() {
		for (int i = 0; i < layoutModel().getColumnCount(); i++) {
			IColumn<?, ?, ?, ?> col = layoutModel().getColumn(i, -1);
			// Only the first contract description column found is pinned, at 390 pixels for
			// preferred, min and max width.
			if (col instanceof ContractSingleDescColumn) {
				TableColumn tableColumn = columnModel.getColumn(i);
				tableColumn.setPreferredWidth(CONTRACT_DESC_WIDTH);
				tableColumn.setMaxWidth(CONTRACT_DESC_WIDTH);
				tableColumn.setMinWidth(CONTRACT_DESC_WIDTH);
				break;
			}
		}
	}

	@Override
	public boolean canIncreaseWidth(int col) {
		IColumn<?, ?, ?, ?> colType = layoutModel().getColumn(col, -1);
		// Fixed-width columns never grow; all other columns follow the base rule.
		if (colType instanceof FixedWidthColumn) {
			return false;
		}
		return super.canIncreaseWidth(col);
	}

	@Override
	public void adjustToViewSize(int minWidth, int height) {
		// do nothing
	}

	@Override
	public Dimension getPrefferedViewSize() {
		// The standard Swing preferred and minimum sizes serve as the view sizes.
		return super.getPreferredSize();
	}

	@Override
	public Dimension getMinimumViewSize() {
		return super.getMinimumSize();
	}

	@Override
	protected ActiveTableHeader createTableHeader() {
		ActiveTableHeader header = new SidecarTableHeader(this);

		// The header renderer gets noDistinctFg, and the header gets the scanner header style key.
		HeaderCellRenderer tabelCellRenderer = new HeaderCellRenderer();
		tabelCellRenderer.putClientProperty("noDistinctFg", Boolean.TRUE);

		header.setDefaultRenderer(tabelCellRenderer);
		header.putClientProperty(JtsLFTableHeaderUI.HEADER_STYLE_KEY, UiKeys.SCANNER_HEADER);

		return header;
	}

	@Override
	public FontType getFontType() {
		return FontType.MOSAIC_SCANNER;
	}

	@Override
	public SelectionItem[] getSelections(SelectionProvider selectionProvider) {
		SelectionItem[] result = super.getSelections(selectionProvider);
		// Only the first selected item is switched to the order entry editor; null or empty
		// results pass through unchanged.
		if (result != null && result.length > 0) {
			result[0].setEditorType(EditorType.ORDER_ENTRY);
		}
		return result;
	}

	@Override
	protected TableColumnPopupMenu createPopupAdapter(CustomTable table) {
		return new SidecarScannerPopupMenu(this, table, null, getContext());
	}

	@Override
	public boolean onColumnMove(int oldIdx, TableColumn tabColumn, MouseEvent mouseEvent) {
		boolean result = super.onColumnMove(oldIdx, tabColumn, mouseEvent);
		// Only for predefined content does a successful move build a template from the content,
		// sync its columns to the table order, and hand it to the page's updateTemplate.
		if (result && tabable().getSidecarContent() != null && tabable().getSidecarContent().isPredefined()) {
			SidecarScannerTemplate templ = tabable().getSidecarContent().toTemplate();
			LayoutBinder.syncLayoutColumns(templ.getColumns(), layoutModel().columns());
			tabable().updateTemplate(templ);
		}
		return result;
	}

	@Override
	protected void layoutChanged() {
		super.layoutChanged();

		// Without an updater only the base handling runs, and the content's columns are not
		// synced.
		if (columnLayout().getUpdater() == null) {
			return;
		}
		if (tabable().getSidecarContent() != null) {
			// Content columns are rewritten only when they differ from the table's columns; the
			// updater then refreshes the layout.
			if (!LayoutBinder.matchesLayout(tabable().getSidecarContent().getColumns(), layoutModel().columns())) {
				LayoutBinder.syncLayoutColumns(tabable().getSidecarContent().getColumns(), layoutModel().columns());
			}
		}
		columnLayout().getUpdater().update();
	}

	@Override
	public void restoreCellEditor() {
		restoreSelectionAndCellEditor();
	}

	@Override
	public Position[] getSelectedRowObjects() {
		Position[] selections = super.getSelectedRowObjects();
		return getOrRestoreSelectedRowObjects(selections);
	}

	@Override
	public int[] getSelectedRows() {
		return getOrRestoreSelectedRows(super.getSelectedRows());
	}

	@Override
	public int[] getSelectedRowsForPaint() {
		// Painting reads the live selection, without the restore step that getSelectedRows
		// applies.
		return super.getSelectedRows();
	}

	@Override
	public boolean sortingPossible() {
		return true;
	}

	@Override
	public boolean sortingAllowed(SortableColumn column) {
		SidecarScannerContent mosaicContent = tabable().getSidecarContent();
		// Sorting needs content with a template and an enabled manager. A column is then sortable
		// only if the scan store has at least one sort for it under a template built from this
		// content.
		if (mosaicContent == null || !mosaicContent.hasTemplate()) {
			return false;
		}
		if (SidecarScannerManager.isEnabled()) {
			SidecarScannerTemplate templ = tabable().getSidecarContent().toTemplate();
			// The cast requires every sortable column here to be a jcolumn Column.
			boolean empty = ClientApp.instance().sidecarScannerManager().getScanStore().getSortsForLayoutColumn(templ, (Column) column).isEmpty();
			return !empty;
		}
		return false;
	}

	@Override
	protected RowRegistry createPageSorter(PositionModel posModel, ActiveTable table) {
		return new SidecarColumnSorter(this, posModel, table);
	}

	@Override
	public void sort() {
		SortModel sorter = pageSorter();
		// Only a SidecarColumnSorter, as made by createPageSorter, applies a sort; any other
		// sorter leaves the table as it is.
		if (!(sorter instanceof SidecarColumnSorter)) {
			return;
		}
		((SidecarColumnSorter) sorter).applySort();
	}

}
