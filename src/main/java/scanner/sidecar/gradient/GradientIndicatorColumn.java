/*
 * Table column that draws a row of gradient dots in each cell and opens a popup for the dot under
 * the mouse. One static renderer serves every cell and also supplies the header, width and
 * sub-column lookups. Each opened popup is handed to a selection tracker, and later value lookups
 * pass every row through the tracker so the popup can follow the selection. Ticks of the nested
 * columns are merged into this column's generic ticks.
 */
package scanner.sidecar.gradient;

import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

import jclient.ClientApp;
import jcolumn.Column;
import jcolumn.ColumnDefaults;
import jcolumn.ColumnSource;
import jcolumn.Layout;
import jcolumn.Position;
import jcolumn.TickProvider;
import jcolumn.TickerColumn;
import jcolumn.TickerColumns;

import jtable.basic.AreaComparator;
import jtable.basic.BranchFlags;
import jtable.basic.IColumn;
import jtable.basic.PublishRunnable;
import jtable.layout.LayoutTable;

import jutils.TooltipRequest;
import jutils.TooltipUpdateKit;

import trader.common.tag.TagType;

import torlerel.TorleRelBase;

@SuppressWarnings("serial")
public class GradientIndicatorColumn
	extends TickerColumn
	implements Position, AreaComparator, PublishRunnable, ColumnSource {
	private static final GradientDotRenderer RENDERER = new GradientDotRenderer();
	private TickerColumns m_columns = new TickerColumns();

	private transient SelectionTracker selectionTracker = new SelectionTracker();

	public void setColumns(TickerColumns cols) {
		m_columns = cols;
	}

	public TickerColumns getColumns() {
		return m_columns;
	}

	public GradientIndicatorColumn() {
		super(2041, 1001, ColumnDefaults.DEFAULT);
		this.m_label = TagType.GRADIENT.label();
		this.m_shortLabel = TagType.GRADIENT.label();
	}

	public static GradientDotRenderer getRenderer() {
		return RENDERER;
	}

	@Override
	public int preferredWidth(JTable table) {
		return RENDERER.preferredWidth(table);
	}

	@Override
	public void init(ClientApp app, Layout layout, int type) {
		// The superclass is initialised with type 2041 whatever type is passed in, and the labels
		// are set again after it returns.
		super.init(app, layout, 2041);
		this.m_label = TagType.GRADIENT.label();
		this.m_shortLabel = TagType.GRADIENT.label();
	}

	@Override
	public boolean isEditable(BranchFlags flags, Object value) {
		return false;
	}

	@Override
	public Object valueOf(jclient.Position pos) {
		// The cell carries no value of its own, so this lookup serves only to let the tracker see
		// each row, and it returns null.
		this.selectionTracker.update(pos);
		return null;
	}

	@Override
	public TableCellRenderer headerRenderer() {
		return RENDERER.headerRenderer();
	}

	@Override
	public TableCellRenderer cellRenderer(BranchFlags flags) {
		return RENDERER;
	}

	@Override
	public void mouseMoved(BranchFlags branchFlags, Object value, MouseEvent event) {
		toolTipText(branchFlags, value, event);
	}

	@Override
	public String toolTipText(BranchFlags brachFlags, Object pos, MouseEvent event) {
		TooltipUpdateKit.INSTANCE.showTooltip(new TooltipRequest(event, false));
		if (brachFlags.getSelector() == null) {
			return null;
		}
		LayoutTable table = (LayoutTable) event.getComponent();
		Point p = event.getPoint();
		int row = table.rowAtPoint(p);
		int col = table.columnAtPoint(p);
		Rectangle cell = table.getCellRect(row, col, true);
		int x = p.x - cell.x;
		JPanel comp = (JPanel) RENDERER.getTableCellRendererComponent(
			table, null, false, false, row, col);
		int offset = 0;
		// find the indicator under the mouse
		for(int i=0; i<comp.getComponentCount(); i++) {
			// Offset becomes the right edge of dot i plus its trailing gap, and it is compared
			// with x, measured from the cell's left edge. With dots 10 wide and a gap of 2, x = 15
			// passes the first dot (12) and hits the second (24).
			ColorDot any = (ColorDot) comp.getComponent(i);
			offset += any.getPreferredSize().width + GradientDotRenderer.GAP;
			if (offset >= x) {
				GradientCellModel model = RENDERER.modelFor(any);
				if (model == null) {
					return null;
				}
				GradientPopup popup = model.createCellRenderer(cell);
				popup.setRow((jclient.Position) pos);
				popup.show(event);
				// Remembering the popup with its table and row lets later valueOf calls move the
				// popup's content when the selection changes.
				selectionTracker.remember(popup, brachFlags, (jclient.Position) pos);
				return null;
			}
		}
		return null;
	}

	@Override
	public IColumn columnAt(JTable table, int index) {
		return RENDERER.columnAt(table, index);
	}

	/**
	 * Searches the primary layout by id first, and consults the secondary layout's full column
	 * list only when that search gives null.
	 */
	public static Column findColumn(LayoutTable table, int id) {
		Column column = table.layoutModel().getLayout().getColumns().byId(id);
		if (column == null) {
			column = table.layoutModel().getLayout().getSecondaryLayout().getAllColumns().byId(id);
		}
		return column;
	}

	@Override
	public TorleRelBase[] genericTicks() {
		final List<TorleRelBase> list = new ArrayList<>();
		for(Column column : m_columns) {
			if (column instanceof Position) {
				Position p = (Position) column;
				list.addAll(Arrays.asList(p.genericTicks()));
			}
			if ((column instanceof TickProvider) && ((TickProvider) column).isActive()) {
				TickProvider provider = (TickProvider) column;
				list.addAll(Arrays.asList(provider.providedTicks()));
			}
		}
		final TorleRelBase[] rv = new TorleRelBase[list.size()];
		return list.toArray(rv);
	}
}
