/*
 * Builds the main menu and keeps its item states current. build creates the toggle and style
 * items, then lays them out either as main-window items or as window-bar items, the latter only
 * under primary mode 0 with a window-bar context. refresh reads the position model, current tab,
 * main window and UI settings to set checked and enabled states, and updates the chart link last.
 * Many steps depend on the FlowFlags primary or secondary mode, which drop optional items or add
 * null guards when nonzero.
 */
package jclient.action.ui2menu;

import feature.font.FontSizes;
import feature.font.FontType;
import feature.mainwin.MenubarType;
import feature.selector.Disposables;
import feature.selector.Feature;
import feature.selector.FeatureFlags;
import feature.selector.FeatureManager;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApplet;
import jclient.Position;
import jclient.PositionModel;
import jclient.action.ActionMenu;
import jclient.action.ManagedMenu;
import jclient.action.MenuContext;
import jclient.action.RefreshableItems;
import jclient.page.PageId;

import ji18n.Language;

import belvalio.UISettings;

import veldaren.MenuGroup;
import veldaren.plaf.StyleChoiceItem;
import veldaren.plaf.ThemeItem;
import veldaren.plaf.ToolbarStyleItem;

import jutils.SelectableMenuItem;

import trader.action.ItemAction;
import trader.common.ServiceLocator;
import trader.common.tag.TagType;
import trader.tab.TabEvent;
import trader.tab.TabHost;

/**
 * Top-level menu with the panel, status monitor and window configuration items.
 */
public class TopLevelMenu extends ManagedMenu {
	private final MenuContext menuContext;
    /**
     * These item fields are filled by build and dereferenced by refresh, so refresh must not run
     * before build.
     */
    private JMenuItem panelsItem;
    private JMenuItem tradingItem;
    private JMenuItem ordersItem;
    private JMenuItem layoutItem;
    private JMenuItem themeItem;
    private JMenuItem toolbarItem;
    private JMenuItem secondaryItem;
    private JMenuItem primaryItem;
    /**
     * Built only under primary mode 0 and otherwise left null.
     */
    private MenuGroup fontSizeMenu;
    /**
     * Set only when addWindowItems creates a ChartMenuLink; refresh skips it when it is null under
     * nonzero secondary mode.
     */
    private ChartMenuLink chartMenuLink;

    public JMenuItem getPanelsItem() {
        return this.panelsItem;
    }

    public JMenuItem getTradingItem() {
        return this.tradingItem;
    }

	public TopLevelMenu(ClientApplet clientApplet, MenuContext menuContext) {
		super(clientApplet, TagType.MAIN_MENU);
		this.menuContext = menuContext;
	}
	
	/**
	 * With secondary mode 0 the warning's title is returned unchanged, null included; otherwise a
	 * null title is replaced by the default title.
	 */
	public static String resolveTitle(MenuContext menuContext) {
		CommandWarning warning = menuContext.get(CommandWarning.class);
		int mode = FlowFlags.secondary();
		String title = warning.getTitle();
		if (mode != 0) {
			if (title == null) {
				title = ServiceLocator.DEFAULT_TITLE.text();
			}
		}
		return title;
	}
	
	@Override
	public boolean isTopLevelMenu() {
		return true;
	}
  
	@Override
    public void build() {
    	// Every item is created before addMainItems or addWindowItems runs, because both add the
    	// stored fields; finishBuild comes last, once all items are in place.
    	super.build();
    	this.panelsItem = new PanelsToggle(this, TagType.PANELS).menuItem();
    	this.tradingItem = new TradingToggle(this, TagType.TRADING, ApplicationMode.TRADING).menuItem();
    	int mode = FlowFlags.primary();
    	this.ordersItem = new OrdersToggle(this, TagType.ORDERS, ApplicationMode.TRADING).menuItem();
		this.layoutItem = new LayoutToggle(this, TagType.LAYOUT).menuItem();
    	this.themeItem = new ThemeItem().menuItem();
    	this.toolbarItem = new ToolbarStyleItem().menuItem();

		this.primaryItem = new StyleChoiceItem(TagType.PRIMARY_STYLE, false).menuItem();
		this.secondaryItem = new StyleChoiceItem(TagType.SECONDARY_STYLE, true).menuItem();
		if (mode == 0) {
			this.fontSizeMenu = buildFontSizeMenu();
			// The ternary reduces to checking whether the context asks for the window bar, and
			// that layout is used only under primary mode 0.
			MenubarType menubarType = MenubarType.WINDOW_BAR == this.menuContext.menubarType() ? MenubarType.WINDOW_BAR : null;
	    	if (menubarType != null) {
	    		addWindowItems();
	    	} else {
	    		addMainItems();
	    	}
		} else {
			addMainItems();
		}
		
		finishBuild();
    }
    
    public static void addStatusMonitors(ActionMenu statusMonitors, MenuContext menuContext) {
		int mode = FlowFlags.primary();
		// All items are created up front. Transaction times is added in every mode, while time
		// skew (local sessions only) and network statistics are added only under primary mode 0.
		JMenuItem transactionTimes = ClientApplet.createPageItem(TagType.TRANSACTION_TIMES, PageId.TRANSACTION_TIMES);
		ItemAction timeSkew = new MonitorAction(TagType.TIME_SKEW, menuContext);
		JMenuItem timeSkewItem = timeSkew.createMenuItem();
		JMenuItem networkingStats = ClientApplet.createPageItem(TagType.NETWORK_STATISTICS, PageId.NETWORK_STATISTICS);
		
		statusMonitors.addHeader(Language.get("Status_Monitors"));
		statusMonitors.add(transactionTimes);
		if (mode == 0) {
			if (clientApp().isLocal()) {
				statusMonitors.add(timeSkewItem);
			}
			statusMonitors.add(networkingStats);
		}
    }

    /**
     * Under nonzero secondary mode this toggles VIEW_MODE and returns early if the feature cannot
     * be found after ensure. Under mode 0 an enabled feature is switched off and then on again, so
     * the method ends with the feature enabled.
     */
    private void toggleFeature() {
		int mode = FlowFlags.secondary();
		FeatureManager featureManager = clientApp().features();
		featureManager.ensure(FeatureFlags.VIEW_MODE);
		Feature feature = clientApp().features().registry().find(FeatureFlags.VIEW_MODE);
		if (mode != 0) {
			if (feature == null) {
				return;
			}
		}
		if (feature.isEnabled()) {
			featureManager.setEnabled(FeatureFlags.VIEW_MODE, false);
			if (mode != 0) {
				return;
			}
		}
		featureManager.setEnabled(FeatureFlags.VIEW_MODE, true);
	}

	private void addMainItems() {
		addHeader(Language.get("Panels"));
		add(this.panelsItem);
		// a new page of the main window, named and laid out in the new page dialog
		JMenuItem newPage = add(new JMenuItem(veldaren.newpage.NewPageDialog.NEW_PAGE.getText()));
		newPage.addActionListener(e -> new veldaren.newpage.NewPageDialog(jclient.ClientApp.getMainFrame()).showDialog());
		add(this.tradingItem);
		int mode = FlowFlags.primary();
		add(this.ordersItem);
		if (mode == 0) {
			// The layout toggle is left out while VIEW_MODE is enabled in the feature registry.
			if (!(clientApp().features().registry().isEnabled(FeatureFlags.VIEW_MODE.key()))) {
				add(this.layoutItem);
			}
			addStatusMonitors(this, this.menuContext);

			//Configuration
			addHeader(Language.get("Window_bar_Configuration"));
			// the configuration dialog, at its first page
			add(clientApp().getConfigurator().createAction(feature.configure.MainConfiguration.ROOT_TAG, null, TagType.CONFIGURE.getText(), null).createMenuItem());
			add(this.fontSizeMenu);
			add(this.themeItem);
			add(this.toolbarItem);
		}
	}


	private void addWindowItems() {
		int mode = FlowFlags.secondary();
		WindowItems windowContext = this.menuContext.get(WindowItems.class);
		addTagHeader(TagType.PAGES);
		// Only nonzero secondary mode adds the pages item. There, a local session gets a plain
		// linked-page item when permitted and no ChartMenuLink, so chartMenuLink stays null; other
		// sessions, and mode 0, get a ChartMenuLink.
		if (mode != 0) {
			add(windowContext.pagesItem());
			if (clientApp().isLocal()) {
				if (clientApp().services().permissions().allowsLinkedPage()) {
					add(ClientApplet.createPageItem(TagType.LINKED_PAGE, PageId.LINKED_PAGE));
				}
			} else {
				this.chartMenuLink = new ChartMenuLink(clientApp(), this);
			}
		} else {
			this.chartMenuLink = new ChartMenuLink(clientApp(), this);
		}
		if (clientApp().services().permissions().allowsExtraItem()) {
			add(windowContext.extraItem());
		}
		addStatusMonitors(this, this.menuContext);

		//Configuration
		addHeader(Language.get("Window_bar_Configuration"));
		add(this.fontSizeMenu);
		// The primary and secondary style items appear only in this window-bar layout, grouped in
		// their own submenu.
		MenuGroup submenu = new BarStyleMenu(null);
		submenu.add(this.primaryItem);
		submenu.add(this.secondaryItem);
		add(submenu);
	}
  
	@Override
	public void refresh() {
		int mode = FlowFlags.secondary();
		// Context items are refreshed first. With nonzero secondary mode the current position is
		// then released and updated before the page owner is told of the pending page.
		this.menuContext.get(RefreshableItems.class).refresh();
		PositionModel ftm = pageOwner().positionModel();
		if (mode != 0) {
			if (ftm != null) {
				Position position = pageOwner().position();
				if (position != null) {
					position.release();
					position.update();
				}
				pageOwner().onPendingPage();
			} else {
				pageOwner().onPendingPage();
			}
		}

		boolean instrumentOk;
		if (mode != 0 && ftm == null) {
			instrumentOk = false;
		} else {
			instrumentOk = ftm.instrument().isValid();
		}
		boolean tradingEnabled;
		// Example: under nonzero mode, a model whose trading state is available and whose
		// instrument is valid gives tradingEnabled false, and so tradingSelected false; under mode
		// 0 only availability and selection count.
		if (mode != 0) {
			tradingEnabled = ftm != null && ftm.tradingState().isAvailable() && !instrumentOk;
		} else {
			tradingEnabled = ftm.tradingState().isAvailable();
		}
		boolean tradingSelected;
		if (mode != 0) {
			tradingSelected = ftm != null && ftm.tradingState().isSelected() && tradingEnabled;
		} else {
			tradingSelected = ftm.tradingState().isSelected();
		}

		this.tradingItem.setSelected(tradingSelected);
		this.tradingItem.setEnabled(tradingEnabled);
		TabEvent tp = pageOwner().currentTab();
		boolean enableOrders;
		if (mode != 0 && tp == null) {
			enableOrders = false;
		} else {
			enableOrders = tp.orderBar().isAvailable();
		}
		// The orders item can be checked only while it is enabled.
		boolean itemSelected = enableOrders && tp.orderBar().isShown();
		this.ordersItem.setSelected(itemSelected);
		this.ordersItem.setEnabled(enableOrders);
		this.layoutItem.setSelected(mainWindow().isLayoutShown());
		this.panelsItem.setSelected(mainWindow().panels().isShown());
		UISettings uiSettings = clientApp().settings().ui();
		this.themeItem.setSelected(uiSettings.isThemeEnabled());
		this.toolbarItem.setSelected(uiSettings.isSecondaryStyle());
		boolean primarySelected = uiSettings.isSecondaryStyle();
		// Under nonzero secondary mode the primary item shows the opposite of the secondary-style
		// setting, so with secondary style on it is unchecked while the secondary item is checked;
		// under mode 0 both follow the setting.
		if (mode != 0) {
			primarySelected = !primarySelected;
		}
		this.primaryItem.setSelected(primarySelected);
		this.secondaryItem.setSelected(uiSettings.isSecondaryStyle());
		this.updateFontSizeSelection();
		super.refresh();
		if (mode != 0) {
			if (this.chartMenuLink == null) {
				return;
			}
		}
		this.chartMenuLink.refreshVisibility();
	}

    @Override
    public void attach(Disposables disposer) {
        menuRegistry().register(this);
    }
    
    /**
     * Checks only the size item whose FontSizeAction size equals the global font size. For example,
     * with a 12pt global font only the 12 item is checked. Items with any other action are
     * unchecked.
     */
    private void updateFontSizeSelection() {
        Font currentFont = FontType.GLOBAL.font();
        int mode = FlowFlags.primary();
        if (mode == 0) {
            if (currentFont == null) {
                return;
            }
        }

        boolean selected;
		int fontSize = currentFont.getSize();
		Component[] items = this.fontSizeMenu.getMenuComponents();
		int count = items.length;
		for (int index = 0; index < count; ++index) {
			// Under nonzero primary mode the loop exits before the first item, so no check mark
			// changes; components that are not a SelectableMenuItem are skipped.
			if (mode != 0) {
				break;
			}
			Component subitem = items[index];
			if (subitem instanceof SelectableMenuItem) {
				SelectableMenuItem menuItem = (SelectableMenuItem) subitem;
				selected = false;
				if (menuItem.getAction() instanceof FontSizeAction) {
					selected = FontSizeAction.sizeOf((FontSizeAction) menuItem.getAction()) == fontSize;
				}

				menuItem.setSelected(selected);
			}
		}
	}
    
    private static MenuGroup buildFontSizeMenu() {
		MenuGroup retval = new FontSizeMenu(null);
		int mode = FlowFlags.primary();
		// Adds one item per size from FontSizes.min() to FontSizes.max() inclusive, in ascending
		// order; for a range of 8 to 12 that is five items. Under nonzero primary mode the loop
		// exits at once and the menu stays empty.
		for (int fontSize = FontSizes.min(); fontSize <= FontSizes.max(); ++fontSize) {
			if (mode != 0) {
				break;
			}
			JMenuItem menuItem = (new FontSizeAction(fontSize, null)).menuItem();
			retval.add(menuItem);
		}
		return retval;
	}
    
    private static String formatSize(int size) {
    	int mode = FlowFlags.secondary();
    	StringBuilder sb = new StringBuilder();
        String result = String.valueOf(size);
        // Under nonzero secondary mode a one-character result gets a leading space, so 9 becomes "
        // 9" while 12 stays "12"; under mode 0 the plain digits are returned.
        if (mode != 0) {
        	if (result.length() < 2) {
        		sb.append(" ");
        	}
        	sb.append(result);
            result = sb.toString();
        }
		return result;
	}

    /**
     * The three static methods below give other classes in this package access to the page owner,
     * the private toggleFeature and the private formatSize.
     */
    static TabHost getOwner() {
		return pageOwner();
	}


	static void refreshFeatures(TopLevelMenu topLevelMenu) {
    	topLevelMenu.toggleFeature();
	}
	
	static String formatSizeLabel(int fontSize) {
		return formatSize(fontSize);
	}

}
