package feature.tabs;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ContainerListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JViewport;

import jclient.ClientApp;
import jclient.FontListener;

import belvalio.WindowConfiguration;

import veldaren.plaf.ToolbarPanel;

import jutils.MapOfStrings;

import trader.common.ComponentFactory;

/**
 * The tab book of an account window: the window's toolbar above, the page with the desktop frames
 * of the tabs in the middle (in a viewport where the book scrolls), and the row of tab headers
 * below, framed by a rounded border. The listeners added as child container listeners follow each
 * desktop frame placed on the page; fonts follow the global font; mouse presses and drags on the
 * header row and the page go to the toolbar's mouse listener.
 */
public class QuoteTable2 extends JPanel {
	private static final long serialVersionUID = 1L;

	private final List<ContainerListener> childContainerListeners = new ArrayList<ContainerListener>();
	private final List<ContentTable> tables = new ArrayList<ContentTable>();
	private final ContentTable defaultTable;
	private final ToolbarPanel toolbarPanel;
	private final JPanel page = new JPanel(new BorderLayout());
	private final JViewport scrollComponent = new JViewport();
	private final boolean scrollable;
	private final TabsPanel tabsPanel = new TabsPanel();
	private final FontListener fontListener = new FontChangeListener(this);

	/**
	 * @param defaultTable the desktop the book shows first; it takes no saved layout name
	 * @param toolbarPanel the window's toolbar, or null for none
	 * @param scrollable whether the page scrolls in a viewport
	 */
	public QuoteTable2(ContentTable defaultTable, ToolbarPanel toolbarPanel, boolean scrollable) {
		super(new BorderLayout());
		this.defaultTable = defaultTable;
		this.toolbarPanel = toolbarPanel;
		this.scrollable = scrollable;
		tables.add(defaultTable);
		page.addContainerListener(new ChildContainerListener(this));
		if (toolbarPanel != null) {
			add(toolbarPanel, BorderLayout.NORTH);
		}
		if (scrollable) {
			scrollComponent.setView(page);
			add(scrollComponent, BorderLayout.CENTER);
		} else {
			add(page, BorderLayout.CENTER);
		}
		add(tabsPanel, BorderLayout.SOUTH);
		// Presses and drags on the header row and the page move the window as on its toolbar.
		TabMouseHandler mouseHandler = new TabMouseHandler(this);
		for (Component part : new Component[] {tabsPanel.getHeaderView(), page}) {
			part.addMouseListener(mouseHandler);
			part.addMouseMotionListener(mouseHandler);
		}
		setBorder(new TabPaneBorder(this, ToolbarPanel.getBorderColor(), 5, true, true, true, true));
	}

	/** The page that the desktop frames of the tabs are placed on. */
	public JPanel getPage() {
		return page;
	}

	public TabsPanel getTabsPanel() {
		return tabsPanel;
	}

	/** Adds a listener that every desktop frame placed on the page gets on its desktop. */
	public void addChildContainerListener(ContainerListener listener) {
		childContainerListeners.add(listener);
	}

	/** Adds a desktop that the book's tabs stand on. */
	public void addTable(ContentTable table) {
		tables.add(table);
	}

	/**
	 * Configures each desktop from the window configuration with the layout name saved for it in
	 * layouts, and stores back the name each desktop then shows.
	 */
	public void applyConfiguration(WindowConfiguration configuration, MapOfStrings layouts) {
		SettingApplier applier = new TabSettingsSaver(this, configuration, layouts);
		for (ContentTable table : tables) {
			applier.applySetting(table, layouts.get(table.getKey()));
		}
	}

	/** Applies the global font to the header row and the toolbar. */
	public void refreshFonts() {
		Font font = FontType.GLOBAL.font();
		for (Component header : tabsPanel.getHeaderView().getComponents()) {
			ComponentFactory.applyFont(font, header);
		}
		if (toolbarPanel != null) {
			ComponentFactory.applyFont(font, toolbarPanel);
		}
		revalidate();
		repaint();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		ClientApp.getInstance().getFontManager().addFontListener(FontType.GLOBAL, fontListener);
	}

	@Override
	public void removeNotify() {
		ClientApp.getInstance().getFontManager().removeFontListener(FontType.GLOBAL, fontListener);
		super.removeNotify();
	}

	static List<ContainerListener> getChildContainerListeners(QuoteTable2 book) {
		return book.childContainerListeners;
	}

	static ContentTable getDefaultTable(QuoteTable2 book) {
		return book.defaultTable;
	}

	static JViewport getScrollComponent(QuoteTable2 book) {
		return book.scrollComponent;
	}

	static ToolbarPanel getToolbarPanel(QuoteTable2 book) {
		return book.toolbarPanel;
	}

	static boolean isScrollable(QuoteTable2 book) {
		return book.scrollable;
	}

	/** The strip below the page that holds the row of tab headers. */
	public static class TabsPanel extends JPanel {
		private static final long serialVersionUID = 1L;

		private final TabHeaderView headerView = new TabHeaderView();

		TabsPanel() {
			super(new BorderLayout());
			add(headerView, BorderLayout.CENTER);
		}

		public TabHeaderView getHeaderView() {
			return headerView;
		}
	}
}
