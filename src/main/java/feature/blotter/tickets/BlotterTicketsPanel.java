/*
 * Swing panel of a ticket tile: it lays out a ticket grid with a filter-driven status bar below it
 * and decides which open orders the tile accepts. The constructor runs buildUi before creating the
 * order history, because the history reads the grid's order source. Filter settings flow from the
 * tile's content model into the OrderFilter, once at build time and again on refreshFilter. For
 * non-default styles a font listener re-applies the blotter font; destroy disposes the grid and
 * unregisters that listener.
 */
package feature.blotter.tickets;

import feature.blotter.BlotterView;
import feature.blotter.IBlotterContent;
import feature.blotter.OrderFilter;
import feature.blotter.OrderTicket;
import feature.blotter.TicketViewHost;
import feature.blotter.SelectionModel;
import feature.blotter.StatusLabels;
import feature.blotter.TicketFactory;
import feature.blotter.TicketPanels;
import feature.desktop.tiles.TilePanel;
import feature.font.FontType;
import feature.ui.StatusBar;

import norrivio.attribs.CrossType;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.BorderFactory;

import jclient.ColorUtil;
import jclient.FontListener;
import jclient.OpenOrder;

import talrenex.history.History;
import talrenex.history.OrderHistory;

import ji18n.Language;

import veldaren.wintab.WintabColorSchemaStyle;

import jutils.Log;

import trader.common.ToolButtonBorder;
import trader.common.hotkey.HotkeyHandler;
import trader.order.TextLines;

public class BlotterTicketsPanel extends TilePanel implements BlotterView, OrderTicket {

  private TicketFactory grid;
  private final BlotterTicketsTile owner;
  private OrderFilter ticketFilter;
  private final History history;
  private final SelectionModel selection = new SelectionModel();
  private final TextLines defaultOrder = TextLines.DEFAULT;
  /**
   * Kept in a field so that the instance passed to addListener in buildUi is the same one passed
   * to removeListener in destroy.
   */
  private final FontListener fontListener = this::onFontChanged;
  private StatusBar statusBar;

  @Override
  public HotkeyHandler getHotkeyHandler() {
    return getTile().getHotkeyHandler();
  }

  public BlotterTicketsPanel(BlotterTicketsTile tile) {
    super(tile);
    this.owner = tile;
    buildUi();
    // grid is assigned inside buildUi, so this line must stay after that call.
    history = new OrderHistory(grid.getOrderSource());
    if (Log.getInstance() != null) {
      // Replaces the token set by the content class's static block with another non-null value, so
      // the guarded checks keep taking their non-null branch.
      BlotterTicketsContent.setGuardToken("tcIudb");
    }
  }

  private void buildUi() {
    setLayout(new BorderLayout());
    // The cast relies on the tile implementing TicketViewHost, which BlotterTicketsTile does.
    TicketViewHost tile = (TicketViewHost) getTile();
    ticketFilter = new OrderFilter(this);
    grid = new TicketFactory(tile, this, defaultOrder, null);
    // Locked content gets a ToolButtonBorder with a 20-pixel top inset that carries the
    // TicketPanels controls. BlotterTicketsContent.isLocked returns false, so that content gets
    // the plain 3-pixel border.
    if (tile.getContentModel().isLocked()) {
      ToolButtonBorder tickets = ToolButtonBorder.createBorder(new Insets(20, 3, 3, 3), TicketPanels.forView(tile, grid), true, false);
      grid.setBorder(tickets);
    } else {
      grid.setBorder(BorderFactory.createEmptyBorder(3, 3, 3, 3));
    }
    add(grid, BorderLayout.CENTER);
    statusBar = new StatusBar(StatusLabels.SUMMARY, Language.translate(StatusLabels.SUMMARY), null, ticketFilter);
    // Reading the settings through the content model lets getFilterSettings create them on first
    // use when a token is set.
    ticketFilter.setSettings(owner.getContentModel().getFilterSettings());
    add(statusBar, BorderLayout.SOUTH);
    // Only non-default styles get custom colors and font and register the font listener;
    // default-style panels do not follow later font changes.
    if (getContent().getStyle() != WintabColorSchemaStyle.DEFAULT) {
      applyColors(getContent().getStyle().background());
      applyFont(FontType.BLOTTER);
      getWindow().getFontManager().addListener(FontType.BLOTTER, fontListener);
    }
    // The status bar summary is refreshed only when the filter is shown.
    if (!ticketFilter.isShown()) return;
    statusBar.update();
  }

  public void applyColors(Color background) {
    ColorUtil.apply(grid.getTable(), background);
    ColorUtil.apply(grid, background);
    statusBar.applyColors(background);
  }

  public void applyFont(FontType fontType) {
    setFont(fontType.font());
    grid.getTable().setFontType(fontType);
    statusBar.applyFont(fontType);
    // The filter controls use the smaller variant of the font type's font.
    ticketFilter.applyFont(fontType.smallerFont());
  }

  @Override
  public void refresh() {
    grid.refresh();
  }

  @Override
  public IBlotterContent getContent() {
    return ((BlotterTicketsTile) getTile()).getContentModel();
  }

  @Override
  public void destroy() {
    // grid and ticketFilter become null, so refresh, setRows, clearFilter and similar calls throw
    // NullPointerException afterwards; destroy must be the last call on the panel.
    grid.dispose();
    grid = null;
    ticketFilter = null;
    getWindow().getFontManager().removeListener(FontType.BLOTTER, fontListener);
  }

  public void refreshFilter() {
    ticketFilter.applySettings(getContent().getFilterSettings());
  }

  @Override
  public boolean accepts(OpenOrder openOrder) {
    // The token is read once, so both branches of the decision below see the same value.
    String guardToken = BlotterTicketsContent.getGuardToken();
    if (openOrder == null)
      return false;
    OpenOrder counterpart = null;
    // When crossing is enabled, the window's order book is searched for an order on the same
    // symbol key, used as the counterpart.
    if (CrossType.DEFAULT.isEnabled()) {
      counterpart = getWindow().getOrderBook().findOrder(openOrder.getInstrument().getSymbolKey());
    }
    boolean noCounterpart = Log.isNull(counterpart);
    // With a token, the filter matches the order against its own status when there is no
    // counterpart, or against the counterpart otherwise. Without a token the filter is bypassed,
    // and an order is accepted exactly when no counterpart was found.
    return guardToken != null
        ? noCounterpart ? ticketFilter.matches(openOrder, openOrder.getStatus()) : ticketFilter.matches(openOrder, counterpart)
        : noCounterpart;
  }

  @Override
  public void setRows(int maxRowsNum) {
    ticketFilter.setRows(maxRowsNum);
  }

  @Override
  public boolean hasFilter() {
    return ticketFilter.isFiltered();
  }

  @Override
  public boolean isActive() {
    return ticketFilter.isActive();
  }

  @Override
  public void clearFilter() {
    ticketFilter.clear();
  }

  @Override
  public void resetView() {
    refresh();
  }

  @Override
  public SelectionModel getSelection() {
    return selection;
  }

  /**
   * Selection, update, close, title, sequence and cancel-column events are ignored by this panel.
   */
  @Override
  public void onOrderSelected(OpenOrder openOrder) {
  }

  @Override
  public void onOrderUpdate(OpenOrder openOrder) {
  }

  @Override
  public void showOrder(OpenOrder openOrder) {
    ticketFilter.showOrder(openOrder);
  }

  @Override
  public void onClose() {
  }

  @Override
  public void onTitleChanged(String title) {
  }

  @Override
  public void onSequence(long identifier) {
  }

  @Override
  public void onCancelColumnClicked() {
  }

  @Override
  public History getHistory() {
    return history;
  }

  /**
   * The font argument is ignored; the current BLOTTER font type is re-applied to every part of the
   * panel.
   */
  private void onFontChanged(Font font) {
    applyFont(FontType.BLOTTER);
  }
}
