/*
 * Hosts a manual order entry panel built around an entry table. A symbol resolved through
 * setDefinition reaches requestPriceAndAdd, which either requests a last-or-close price through a
 * PriceCallback or submits an order at once with addOrder. addRfq places a given order in the
 * table and keeps it as the active or the pending order. Order events arrive at update, which
 * calls onClear to restore the blank row once that order is done. Package callback classes reach
 * private state through the static accessors at the end, and dispose sets the destroyed flag
 * before it tears down the table, menu and handlers.
 */
package feature.blotter;

import feature.blotter.entry.EntryPopupMenu;
import feature.blotter.entry.EntryRfqHandler;
import feature.blotter.entry.EntryTable;
import feature.blotter.entry.EntryTableModel;
import feature.blotter.entry.OrderRow;
import feature.blotter.entry.RfqTicketAction;
import feature.blotter.entry.UsageModeCombo;

import feature.clearing.Clearable;
import feature.clearing.ClearingRules;

import feature.configure.panels.custom.monitored_panels.MonitoredPanelEditor;
import feature.configure.plugins.generic.NewsConstants;

import feature.destination.DestinationLookup;

import feature.namedef.LinkNodes;

import feature.search.recorder.ComponentLocator;

import feature.selector.SelectorListener;

import jalrotor.def.AccountSpec;

import norrivio.attribs.ClearingAttrib;
import norrivio.attribs.TradingToolId;
import norrivio.attribs.blotter.Acked;
import norrivio.attribs.blotter.Solicited;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.util.LinkedList;
import java.util.List;
import java.util.Observable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OpenOrder;
import jclient.OrderCreator;
import jclient.PriceKey;
import jclient.PriceRequests;
import jclient.PriceType;
import jclient.Record;
import jclient.TicketPanel;

import jcolumn.Layout;

import jalrorio.ComboDefinition;

import jfa.allocations.AllocationParams;

import jfix.TrailingKey;

import pelbetec.selection.ClearableSelection;
import pelbetec.selection.Context;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionUtil;

import ji18n.Language;

import jibtypes.OrderType;

import belvalio.OrderDefault;

import jtable.basic.TableHelper;
import jtable.layout.LayoutType;

import veldaren.AttributedOrder;

import jutils.Log;

import trader.action.rfq.RfqHandler;
import trader.action.rfq.RfqHandlerProvider;
import trader.common.ComponentFactory;
import trader.common.data.table.InputAcceptor;
import trader.common.data.table.LayoutPopupAdapter;
import trader.common.tag.TagButton;
import trader.common.tag.TagType;
import trader.order.OrderEventType;
import trader.order.OrderOrigin;

public class TicketHost
  extends TicketPanel
  implements RfqHandlerProvider
{
  /**
   * Both titles are resolved once, when the class loads, so a later language change leaves them as
   * they were.
   */
  public static final String manualEntryTitle = Language.get("Manual_Order_Entry");
  public static final String rapidEntryTitle = Language.get("Rapid_Ticket_Entry");

  private static final String toggleTooltip = Language.get("Toggle_between_manual_and_rapid");
  /**
   * Every instance shares this one list through getExtraComponents; nothing in this class adds to
   * it.
   */
  private static final List<Component> extraComponents = new LinkedList<>();

  protected BlotterHost host;

  private final Layout layout;

  private final EntryTableModel tableModel;

  private final EntryTable entryTable;
  /**
   * Field initializers run before the constructor body, so this exists by the time
   * createContextMenu and createButtons use it.
   */
  private final RfqTicketAction entryActions = new RfqTicketAction(this);

  private final JButton clearButton = new TagButton("Clear");
  /**
   * onClear puts this same instance back after each clear instead of making a new one.
   */
  private BlotterRow blankRow;
  private final TableHelper tableHelper = new TableHelper();
  private final JPanel mainPanel = new JPanel(new BorderLayout());
  private final JPanel buttonBar = ComponentFactory.createPanel(3);
  private final JPanel detailsPanel = ComponentFactory.createPanel(2);
  private final UsageModeCombo summary;
  private final EntryPopupMenu contextMenu;
  private final EntryRfqHandler rfqHandler;
  private final InputAcceptor dataListener = new SymbolInputAcceptor(this);

  /**
   * Holds the order added by the non-RFQ branch of addRfq; update clears the panel once it is
   * done.
   */
  private OpenOrder activeOrder;

  /**
   * Set only for RFQ-instrument orders that are appended beside existing rows; a non-RFQ addRfq
   * drops it, and so does onClear.
   */
  private OpenOrder pendingOrder;

  /**
   * Set at the start of dispose and exposed to the callback classes through isDestroyed.
   */
  private boolean destroyed;

  /** The window that the dialogs of the symbol lookup belong to. */
  final HostWindow window = new HostWindow(this);

  /** Told of each order entered here, once it is made (the blotter's tickets). */
  private final TicketListeners ticketListeners = new TicketListeners();

  public TicketListeners getTicketListeners() {
    return ticketListeners;
  }

  public EntryTable getEntryTable()
  {
    return this.entryTable;
  }

  public UsageModeCombo getSummary() {
    return this.summary;
  }

  protected boolean isManualEnabled() {
    return true;
  }

  protected JButton getClearButton() {
    return this.clearButton;
  }

  public RfqTicketAction getEntryActions() {
    return this.entryActions;
  }

  @Override
  public RfqHandler getRfqHandler()
  {
    return this.rfqHandler; }

  public BlotterHost getHost() { return this.host; }

  /** The symbol typed in the entry was resolved to a contract: it is added as an order. */
  void setDefinition(Instrument2 definition) {
    requestPriceAndAdd(definition);
  }

  /** The trading window the ticket stands in; null while it is in none. */
  public feature.blotter.entry.TradingFrame getWindow() {
    return (feature.blotter.entry.TradingFrame) javax.swing.SwingUtilities.getAncestorOfClass(feature.blotter.entry.TradingFrame.class, this);
  }

  public TicketHost(BlotterHost host)
  {
    super(host.getTableSettings(), host.getTableSettings().getLayout());

    this.host = host;
    this.layout = host.getTableSettings().getLayout();
    this.tableModel = new EntryTableModel(this.layout, LayoutType.ENTRY, this.dataListener, true);

    this.entryTable = new EntryTable(this.tableModel);
    this.entryTable.getTableHeader().setReorderingAllowed(false);

    LayoutPopupAdapter layoutPopupAdapter = new LayoutPopupAdapter(this.entryTable, BlotterMenuPanel.createMenuItem("Blotter", "Manual_Order_Entry"), Context.BLOTTER, false, false);

    this.entryTable.layoutPopupAdapter(layoutPopupAdapter);

    // The model starts out holding the blank row, so row 0 exists before any order arrives;
    // resetScroll, onOpenOrderTicket and onOpenNameDefinition all read row 0.
    this.blankRow = new BlotterRow(this.tableModel);
    this.tableModel.addRow(this.blankRow);

    this.summary = new UsageModeCombo(this.tableModel);
    this.detailsPanel.setBorder(BorderFactory.createEmptyBorder(2, 5, 0, 5));
    this.detailsPanel.add(this.summary);

    this.rfqHandler = new EntryRfqHandler(this);
    layoutComponents();

    this.contextMenu = createContextMenu();
    this.contextMenu.register();

    this.entryTable.popupMenu(this.contextMenu);
    OpenTicketActionListener listener = new OpenTicketActionListener(this);
    this.contextMenu.getBidItem().addActionListener(listener);

    // One ClearAction serves both the Clear button and the context menu's clear item, so both take
    // the same clear path.
    ClearAction clearAction = new ClearAction(this);
    this.clearButton.addActionListener(clearAction);
    this.contextMenu.getClearItem().addActionListener(clearAction);

    // The separator item gets its own listener, a ContextAction.
    this.contextMenu.getSeparatorItem().addActionListener(new ContextAction(this));
  }

  protected EntryPopupMenu createContextMenu() {
    return new EntryPopupMenu(this.entryTable, this.host.getHotkeyHandler(), this.entryActions);
  }

  public void requestPriceAndAdd(Instrument2 inst)
  {
    // Any open cell edit is ended before the table changes.
    this.entryTable.finishEditing();

    // Order defaults are refreshed before the order type is checked and before either path builds
    // an order.
    app().getDefaultsManager().getOrderDefaults().refresh();
    // The PriceCallback receives the same key that PriceRequests.begin opened, together with the
    // instrument.
    if (isRfqEligible(inst))
    {
      PriceKey priceKey = this.host.createPriceKey();
      PriceRequests.begin(priceKey);
      inst.getMarketData().requestPrice(PriceType.LAST_OR_CLOSE, Record.PriceUsage.PRICE_ORDER, 6000, new PriceCallback(this, priceKey, inst), true);
    }
    else
    {
      // Quantity 0 skips setQuantity in addOrder, so the creator keeps whatever quantity its
      // defaults give it.
      addOrder(inst, 0);
    }
  }

  /**
   * Returns true when the instrument has no OrderDefault; otherwise it is true only if the default
   * order type uses a price or an aux price. For example, a type for which both usesPrice and
   * usesAuxPrice are false yields false, and requestPriceAndAdd then submits the order with no
   * price request.
   */
  private boolean isRfqEligible(Instrument2 inst)
  {
    boolean eligible = true;
    OrderDefault orderDefault = inst.getOrderDefault();
    if (orderDefault == null) {
      return eligible;
    }
    OrderType orderType = orderDefault.getOrderType();

    eligible = OrderType.usesPrice(orderType);
    if (!eligible) {
      eligible = orderType.usesAuxPrice();
    } else
      eligible = true;
    return eligible;
  }

  /**
   * Builds a MANUAL-origin creator, applies the defaults of the destination named in the entry
   * settings, and hands the creator to the order service with an OrderSentCallback bound to this
   * panel. Only a positive quantity overrides the defaults; 0 or a negative value is ignored.
   */
  public void addOrder(Instrument2 inst, int quantity) {
    OrderCreator oc = new OrderCreator(OrderOrigin.MANUAL);
    String page = host.getEntrySettings().getDestination();
    applyDefaults(oc, page);

    if (quantity > 0) {
      oc.setQuantity(quantity);
    }
    app().getOrderService().submit(inst, oc, new OrderSentCallback(this));
  }

  /**
   * Destination defaults are applied first, then the Acked attribute, a fresh TrailingKey and the
   * current TradingToolId, so those three attributes are set after whatever the defaults put in.
   */
  public static void applyDefaults(AttributedOrder oc, String page) {
    app().getDestinationService().getDefaults().apply(oc, DestinationLookup.find(page));
    oc.getAttributes().put(Acked.KEY);
    oc.getAttributes().setTrailingKey(new TrailingKey());
    oc.getAttributes().put(TradingToolId.current());
  }

  public void addRfq(OpenOrder rfq, OrderEventType type)
  {
    // Account and clearing data are cleared only for an order not yet transmitted, and only when
    // manual entry is enabled and the blotter setting asks for it.
    if (!rfq.isTransmitted() && isManualEnabled() && app().getSettings().getTradingSettings().getBlotterSettings().isClearAccountOnRfq())
    {
      // In advisor mode the account is unset, the allocation params are reset if present, and the
      // clearing attribute is always removed. Outside advisor mode, ClearingRules decides whether
      // the clearing attribute goes.
      if (app().isAdvisorMode())
      {
        rfq.setAccount((AccountSpec) null);
        AllocationParams params = rfq.getAllocationParams();
        if (params != null) {
          rfq.getAllocationParams().reset();
        }
      }
      if (!app().isAdvisorMode())
      {
        if (ClearingRules.shouldRemoveClearing((Clearable) rfq)) {
          rfq.getAttributes().remove(ClearingAttrib.class);
        }
      }
      else {
        rfq.getAttributes().remove(ClearingAttrib.class);
      }
    }
    // An RFQ-instrument order is appended to the existing rows as the pending order and shows the
    // summary. Any other order replaces every row, the blank row included, and becomes the active
    // order.
    boolean disposable = rfq.getInstrument().isRfq();

    if (disposable)
    {
      // With only the blank row present the count is 1, so a count above 1 means an order row is
      // already there; the warning is logged and the row is still added.
      if (this.tableModel.getRowCount() > 1) {
        Log.warn("Trying to add RFQ when it already exists. Rows:" + this.tableModel.getRowCount());
      }

      this.pendingOrder = rfq;
      OrderRow row = new OrderRow(this.tableModel, rfq);
      this.tableModel.addRow(row);
      setSummaryVisible(true);
    }
    else {
      this.activeOrder = rfq;
      this.pendingOrder = null;

      this.tableModel.clearRows();
      OrderRow row = new OrderRow(this.tableModel, rfq);
      this.tableModel.addRow(row);
      setSummaryVisible(false);

      // The RfqAddedCallback is queued through Log.invokeLater rather than run inline.
      Log.invokeLater(new RfqAddedCallback(this, rfq));
    }

    // Show the solicited column once, the first time a solicited-capable order arrives
    if (!app().getSettings().getOrderSettings().isSolicitedColumnShown() && rfq.supportsSolicited() && rfq.getAllowedAttributes().contains("SOLICITED"))
    {
      // The value goes into the default layout and is saved. When the table uses a different
      // Layout object, it goes into that layout too. The settings flag then keeps this block from
      // running again.
      Layout layout = GenericEvent.DEFAULT.getLayout();
      layout.getColumnValues().set(3845, Solicited.KEY.valueOf(rfq));
      layout.save();
      if (layout != this.tableModel.getLayout()) {
        this.tableModel.getLayout().getColumnValues().set(3845, Solicited.KEY.valueOf(rfq));
        this.tableModel.getLayout().save();
      }
      app().getSettings().getOrderSettings().setSolicitedColumnShown(true);
    }

    // This also runs only once: column 1 of the default layout is made visible, and the blotter
    // setting records that it has been shown.
    if (rfq.getInstrument().isRfq() && !app().getSettings().getTradingSettings().getBlotterSettings().isRfqColumnShown())
    {
      Layout layout = GenericEvent.DEFAULT.getLayout();
      layout.getColumns().setVisible(1, true);
      layout.save();
      app().getSettings().getTradingSettings().getBlotterSettings().setRfqColumnShown(true);
    }

    // Whichever branch ran, the table is refreshed and row updates are enabled again.
    this.tableModel.fireTableDataChanged();
    setRowsEnabled(true);
    this.entryTable.validateActiveContent(true);
  }

  /**
   * Passing true adds the details panel to the button bar and activates the summary; passing false
   * deactivates the summary first and then removes the panel.
   */
  public void setSummaryVisible(boolean visible) {
    if (visible) {
      this.buttonBar.add(this.detailsPanel);
      this.summary.setActive(true);
    }
    else {
      this.summary.setActive(false);
      this.buttonBar.remove(this.detailsPanel); } }

  public void onOpenOrderTicket() {
    this.entryTable.stopCellEditing();
    // Only row 0's order is used; when it has none, no ticket opens.
    OpenOrder order = this.tableModel.getRow(0).getOrder();
    if (order != null)
    {
      app().getOrderService().getTicketManager().open(order, null, new TicketOpenCallback(this), false, SelectionUtil.DEFAULT); } }

  public void onOpenNameDefinition() {
    // Opens the link nodes for row 0, then locates the component tagged NAME_DEFINITION.
    LinkNodes.open(this.tableModel
      .getRow(0));
    ComponentLocator.locate(TagType.NAME_DEFINITION.getId());
  }

  @Override
  public void update(Observable obs, Object arg)
  {
    // Notifications that are not orders go to the superclass. For an order, only the active or
    // pending one counts, and once it is done the panel is cleared and stops listening to it. Row
    // updates are enabled again on every path.
    if (!(arg instanceof OpenOrder)) {
      super.update(obs, arg);
      setRowsEnabled(true);
    } else {
      OpenOrder order = (OpenOrder)arg;
      if ((order == this.activeOrder) || (order == this.pendingOrder)) {
        if (order.isDone())
        {
          onClear();
          order.removeListener(this);
        }
      }
      setRowsEnabled(true);
    }
  }

  protected void onClear()
  {
    // Both order fields are dropped before the rows are rebuilt, so update ignores later events
    // for those orders.
    this.activeOrder = null;
    this.pendingOrder = null;
    setSummaryVisible(false);
    this.tableModel.clearRows();
    this.tableModel.addRow(this.blankRow);
    this.tableModel.fireTableDataChanged();
    this.entryTable.requestFocus();

    // The host selection is cleared only when its provider is a ClearableSelection.
    SelectionProvider selectionProvider = this.host.getSelectionProvider();
    if ((selectionProvider instanceof ClearableSelection)) {
      ((ClearableSelection)selectionProvider).clearSelection();
    }
    resetScroll();
  }

  public void resetScroll()
  {
    // Uses the first of column ids 0, 34 and 99 that the layout contains, where indexOf gives -1
    // for a missing id, and selects that cell in row 0. If none is present, no cell is selected.
    int col = this.layout.getColumns().indexOf(0);
    if (col == -1) {
      col = this.layout.getColumns().indexOf(34);
    }
    if (col == -1) {
      col = this.layout.getColumns().indexOf(99);
    }
    if (col != -1) {
      this.entryTable.selectCell(0, col);
    }
  }

  public void setRowsEnabled(boolean enabled)
  {
    // false disables model updates and returns early; true enables them.
    if (!enabled) {
      this.tableModel.disableUpdates();
      return;
    }
    this.tableModel.enableUpdates();
  }

  @Override
  public void dispose()
  {
    // The flag is set before anything is released, so callbacks that check isDestroyed see it
    // throughout teardown.
    this.destroyed = true;
    super.dispose();
    this.entryActions.clear();
    this.summary.detach();
    this.rfqHandler.release();
    app().getOrderEvents().removeListener(this);
    // The popup is detached before the table, model and menu are destroyed.
    this.entryTable.popupMenu(null);
    this.entryTable.destroy();
    this.tableModel.destroy();
    this.contextMenu.destroy();
    // The host is cleared last; getHost returns null from here on.
    this.host = null;
  }

  @Override
  public void onSelection(SelectorListener listener)
  {
    // The superclass handles the selection first, and then the host selector is refreshed.
    super.onSelection(listener);
    this.host.getSelector().refresh();
  }

  protected void layoutComponents()
  {
    // The buttons from createButtons sit left-aligned in a row. The button bar sits at the bottom
    // of a right-hand panel, east of the scrolled table.
    JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 0));

    for (JButton button : createButtons()) {
      buttonPanel.add(button);
    }

    this.buttonBar.add(buttonPanel);
    JPanel rightPanel = new JPanel(new BorderLayout());
    rightPanel.add(this.buttonBar, "South");
    JScrollPane scrollPane = new JScrollPane(this.entryTable);
    this.mainPanel.add(scrollPane, "Center");

    this.mainPanel.add(rightPanel, "East");
    add(this.mainPanel, "Center");
    // updateLayout runs once the panels are in place, which sets mainPanel's visibility for the
    // current mode.
    updateLayout();
  }

  protected List<JButton> createButtons() {
    // The RFQ ticket button comes before Clear; a subclass can override this to change the set.
    List<JButton> list = new LinkedList<>();
    list.add(this.entryActions.getButton());
    list.add(this.clearButton);
    return list;
  }

  @Override
  protected void onRapidConfiguration()
  {
    // Opens the configurator on the Manual_Order_Entry page and then selects the model's default
    // selection in the selected panel. If no panel is selected, nothing more happens.
    app().getConfigurator().open("Blotter", "Manual_Order_Entry", app().getMainFrame());
    MonitoredPanelEditor modifier = (MonitoredPanelEditor)app().getConfigurator().getDialog().getSelectedPanel();
    if (modifier == null) {
      return;
    }

    modifier.select(modifier.getModel().getDefaultSelection());
  }

  public void onSettingsConfiguration()
  {
    app().getConfigurator().open("Blotter", NewsConstants.BLOTTER_SETTINGS, app().getMainFrame());
  }

  @Override
  protected List<Component> getExtraComponents()
  {
    return extraComponents;
  }

  @Override
  public void updateLayout()
  {
    // In rapid mode the table panel is hidden. The superclass then updates, and a
    // PanelRefreshCallback is queued through Log.invokeLater.
    boolean rapid = isRapidMode();
    this.mainPanel.setVisible(!rapid);
    super.updateLayout();
    Log.invokeLater(new PanelRefreshCallback(this));
  }

  private String getTitle() {
    // In rapid mode the title comes from the active template, then from the selected combo's name,
    // and otherwise falls back to the manual title, which is also used outside rapid mode.
    if (!isRapidMode()) {
      return manualEntryTitle;
    }
    if (getActiveTemplate() != null) {
      return getActiveTemplate().getTitle();
    }
    ComboDefinition page = getSelectedCombo();
    if (page != null) {
      return getSelectedCombo().getName();
    }
    return manualEntryTitle;
  }

  @Override
  protected void setTooltips()
  {
    getModeToggle().setToolTipText(toggleTooltip);
  }

  // Accessors used by the callback classes of this package
  static EntryTable entryTableOf(TicketHost host) {
    return host.entryTable;
  }

  static EntryTableModel tableModelOf(TicketHost host) {
    return host.tableModel;
  }

  static boolean isDestroyed(TicketHost host) {
    return host.destroyed;
  }

  static TableHelper tableHelperOf(TicketHost host) {
    return host.tableHelper;
  }

  /**
   * clientApp and currentApp both return app().
   */
  static ClientApp clientApp() {
    return app();
  }

  static EntryRfqHandler rfqHandlerOf(TicketHost host) {
    return host.rfqHandler;
  }

  static ClientApp currentApp() {
    return app();
  }

  static String titleOf(TicketHost host) {
    return host.getTitle();
  }
}
