/*
 * Hosts a header row with a title and toolbar, and a content area that holds one
 * SidecarScannerTabable for each ScannerContent entry. setContent tears down the old tabables and
 * builds new ones under one shared row layout. updateContent changes layouts and rows in place
 * when it can, and otherwise rebuilds everything. Selection state is shared across tabables:
 * picking one table clears the others, and applyAction publishes the chosen rows. The font
 * listener is registered in the constructor and must be removed with releaseFontListener, which
 * also releases every tabable.
 */
package scanner.sidecar;

import feature.font.FontType;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.FocusAdapter;
import java.awt.event.WindowEvent;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.FontListener;
import jclient.Position;
import jclient.PositionModel;

import jcolumn.Layout;

import pelbetec.ThemedPopupMenu;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.WindowGroups;
import pelbetec.selection.SelectionSource;

import belvalio.ScannerContent;

import jtable.layout.LayoutScope;

import veldaren.plaf.ThemeColors;
import veldaren.sidecar.SidecarToolbar;
import veldaren.sidecar.SidecarToolbarUI;

import jutils.Palette;
import jutils.Utils;

import trader.action.ActionMenuItem;
import trader.common.tag.Texts;
import trader.tab.TabEvent;

public class SidecarScannerPanel extends JPanel {

	private final ScannerHost host;
	/**
	 * Rebuilt on each setContent and walked by most methods here; the copy-on-write list lets
	 * those walks run over a stable snapshot.
	 */
	private final List<SidecarScannerTabable> tabables = new CopyOnWriteArrayList<>();
	private final JPanel contentPanel = new JPanel();
	private final JPanel headerPanel = new JPanel();
	private final JLabel titleLabel = new JLabel();
	/**
	 * The table last chosen through selectTable; applyAction and getSelectedPage read it, and null
	 * means nothing is chosen.
	 */
	private SidecarScannerTable selectedTable;
	private Layout columnLayout;

	private SelectionSource selectionHandler;
	/**
	 * Its toggle gets this panel; it stays hidden until setContent finds vertical, non-horizontal
	 * content.
	 */
	private SidecarToolbar toolbar = new SidecarToolbar(Texts.sidecarToolbar.get(), new SidecarToggle(this));
	private final FocusAdapter focusListener = new SidecarFocusListener(this);
	private final FontListener fontListener;

	public List<SidecarScannerTabable> getTabables() {
		return tabables;
	}

	private ClientApp getClientContext() {
		return ClientApp.instance();
	}

	public SidecarScannerPanel(ScannerHost host, SelectionSource selectionHandler) {
		fontListener = new FontChangeListener(this);
		this.host = host;
		this.selectionHandler = selectionHandler;
		titleLabel.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 0));
		titleLabel.setForeground(Palette.headerForeground);
		contentPanel.setOpaque(false);

		headerPanel.setOpaque(false);
		headerPanel.setBorder(BorderFactory.createEmptyBorder(1, 0, 1, 1));
		headerPanel.setLayout(new BorderLayout(0, 0));
		headerPanel.add(titleLabel, BorderLayout.BEFORE_LINE_BEGINS);

		toolbar.setUI(new SidecarToolbarUI(toolbar));
		headerPanel.add(toolbar, BorderLayout.AFTER_LINE_ENDS);
		ThemedPopupMenu popupMenu = new ThemedPopupMenu();
		popupMenu.setThemeKey("Classic");
		popupMenu.add(new ActionMenuItem(null, new SidecarEditAction(host)));
		// Right-clicking the header opens a menu with a single edit action for the host.
		headerPanel.addMouseListener(new SidecarPanelPopupListener(this, popupMenu));

		setBackground(ThemeColors.get("MosaicUIColors.background"));
		setLayout(new BorderLayout());
		applyFonts();
		add(headerPanel, BorderLayout.NORTH);
		add(contentPanel, BorderLayout.CENTER);
		// Registered here and removed only in releaseFontListener, so a panel that is dropped
		// without that call stays registered.
		getClientContext().getFontManager().addListener(FontType.MOSAIC_SCANNER, fontListener);
		toolbar.setVisible(false);
	}

	private void applyFonts() {
		titleLabel.setFont(FontType.MOSAIC_SCANNER.smallerFont());
		toolbar.setFont(FontType.MOSAIC_SCANNER.smallerFont());
	}

	static void refreshFonts(SidecarScannerPanel panel) {
		panel.applyFonts();
	}

	/**
	 * Joins the titles of the entries with " / "; for example, titles Gainers and Losers give
	 * "Gainers / Losers", and empty content gives "".
	 */
	private String buildTitle(SidecarScannerContent content) {
		StringBuilder builder = new StringBuilder();
		boolean first = true;
		for (int p = 0; p < content.size(); p++) {
			ScannerContent temp = content.get(p);
			if (!first) builder.append(" / ");
			builder.append(temp.getTitle().toString());
			first = false;
		}
		return builder.toString();
	}

	public void setContent(SidecarScannerContent content, boolean filterMap) {
		// Old tabables are always released first, even when the new content builds none.
		clearTabables();

		boolean vertical = true;
		boolean horizontal = content.isHorizontal();
		// Horizontal content builds no tabables here, so the panel is left empty with a blank
		// title and a hidden toolbar.
		if (!horizontal) {
			contentPanel.setLayout(new GridLayout(1, content.size()));
			if (content.size() > 0) {
				// Orientation comes from the first entry alone: a wide first entry means not
				// vertical, and empty content stays vertical.
				vertical = !content.get(0).isWide();
			}

			// generating layout
			int layoutId = content.getLayoutId();
			// Layout id -1 takes the cached default layout; any other id is looked up by id and
			// key, and all tabables then share that one layout.
			Layout rowLayout = layoutId == -1 ? getLayout(vertical) :
			        getClientContext().getSettings().getScannerSettings().getLayoutMgr().getLayout(content.getLayoutId(),
			                content.getLayoutKey());
			LayoutBinder.bind(content, rowLayout);

			// creating and adding tabables
			for (int p = 0; p < content.size(); p++) {
				ScannerContent temp = content.get(p);
				SidecarScannerTabable tabable = new SidecarScannerTabable(temp, this.host, content, filterMap, rowLayout);
				tabables.add(tabable);
				contentPanel.add(tabable.getPanel());
				tabable.getTable().addFocusListener(focusListener);
				tabable.setOptions(OptionConverter.convert(content.getPrimaryOptions()),
				        OptionConverter.convert(content.getSecondaryOptions()));
				// modifying tabable layouts
				if (content.size() > 1) {
					// With more than one tabable, the panel title built from all the entries
					// replaces their own titles.
					tabable.getHeaderPanel().setTitleVisible(false);
				}
			}

			// panel title
			titleLabel.setText(buildTitle(content));
		}

		// The toolbar shows only for non-horizontal content whose first entry is not wide.
		toolbar.setVisible(horizontal ? false : vertical);
		revalidate();
		repaint();
	}

	private Layout getLayout(boolean vertical) {
		// The default layout is fetched on the first call and cached, so later calls return it
		// whatever vertical they pass.
		if (columnLayout == null) {
			columnLayout = getClientContext().getSettings().getScannerSettings().getLayoutMgr().getDefaultLayout(vertical);
		}
		return columnLayout;
	}

	private void clearTabables() {
		// The off-thread case is logged with a stack trace, and the clearing still goes ahead.
		if (!SwingUtilities.isEventDispatchThread()) {
			Utils.logError(new Exception("applying tabables not in awt thread"));
		}
		contentPanel.removeAll();
		for (SidecarScannerTabable tab : tabables) {
			tab.getTable().removeFocusListener(focusListener);
			// Each tabable drops this panel's focus listener and is released against the host's
			// owner before the list is emptied.
			tab.release(host.getOwner());
		}
		tabables.clear();
		titleLabel.setText("");
	}

	public void setEditable(boolean editable) {
		for (SidecarScannerTabable tabable : tabables) {
			tabable.setEditable(editable);
		}
	}

	public void releaseFontListener() {
		getClientContext().getFontManager().removeListener(FontType.MOSAIC_SCANNER, fontListener);
		clearTabables();
	}

	public void updateContent(SidecarScannerContent content, ContentUpdate update) {
		// An in-place update keeps the existing tabables; otherwise setContent rebuilds them with
		// filterMap false.
		if (update.isInPlace()) {
			for (SidecarScannerTabable tabable : tabables) {
				SidecarColumnTable table1 = (SidecarColumnTable) tabable.getColumnTable();
				if (content.getLayoutId() != -1) {
					Layout rowLayout = getClientContext().getSettings().getScannerSettings().getLayoutMgr().getLayout(content.getLayoutId(),
					        content.getLayoutKey());
					// Layouts are compared by reference, so only a different layout object gets
					// applied.
					if (tabable.getTable().columnLayout() != rowLayout) {
						table1.applyLayout(rowLayout);
					}
				}
				// When the column setup differs, the layout service applies the layout globally
				// with a completion task, and the table reloads its layout.
				boolean layoutUnchanged = LayoutBinder.isSameSetup(content.getColumnSetup(), table1.getColumnSetup());
				if (!layoutUnchanged) {
					getClientContext().getTableServices().getLayoutService().applyLayout(LayoutScope.GLOBAL, table1, new LayoutAppliedTask(this, content, table1));
					table1.reloadLayout();
				}
				// Rows are redrawn on every in-place update, even when no layout changed.
				table1.refreshRows();
				table1.getComponent().repaint();
			}
		} else setContent(content, false);
	}

	/**
	 * Each tabable's column table gets the selection provider that the sidecar scan store keeps
	 * for it.
	 */
	void updateSelectionProvider() {
		for (SidecarScannerTabable tabable : tabables) {
			((SidecarColumnTable) tabable.getColumnTable()).setSelectionProvider(
			        ClientApp.instance().getSidecarMgr().getScanStore().getSelectionProviders().forTabable(tabable));
		}
	}

	public void handleWindowEvent(WindowEvent e) {
		for (SidecarScannerTabable tabable : tabables) {
			tabable.onWindowEvent(e);
		}
	}

	/**
	 * Every other tabable's table has its selection cleared, so only one table holds a selection.
	 */
	void selectTable(SidecarScannerTable table) {
		selectedTable = table;
		for (SidecarScannerTabable tabable : tabables) {
			if (tabable.getTable() != selectedTable) {
				tabable.getTable().clearSelection();
			}
		}
	}

	/**
	 * Returns the first tabable's text only when every tabable has text; a tabable without text,
	 * or no tabables at all, gives null.
	 */
	String getSelectedContent() {
		String res = null;
		for (SidecarScannerTabable tabable : tabables) {
			String cc = tabable.getSelectionText();
			if (!Utils.hasText(cc)) {
				res = null;
				break;
			}
			// the first tabable's text is kept
			if (Utils.isBlank(res)) {
				res = cc;
			}
		}

		return res;
	}

	void applyAction(TabEvent tabEvent) {
		// Only the tabable that owns the selected table is used, and the loop stops at it.
		if (selectedTable != null) {
			for (SidecarScannerTabable t : tabables) {
				if (selectedTable.tabable() != t) continue;
				Position[] selection = selectedTable.getSelectedRowObjects();
				// An empty selection publishes nothing, but the action still reaches every tabable
				// below.
				if (selection != null && selection.length > 0) {
					SelectionItem[] items = WindowGroups.toSelectionItems(
					        selection, t.getSelectionProvider(), selectedTable);
					// The event carries the owner id and name from the selection source given to
					// the constructor.
					OrderSelection event = new OrderSelection(items,
					        selectionHandler.getOwnerId(), selectionHandler.getOwnerName());
					feature.group.GroupManager.instance().publish(event);
				}
				break;
			}
		}
		// Every tabable gets the action with false, whether or not a selection was published.
		for (SidecarScannerTabable t : tabables) {
			t.applyAction(tabEvent, false);
		}
	}

	/**
	 * Returns null while no table has been chosen.
	 */
	PositionModel getSelectedPage() {
		if (selectedTable == null) return null;
		return selectedTable.page();
	}

	void setTabableSelected(boolean focused) {
		for (SidecarScannerTabable tabable : tabables) {
			tabable.setSelected(focused);
		}
	}

}
