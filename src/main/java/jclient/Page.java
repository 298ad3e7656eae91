package jclient;

import java.awt.Component;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.table.JTableHeader;

import jclient.page.PageKind;

import jcolumn.Layout;

import jtable.basic.BasicCell;
import jtable.basic.BranchFlags;
import jtable.basic.MouseHandler;
import jtable.basic.TableColumns;
import jtable.layout.LayoutMode;

import pelbetec.selection.Context;

import trader.tab.PageBookListener;

/**
 * A page of a page book (a tab of a window): the rows it holds (a PositionModel is a page of
 * Positions), the layout of its columns, the table that shows it, its header, and the listeners
 * that its tab book tells when the page goes into the book, becomes active and is closed. Also
 * the kinds of column tooltip that a page remembers.
 */
@SuppressWarnings("rawtypes")
public class Page extends BranchFlags
{
	private final Layout layout;
	private final LayoutMode layoutMode;
	private final boolean detachable;
	private final PageModel pageModel = new PageModel();
	private final Header header = new Header();
	private volatile MouseHandler<?> view;
	private volatile boolean destroyed;

	/**
	 * A page of rows in the given columns, without a layout of its own.
	 */
	public Page(TableColumns columns) {
		super(columns);
		this.layout = null;
		this.layoutMode = LayoutMode.DEFAULT;
		this.detachable = true;
	}

	/**
	 * A page with the layout of its columns, shown in the mode; a detachable page may be dragged
	 * out of its book into a window of its own.
	 */
	public Page(Layout layout, LayoutMode layoutMode, boolean detachable) {
		super(new TableColumns());
		this.layout = layout;
		this.layoutMode = layoutMode;
		this.detachable = detachable;
	}

	public Layout getLayout() {
		return layout;
	}

	public LayoutMode getLayoutMode() {
		return layoutMode;
	}

	/**
	 * What the tab book tells the page: its change listeners.
	 */
	public PageModel getPageModel() {
		return pageModel;
	}

	/**
	 * The header row of the page's table.
	 */
	public Header getHeader() {
		return header;
	}

	/**
	 * The table that shows the page, once one was made for it; null before.
	 */
	public MouseHandler<?> getView() {
		return view;
	}

	public void setView(MouseHandler<?> view) {
		this.view = view;
		if (view instanceof CustomTable) {
			header.apply((CustomTable) view);
		}
	}

	/**
	 * The table that shows the page where it is a CustomTable; null otherwise (and before one
	 * was made for it).
	 */
	public CustomTable getTable() {
		MouseHandler<?> table = view;
		return table instanceof CustomTable ? (CustomTable) table : null;
	}

	/** The window the page shows in: the main window. */
	public MainFrame getWindow() {
		return ClientApp.getMainFrame();
	}

	/**
	 * The component that the page's tab shows: its table.
	 */
	public Component getComponent() {
		return getTable();
	}

	/**
	 * The page whose rows are on show: the page of the page's table, else the page itself.
	 */
	public Page getActivePage() {
		CustomTable table = getTable();
		return table == null ? this : table.page();
	}

	/**
	 * The rows that the page displays: those of its table's page; null while it has no table.
	 */
	public PositionModel getDisplayModel() {
		CustomTable table = getTable();
		return table == null ? null : table.page();
	}

	/**
	 * The kind of page the page's tab creates under the parent page.
	 */
	protected PageKind createPage(Page parentPage) {
		return PageKind.DEFAULT;
	}

	/**
	 * The cell in the page's tab that shows the page's state.
	 */
	protected BasicCell<Object> createStatusCell() {
		return new BasicCell<Object>();
	}

	/**
	 * The kind of page that selections are made in, which the popup menus read.
	 */
	public Context getContext() {
		return Context.UNKNOWN;
	}

	/**
	 * The owner of the tabs that the page is shown and hidden with; a plain page belongs to none.
	 */
	public Currency getCurrency() {
		return null;
	}

	/**
	 * Whether the page takes what the owner hands on: a page takes that of its own owner.
	 */
	public boolean canAccept(Currency currency) {
		return currency != null && currency == getCurrency();
	}

	/**
	 * Whether the user may open the page: a signed-on user (one with an id) may.
	 */
	public boolean isAllowed(String userID) {
		return userID != null && !userID.isEmpty();
	}

	/**
	 * Whether the page's rows may be edited: until the page is destroyed.
	 */
	protected boolean isEditable() {
		return !destroyed;
	}

	public boolean isDetachable() {
		return detachable;
	}

	/**
	 * Whether the page's layout changed and was not saved.
	 */
	public boolean isDirty() {
		return layout != null && layout.isModified();
	}

	/**
	 * Whether the user may close the page's tab without being asked: its layout has no unsaved
	 * change.
	 */
	public boolean isClosable() {
		return !isDirty();
	}

	/**
	 * Whether the page is the one on show.
	 */
	public boolean isCurrentTab() {
		ClientApp app = ClientApp.getInstance();
		return app != null && app.getPageManager().getCurrent() == getActivePage();
	}

	/**
	 * Whether the page's tab can be shown: the page was not destroyed.
	 */
	public boolean isActiveTabReady() {
		return !destroyed;
	}

	public boolean isDestroyed() {
		return destroyed;
	}

	@Override
	public void destroy() {
		destroyed = true;
		super.destroy();
	}

	/**
	 * The listeners of the page that its tab book tells of the page's changes.
	 */
	public static class PageModel
	{
		private final List<PageBookListener> changeListeners = new CopyOnWriteArrayList<PageBookListener>();

		public List<PageBookListener> getChangeListeners() {
			return changeListeners;
		}

		/** The page went into a tab book. */
		public void firePageAdded() {
			for (PageBookListener listener : changeListeners) {
				listener.onPageAddedToBook();
			}
		}

		/** The page's tab became the active one, or stopped being it. */
		public void fireActiveChanged(boolean active) {
			for (PageBookListener listener : changeListeners) {
				listener.onActiveChanged(active);
			}
		}

		/** The page's tab was closed. */
		public void fireClosed() {
			for (PageBookListener listener : changeListeners) {
				listener.onClose();
			}
		}
	}

	/**
	 * The header row of a page's table; a hidden header is not shown above the rows.
	 */
	public static class Header
	{
		private volatile boolean shown = true;
		private volatile CustomTable table;

		public boolean isShown() {
			return shown;
		}

		public void setShown(boolean shown) {
			this.shown = shown;
			CustomTable shownIn = table;
			if (shownIn != null) {
				apply(shownIn);
			}
		}

		void apply(CustomTable table) {
			this.table = table;
			JTableHeader tableHeader = table.getTableHeader();
			if (tableHeader != null) {
				tableHeader.setVisible(shown);
			}
		}
	}

	/**
	 * The column whose tooltip was asked for last, so that the tooltip can be shown again under
	 * its cell for a moment: UNKNOWN for none.
	 */
	public enum TooltipColumn
	{
		UNKNOWN,
		PMCUSIP,
		SHORTABLE,
		POSITION,
		SCALE_PROGRESS,
		TIME_SALES_LAST_PRICE,
		TIME_SALES_LAST_SIZE,
		CONDITION,
		PNL_COLUMN,
		INSURED_DEPOSIT
	}
}
