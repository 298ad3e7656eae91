/*
 * Desktop tile that hosts a BlotterTicketsPanel over a BlotterTicketsContent and acts as the
 * TicketViewHost the panel and grid query for configuration, layouts, hotkeys and frames. Most
 * host queries forward either to the workspace's blotter module or to the tile's tab. findBlotter
 * looks for the Blotter matching this tile's user and entity type, moving from narrow searches to
 * broader ones and ending with queryCreating. Its steps, and the match helpers it calls, branch on
 * whether the shared token in BlotterTicketsContent is non-null.
 */
package feature.blotter.tickets;

import feature.blotter.Blotter;
import feature.blotter.BlotterConfig;
import feature.blotter.BlotterContent;
import feature.blotter.TicketLayouts;
import feature.blotter.ColorDotFactory;
import feature.blotter.IBlotterContent;
import feature.blotter.OrderTicket;
import feature.blotter.TicketViewHost;
import feature.desktop.tiles.Tile;
import feature.desktop.tiles.TileHotkeyHandler;
import feature.desktop.tiles.TilePanel;
import feature.tabs.TabGroup;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JComponent;

import jclient.HostFrame;
import jclient.PositionModel;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;
import pelbetec.selection.SelectionType;

import belvalio.WindowGroup;

import jtable.layout.TableLayout;

import veldaren.plaf.ToolbarButton;

import jutils.Log;

import trader.action.ColorDot;
import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.hotkey.HotkeyHandler;
import trader.common.tag.TagType;
import trader.order.HotkeyScope;
import trader.tab.OrderQuery;
import trader.tab.TabEvent;
import trader.tab.TabFilter;
import trader.tab.Tabable;

/**
 * Tile that shows order tickets for one user or entity and acts as the TicketViewHost for its
 * panel.
 */
public class BlotterTicketsTile extends Tile implements TicketViewHost {
  public BlotterConfig getConfig() {
    return getApp().getWorkspace().getBlotterModule().getBlotterConfig();
  }

  /**
   * Created once per tile with BLOTTER hotkey scope; the panel's getHotkeyHandler delegates to the
   * tile that returns this instance.
   */
  private TileHotkeyHandler hotkeyHandler = new TileHotkeyHandler(this, HotkeyScope.BLOTTER);

  @Override
  public String getTitle() {
    return getContent().getTitle();
  }

  @Override
  public BlotterTicketsContent getContent() {
    return (BlotterTicketsContent) super.getContent();
  }

  public BlotterTicketsPanel getPanel() {
    return (BlotterTicketsPanel) super.getView();
  }

  @Override
  public HotkeyHandler getHotkeyHandler() {
    return hotkeyHandler;
  }

  @Override
  public IconSource getHelpTopic() {
    return IconCatalog.BLOTTER_ICON;
  }

  public BlotterTicketsTile(BlotterTicketsContent content) {
    super(content);
  }

  @Override
  protected TilePanel createPanel() {
    return new BlotterTicketsPanel(this);
  }

  @Override
  public void initTab(TabEvent tab) {
    super.initTab(tab);
    // Adds a toolbar button whose color tag is labelled with the BLOTTER_TAG label and shows the
    // tickets icon.
    ColorDot ticketTag = ColorDotFactory.create("Tickets", TagType.BLOTTER_TAG.getLabel());
    ticketTag.setLabel(TagType.BLOTTER_TAG.getLabel());
    ticketTag.setIcon(IconCatalog.TICKETS_ICON);
    ToolbarButton button = new ToolbarButton(ticketTag, IconCatalog.TICKETS_BUTTON_ICON);
    tab.addToolbarComponent((JComponent) button);
  }

  @Override
  public void refresh() {
    // Only re-applies the content's filter settings to the panel; the grid itself is refreshed by
    // the panel's refresh.
    getPanel().refreshFilter();
  }

  public Blotter findBlotter() {
    String guardToken = BlotterTicketsContent.getGuardToken();
    Blotter blotter = null;
    OrderQuery trades = getApp().getTradeRegistry().getTrades();
    TabFilter filter = trades.filterFor(getContent().getUsername(), getContent().getEntityType());
    // With a token, an undocked tab gets no group, which later sends the search to the plain
    // findFirst step instead of the group search.
    TabGroup group = guardToken != null && !getTab().isDocked() ? null : getTab().getTabs().getGroup();
    // When the blotter configuration is not saveable, a direct query by username and entity type
    // is tried first.
    if (!getApp().getWorkspace().getBlotterModule().getBlotterConfig().isSaveable()) {
      blotter = trades.query(false,
          getContent().getUsername(),
          null,
          getContent().getEntityType()).find(Blotter.class);
    }
    // Without a token only the direct-query result is returned, which is null when that query was
    // skipped or found nothing.
    if (guardToken == null) {
      return blotter;
    }
    // A blotter whose title equals the stored raw blotter title is preferred when one is recorded.
    if (blotter == null && !Log.isEmpty(getContent().getBlotterTitle())) {
      blotter = (Blotter) trades.find(tabable -> matchesBlotter(filter, tabable));
    }
    // With a group, a docked matching blotter in the same group is tried first, then any blotter
    // that matchesFilter accepts, which with a token means an undocked one.
    if (blotter == null && !Log.isNull(group)) {
      blotter = (Blotter) trades.find(tabable -> matchesGroup(filter, group, tabable));
      if (blotter == null) {
        blotter = (Blotter) trades.find(tabable -> matchesFilter(filter, tabable));
      }
    } else if (blotter == null) {
      // Without a group, the first blotter the filter accepts is taken.
      blotter = (Blotter) trades.findFirst(filter);
    }
    if (blotter == null) {
      // As a last step queryCreating is called with SelectionType.ALL and this tile's style.
      blotter = trades.queryCreating(false,
          getContent().getUsername(),
          null,
          getContent().getEntityType(),
          SelectionType.ALL,
          getContent().getStyle()).find(Blotter.class);
    }
    return blotter;
  }

  private static boolean matchesFilter(TabFilter filter, Tabable tabable) {
    return BlotterTicketsContent.getGuardToken() != null
        ? filter.accepts(tabable) && !tabable.getTab().isDocked()
        : filter.accepts(tabable);
  }

  private static boolean matchesGroup(TabFilter filter, TabGroup group, Tabable tabable) {
    return BlotterTicketsContent.getGuardToken() != null
        ? filter.accepts(tabable) && tabable.getTab().isDocked() && group == tabable.getTab().getTabs().getGroup()
        : filter.accepts(tabable) && group == tabable.getTab().getTabs().getGroup();
  }

  private boolean matchesBlotter(TabFilter filter, Tabable tabable) {
    return BlotterTicketsContent.getGuardToken() != null
        ? filter.accepts(tabable) && getContent().getBlotterTitle().equals(((BlotterContent) tabable.getContent()).getTitle())
        : filter.accepts(tabable);
  }

  @Override
  public WindowGroup getWindowGroup() {
    return getTab().getGroup();
  }

  @Override
  public HotkeyMgr getHotkeyManager() {
    return getConfig().getHotkeyMgr();
  }

  @Override
  public PositionModel getSelectionModel() {
    // This host supplies no position selection model; callers receive null.
    return null;
  }

  @Override
  public OrderTicket getBlotterView() {
    return getPanel();
  }

  @Override
  public Layout getLayout() {
    // Returns the result of copy() rather than the shared TicketLayouts.LAYOUT constant.
    return TicketLayouts.LAYOUT.copy();
  }

  @Override
  public TableLayout getTableLayout() {
    return TableLayout.DEFAULT;
  }

  @Override
  public IBlotterContent getContentModel() {
    return getContent();
  }

  @Override
  public HostFrame getParentFrame() {
    // The tab serves as both the parent frame here and the window in getWindow.
    return getTab();
  }

  @Override
  public Window getWindow() {
    return getTab();
  }

  @Override
  public void onSelectionChanged(boolean lock, Component source, long... ordersIds) {
  }
}
