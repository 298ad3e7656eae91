package scanner.sidecar;

import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPopupMenu;

import jclient.SymbolRequest;

import belvalio.ScannerContent;

import veldaren.wintab.TabTable;
import veldaren.wintab.WintabColorSchemaStyle;
import veldaren.wintab.WintabPanel;

import jcolumn.Layout;

import trader.action.Action;
import trader.common.DataModel;
import trader.common.IconSource;
import trader.common.factory.WindowLifecycle;
import trader.qx.SidecarScannerWindows;
import trader.tab.BasicTabable;
import trader.tab.TabContent;
import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * The tab of a sidecar scanner: one scanner page for each scanner content of its sidecar
 * content, stacked in the wintab panel its wintab shows. The tab's page host (a ScanTab) is the
 * host of its pages.
 */
public class SidecarScannerWindow extends BasicTabable {

	private static final IconSource ICON = new IconSource("scanner");
	/** The size of a scanner tab's book that the market scanner opens. */
	private static final java.awt.Dimension DEFAULT_SIZE = new java.awt.Dimension(900, 600);

	private final SidecarScannerWintab wintab;
	private final WintabPanel panel;
	private final boolean footerVisible;
	private final List<MosaicScannerPage> pages = new ArrayList<>();
	private final WindowContext context = new WindowContext();
	private final ScanTab host = new PageHost();

	public SidecarScannerWindow(SidecarScannerWintab wintab, boolean footerVisible) {
		super(wintab.getContent());
		this.wintab = wintab;
		this.footerVisible = footerVisible;
		panel = new WintabPanel(wintab, WintabColorSchemaStyle.IBIS_BLACK);
		panel.setLayout(new GridLayout(0, 1));
		buildPages(wintab.getContent());
		SidecarScannerWindows.add(this);
	}

	/** The names that open the market scanner: the menus' Market Scanner and the predefined Scanner tab. */
	public static boolean isNamed(String name) {
		return "MarketScanner".equals(name) || jclient.page.Page.SCANNER.getName().equals(name);
	}

	/**
	 * Opens a scanner tab in a book of its own with the scans of the first built-in template, once
	 * the scanner parameters that name the templates are there (they are asked for when missing).
	 */
	public static void open(jclient.ClientApp app) {
		SidecarScannerManager scanners = app.getSidecarMgr();
		if (scanners.getScanStore().isNotReady()) {
			scanners.addListener(new BacktestingListener() {
				@Override
				public void onResponse() {
					scanners.removeListener(this);
					if (scanners.getScanStore().isReady()) {
						open(app);
					}
				}
			});
			return;
		}
		scanner.sidecar.vehicle.SidecarScannerTemplateList templates = scanners.getTemplateStore().getDefaultTemplates();
		if (templates.isEmpty()) {
			jutils.Log.warn("The scanner parameters name no scanner template");
			return;
		}
		SidecarScannerContent content = scanners.createContent(templates.get(0));
		content.setCompleted(true);
		SidecarScannerWintab wintab = new SidecarScannerWintab(content, WintabColorSchemaStyle.IBIS_BLACK, true);
		wintab.getPanel().setPreferredSize(DEFAULT_SIZE);
		app.getTabManager().openTab(wintab.getWindow(), null, null).setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
	}

	/** The tab's book closes: the wintab and its pages' scans end. */
	@Override
	public void dispose(TabEvent destWin) {
		super.dispose(destWin);
		wintab.destroy();
	}

	/** The context of a window: the life of the pages it shows, whose observers it checks. */
	public static WindowContext getContextOf(SidecarScannerWindow window) {
		return window.context;
	}

	/** The panel the wintab shows: the pages of the window. */
	public WintabPanel getPanel() {
		return panel;
	}

	public SidecarScannerWintab getWintab() {
		return wintab;
	}

	public boolean isFooterVisible() {
		return footerVisible;
	}

	public TabEvent getTab() {
		return getTabEvent();
	}

	/** The scanner pages of the window, one for each scanner content, in the content's order. */
	@SuppressWarnings("rawtypes")
	@Override
	public List getPages() {
		return new ArrayList<>(pages);
	}

	/** Shows the new content, which the change check found different: its pages replace the old ones. */
	public void applyContent(SidecarScannerContent content, ContentChangeCheck change) {
		buildPages(content);
		context.checkObservers();
	}

	/** Repaints the gradient cells of every page. */
	public void refreshGradients() {
		for (MosaicScannerPage page : pages) {
			page.getTableComponent().repaint();
		}
	}

	public void destroy() {
		SidecarScannerWindows.remove(this);
		clearPages();
		panel.destroy();
		context.destroyWindow(false);
	}

	private void buildPages(SidecarScannerContent content) {
		clearPages();
		if (content == null) {
			return;
		}
		LayoutMgr layouts = SidecarScannerManager.getLayoutMgr();
		for (int i = 0; i < content.getContentCount(); i++) {
			ScannerContent scannerContent = content.getContent(i);
			Layout layout = layouts.getLayout(content.getTemplateId(), content.isPredefined());
			MosaicScannerPage page = new MosaicScannerPage(scannerContent, host, content, content.isPredefined(), layout);
			// the page's rows are refreshed after the layout's columns changed
			layout.setUpdater(page::refresh);
			pages.add(page);
			panel.add(page.getMainPanel());
			// the table shows the columns of the content, then the page's scan fills its rows
			page.getScannerTable().createDefaultColumnsFromModel();
			// the inside chart beside the rows draws the content's bar column
			if (content.getBarPlotColumn() != null) {
				page.updateColumns(layout.tickerColumns().byId(content.getBarPlotColumn().getId()), null);
			}
			page.refresh();
		}
		panel.revalidate();
		panel.repaint();
	}

	private void clearPages() {
		for (MosaicScannerPage page : pages) {
			page.deactivate(getTabEvent());
		}
		pages.clear();
		panel.removeAll();
	}

	// the host of the pages

	public TabEvent getTabModel() {
		return getTabEvent();
	}

	public TabTable getTabTable() {
		return null;
	}

	public void onUpdateCompleted() {
		panel.repaint();
	}

	/** The window as the host of its scanner pages: its wintab, its tab book and its refresh. */
	private final class PageHost implements ScanTab {

		@Override
		public TabEvent getTabModel() {
			return SidecarScannerWindow.this.getTabModel();
		}

		@Override
		public TabTable getTabTable() {
			return SidecarScannerWindow.this.getTabTable();
		}

		@Override
		public void refresh() {
			SidecarScannerWindow.this.refresh();
		}

		@Override
		public void onUpdateCompleted() {
			SidecarScannerWindow.this.onUpdateCompleted();
		}

		@Override
		public SidecarScannerWintab getWintab() {
			return wintab;
		}

		@Override
		public TabEvent getPage() {
			return getTabEvent();
		}
	}

	// Tabable

	@Override
	public JPopupMenu getContextMenu() {
		return null;
	}

	@Override
	public String getName() {
		SidecarScannerContent content = wintab.getContent();
		return content == null ? null : content.getName();
	}

	@Override
	public String getIdentifier() {
		SidecarScannerContent content = wintab.getContent();
		return "SIDECAR_SCANNER:" + (content == null ? -1 : content.getTemplateId());
	}

	/** A scanner tab takes no bot request. */
	@Override
	public boolean canAccept(SymbolRequest type) {
		return false;
	}

	@Override
	public DataModel getDataModel() {
		return null;
	}

	@Override
	public boolean isFinished() {
		return wintab.isContentCompleted();
	}

	@Override
	public IconSource getPageModel() {
		return ICON;
	}

	@Override
	public boolean hasContent() {
		return getContent() instanceof SidecarScannerContent;
	}

	@Override
	public boolean isReady() {
		return !pages.isEmpty();
	}

	@Override
	public void refresh() {
		buildPages(wintab.getContent());
	}

	@Override
	public TabContent getView() {
		return view;
	}

	/** What the tab shows: the panel of its pages. */
	private final TabContent view = new TabContent() {
		@Override
		public Tabable getTabItem() {
			return SidecarScannerWindow.this;
		}

		@Override
		public List<java.awt.Component> getExtraComponents() {
			return java.util.Collections.<java.awt.Component>singletonList(panel);
		}

		@Override
		public trader.common.hotkey.HotkeyHandler getHotkeyHandler() {
			return SidecarScannerWindow.this.getHotkeyHandler();
		}

		@Override
		public trader.action.IOrders getIOrders() {
			return null;
		}

		@Override
		public feature.font.FontType getFontType() {
			return feature.font.FontType.MOSAIC_SCANNER;
		}
	};

	/** The rows that the selection reads: those of the first page with a selected row, else the first page's. */
	@Override
	public jclient.PositionModel getPage() {
		for (MosaicScannerPage page : pages) {
			if (page.getModel().selectedPositions().length > 0) {
				return page.getModel();
			}
		}
		return pages.isEmpty() ? null : pages.get(0).getModel();
	}

	@Override
	public Action createAction(TabEvent owner, Runnable r) {
		return null;
	}

	@Override
	public boolean isOnline() {
		return wintab.isContentCompleted() && !wintab.isDestroyed();
	}

	/** The life of a window's pages: checking its observers lays the pages out again. */
	public final class WindowContext implements WindowLifecycle {

		private boolean destroyed;

		/** The life the observers of the window follow; none once the window is destroyed. */
		public WindowLifecycle getTabEvent() {
			return destroyed ? null : this;
		}

		@Override
		public void prepareToHibernate(boolean hibernate) {
		}

		@Override
		public void destroyWindow(boolean cache) {
			destroyed = true;
		}

		@Override
		public void goPink(boolean linking) {
		}

		@Override
		public void checkObservers() {
			panel.revalidate();
			panel.repaint();
		}

		@Override
		public boolean destroyed() {
			return destroyed;
		}
	}
}
