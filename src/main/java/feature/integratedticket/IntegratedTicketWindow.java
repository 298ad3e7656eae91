/*
 * Builds and runs a single trading window that combines a quote header, bid and ask book sides, a
 * right-hand chart panel, an order strip and an order-entry panel, all bound to one group so
 * contract and order changes flow in through onGroupChanged and show. The constructor reads the
 * shared ticket config, creates the panels, lays them out, builds the menu bar and registers
 * listeners, and closeWindow tears them down again. Menu actions flip a config flag and notify
 * observers, while restoreConfig and the private apply methods turn the flags into splitter, panel
 * and menu-check changes. The fields level2Visible, chartVisible and panelsShown record the
 * current layout between these calls. A static hibernating flag, cleared when the class loads,
 * selects an alternate branch in most methods.
 */
package feature.integratedticket;

import feature.integratedticket.config.IntegratedTicketConfig;
import feature.integratedticket.orderentry.OrderEntryPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ComponentListener;
import java.util.Iterator;
import java.util.List;
import java.util.Observer;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;

import lannovio.BookOptions;
import lannovio.BookSide;
import lannovio.IRestrictedWindow;

import jccp.IndivBookDataSide;
import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.JWatermark;
import jclient.OpenOrder;
import jclient.PanelFactories;
import jclient.PanelHost;
import jclient.record.KeepAlivePreference;

import jfix.ConidExchangePair;
import jfix.SecurityType;

import cybezo.data.ColoredLabel;

import pelbetec.HotkeyMgr;
import pelbetec.HotkeyTarget;
import pelbetec.selection.SelectionProvider;
import pelbetec.selection.SelectionSource;

import ji18n.Language;

import elrelin.DefinitionList;
import elrelin.DialogView;

import belvalio.AbstractContent;
import belvalio.IContentProvider;
import belvalio.IntegratedTicketContent;
import belvalio.WindowConfiguration;

import veldaren.LabeledMenu;
import veldaren.PanelMenu;

import jutils.Log;

import trader.common.BookDataListener;
import trader.common.CommandRegistry;
import trader.common.IconCatalog;
import trader.common.MarketDepthPanel;
import trader.common.WindowOption;
import trader.common.quote.QuoteTable;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

public final class IntegratedTicketWindow
        extends feature.group.GroupWindow
        implements HotkeyTarget, IContentProvider, DialogView, CommandRegistry, feature.integratedticket.multisplit.SplitListener, trader.common.factory.RestorableWindow, SelectionSource, trader.configuration.ConfigTarget, feature.group.GroupListener, trader.action.OrdersProvider, twslaunch.trader.common.traverse.Traversable
{
   static {
      // The flag is static, so it is shared by every window of this class; it starts false, so the
      // non-hibernating branches run unless setHibernating changes it.
      setHibernating(false);
   }

   public static final String TITLE = "Integrated Ticket";
   /**
    * Returned by getDefaultWindowSize, 900 by 700 pixels.
    */
   private static final Dimension DEFAULT_SIZE = new Dimension(900, 700);
   /**
    * Given to the splitter as its panel count in buildLayout.
    */
   public static final int MULTI_SPLIT_PANEL_COUNT = 11;

   /**
    * Weight and minimum weight of the first splitter divider; the second divider uses 0.8 instead.
    */
   private static final double SPLIT_RATIO = .2;
   /**
    * Height of the empty strut placed at the top of the content pane.
    */
   private static final int SPLIT_GAP = 3;

   private final ClientApp client;
   private final JLabel messageLabel = new JLabel();

   /**
    * Built in the constructor around topPanel with the left and right button panels and placed in
    * the content-pane centre; saveContentState stores its side-panel widths.
    */
   private final feature.integratedticket.multisplit.SidePanelContainer bookDataButtons;
   private final JPanel topPanel = new JPanel( new BorderLayout() );

   private final feature.integratedticket.buttons.TicketButtonsPanel leftButtons;
   private final feature.integratedticket.buttons.TicketButtonsPanel rightButtons;
   private final JPanel bottomPanel = new JPanel( new BorderLayout() );

   private final feature.integratedticket.buttons.ButtonBar headerButtons;
   /**
    * Assigned only in the constructor's non-hibernating branch; buildLayout places it above the
    * splitter in centerPanel.
    */
   private MarketDepthPanel bookDataPanel;
   private final OrderEntryPanel orderEntryPanel;
   /**
    * Assigned only in the constructor's non-hibernating branch, and the constructor reads its
    * quote table right after that branch.
    */
   private feature.integratedticket.header.HeaderPanel header;
   private final JPanel centerPanel = new JPanel( new BorderLayout() );
   /**
    * Order strip; loadOrder sets the order it shows, and applyOrderStripVisible shows or hides it.
    */
   private final OrderStripPanel levelTwoPanel;
   private feature.mdbuttons.MarketDataButtons marketDataButtons;
   /**
    * Holds the bid panel, the right panel and the ask book in that order; divider 0 and divider 1
    * are read by index in buildLayout, refreshLayout, splitChanged and saveContentState.
    */
   private final feature.integratedticket.multisplit.MultiSplitPane multiSplitter = new TicketSplitPane(this);

   private final BookSide askBook;
   private final BookSide bidBook;
   private final JPanel rightPanel = new JPanel( new BorderLayout() );

   /**
    * Created from PanelFactories.RIGHT_PANEL; it supplies the edit menu and is attached, started
    * and detached as the right panel is shown and hidden.
    */
   private final TicketChartPanel menuBarManager;
   /**
    * Settings object taken from the client in the constructor; configObserver is registered on its
    * change notifier there and removed in closeWindow.
    */
   private IntegratedTicketConfig config;
   private feature.integratedticket.hotkey.TicketHotkeyHandler hotkeyHandler;
   /**
    * Starts as EMPTY, so accept, setContract and the header never see a null contract from this
    * field.
    */
   private Instrument2 contract = Instrument2.EMPTY;
   private final JPanel toolBarPanel = new JPanel( new BorderLayout() );
   /**
    * Layout state read by applyChartHidden to decide whether hiding the chart hides only the right
    * panel or the whole splitter.
    */
   private boolean level2Visible = true;
   /**
    * Layout state read by applyLevel2Visible and setContract; also written by splitChanged and
    * setChartVisible.
    */
   private boolean chartVisible = true;
   private JWatermark watermark;
   private final TicketWindowHost windowHost;
   private final TicketSelectionProvider selectionProvider;

   private LayoutHelper layoutHelper;
   /**
    * Guard so that, with the flag clear, showRightPanel and hideRightPanel each act only when the
    * panel is in the opposite state.
    */
   private boolean panelsShown = false;
   private final BookSideListener bidSideListener;
   private final BookSideListener askSideListener;
   /**
    * Set once updateBookData has handed a contract to the book data panel; it decides whether an
    * empty book marks the panel empty.
    */
   private boolean contractChanged = false;

   /**
    * The listeners are kept in fields so the same instances can be removed again in
    * unregisterListeners and closeWindow.
    */
   private final Observer configObserver = new ConfigObserver(this);
   private final ChangeListener sideChangeListener = new SideChangeListener(this);
   private final BookDataListener dataListener = new BookDataPanelListener(this);
   private final ComponentListener componentListener = new RightPanelListener(this);
   private MenuBar menuBar;

   /**
    * Installed on the content pane at the end of the constructor and refreshed by restoreConfig.
    */
   private final twslaunch.trader.common.traverse.Traverser traverser;
   private HeaderListener traverseHelper;
   private static boolean hibernating;

   /**
    * Static because it is called inside the super(...) arguments, where Java allows no instance
    * method calls.
    */
   private static ClientApp clientInstance()
   {
      return ClientApp.getInstance();
   }

   /**
    * Reads config, so config must be set before the book sides are created in the constructor.
    */
   HotkeyMgr getHotkeyManager()
   {
      return config.getHotkeyMgr();
   }

   @Override
   public Instrument2 getContract()
   {
      return contract;
   }

   @Override
   public lannovio.SingleInstrumentWindow getBookRegistry()
   {
      return windowHost;
   }

   public feature.integratedticket.header.HeaderPanel getHeader()
   {
      return header;
   }

   public feature.integratedticket.buttons.ButtonBar getHeaderButtons()
   {
      return headerButtons;
   }

   public OrderEntryPanel getOrderEntry()
   {
      return orderEntryPanel;
   }

   feature.integratedticket.multisplit.MultiSplitPane getMultiSplitter()
   {
      return multiSplitter;
   }

   public feature.integratedticket.multisplit.SidePanelContainer getBookDataButtons()
   {
      return bookDataButtons;
   }

   public JPanel getBookDataPanel()
   {
      return bookDataPanel;
   }

   public JPanel getCenterPanel()
   {
      return centerPanel;
   }

   @Override
   public trader.common.tag.TagDescription groupButtonTooltip()
   {
      return trader.common.tag.TagType.GROUP_BUTTON;
   }

   @Override
   public trader.common.hotkey.HotkeyHandler getHotkeyHandler()
   {
      return hotkeyHandler;
   }

   @Override
   public Window getWindow()
   {
      return this;
   }

   /**
    * Takes the first definition, so definitions must not be empty; the quote table is linked at
    * once, while setContract runs later on the Swing event thread via SetContractTask.
    */
   @Override
   public void show(jclient.ContractRequest request, DefinitionList definitions, jclient.ContractResponse response)
   {
      Instrument2 contract = client.getContractFactory().create(definitions.get(0));
      feature.mdbuttons.MarketDataHelper.link(contract, header.getQuotePanel().getTable());
      SwingUtilities.invokeLater(new SetContractTask(this, contract));
   }

   /**
    * With the flag clear, an event with no order for the current contract is ignored, as is an
    * event whose order id matches the order already in the entry panel, for example id 7 arriving
    * while order 7 is loaded.
    */
   @Override
   public void onGroupChanged(feature.group.GroupEvent groupAction)
   {
      if (!isHibernating() && !groupAction.hasOrder() && Instrument2.isSame(groupAction.getContract(), contract))
      {
         return;
      }

      // Needs a current order in the entry panel; without one the id comparison is skipped and
      // processing continues.
      if (!isHibernating() && groupAction.hasOrder() && orderEntryPanel.getCurrentOrder() != null && groupAction.getOrder().getOrderId() == orderEntryPanel.getCurrentOrder().getOrderId())
      {
         return;
      }

      QuoteTable quoteTable = header.getQuotePanel().getTable();

      // An open quote-table edit is cancelled first so the pending value is not applied to a
      // contract change.
      if (!isHibernating() && quoteTable.isEditing())
      {
         quoteTable.getCellEditor().cancelCellEditing();
      }

      // With the flag clear this is contract identity; with the flag set it is whether the quote
      // table is still editing.
      boolean sameContract = isHibernating() ? quoteTable.isEditing() : Instrument2.isSame(groupAction.getContract(), contract);
      if (!sameContract)
      {
         // A different contract is only selected through the window host here; with the flag clear
         // the method stops, and no order is loaded from this event.
         windowHost.select(groupAction.getContract(), groupAction.getOrder(), false, false);
         if (!isHibernating())
         {
            return;
         }
      }

      OpenOrder openOrder = groupAction.getOrder();

      if (isHibernating())
      {
         if (!openOrder.isParentOrder())
         {
            loadOrder(groupAction.getOrder());
         }
         return;
      }

      // Parent orders are not put into the entry panel directly; loadOrder below passes them to
      // the order list instead.
      if (openOrder != null && !openOrder.isParentOrder())
      {
         orderEntryPanel.setOrder(groupAction.getOrder());
      }

      // No contract yet means nothing to load into the strip or order list.
      if (Instrument2.isEmpty(contract))
      {
         return;
      }

      loadOrder(groupAction.getOrder());
   }

   public int getFontSize()
   {
      return config.getFontSize();
   }

   /**
    * Tables and table headers follow the client's table font size, for example 12 when that font
    * is 12 point; any other component gets -1.
    */
   public int getSizeFor(Component component)
   {
      if (isHibernating())
      {
         return component instanceof JTable ? 1 : 0;
      }
      return (component instanceof JTable || component instanceof JTableHeader) ?
                client.getTableFont().getSize() :
                -1;
   }

   /**
    * Rejects an empty contract while the flag is clear and any contract whose security type is
    * EXCLUDED.
    */
   @Override
   public boolean accept(Instrument2 contract)
   {
      if (isNotHibernating() && Instrument2.isEmpty(contract))
      {
         return false;
      }

      return contract.getSecurityType() != SecurityType.EXCLUDED;
   }

   @Override
   public Window destinationWindow()
   {
      return this;
   }

   public void loadOrder(OpenOrder openOrder)
   {
      loadOrder(openOrder, false);
   }

   /**
    * The strip gets null when the order is null or has no parent; otherwise it gets the order
    * itself if it is a parent order, or its parent.
    */
   public void loadOrder(OpenOrder openOrder, boolean transmitOrder)
   {
      OpenOrder displayOrder;
      if (isHibernating())
      {
         displayOrder = openOrder.hasParentOrder() ? openOrder : openOrder.getParentOrder();
      }
      else if (openOrder == null || !openOrder.hasParentOrder())
      {
         displayOrder = null;
      }
      else
      {
         displayOrder = openOrder.isParentOrder() ? openOrder : openOrder.getParentOrder();
      }

      levelTwoPanel.setOrder(displayOrder);

      if (isHibernating() || openOrder == null)
      {
         return;
      }

      // Parent orders go to the order list and never replace the entry panel's order.
      if (openOrder.isParentOrder())
      {
         orderEntryPanel.getOrders().loadOrder(openOrder);
         return;
      }

      // Reloading the order already shown is skipped.
      if (orderEntryPanel.getState().getOrder() == openOrder)
      {
         return;
      }

      // An unmodified entry panel takes the order when transmitting, otherwise only if the
      // LOAD_ORDER message is enabled; a modified panel takes it without that check.
      if (!orderEntryPanel.getState().isModified())
      {
         if (transmitOrder)
         {
            orderEntryPanel.setOrder(openOrder);
            return;
         }
         if (!feature.messages.MessageKeys.LOAD_ORDER.isEnabled())
         {
            return;
         }
      }
      orderEntryPanel.setOrder(openOrder);
   }

   /**
    * With the flag clear, an invalid (empty) contract counts as supported, so clearing the window
    * removes the watermark instead of showing one.
    */
   public void setContract(Instrument2 contract)
   {
      boolean supported = isHibernating() ? contract.isValid() : !contract.isValid() || contract.isSupported();
      if (supported)
      {
         clearWatermark();
      }
      else
      {
         showUnsupportedWatermark(contract);
         // An unsupported contract is swapped for EMPTY after its watermark is shown, so the rest
         // of the method clears the window.
         contract = Instrument2.EMPTY;
         if (isHibernating())
         {
            clearWatermark();
         }
      }

      // Publishes the contract and symbol through the window host's models before the panels are
      // updated.
      windowHost.getContractModel().setValue(contract);
      windowHost.getSymbolModel().setValue(contract.getSymbol());
      bidSideListener.reset();
      askSideListener.reset();
      // Runs before the field is assigned because updateBookData compares the new contract with
      // the current one.
      updateBookData(contract);
      this.contract = contract;
      header.setContract(this.contract);

      if (!isHibernating() && !this.contract.isValid())
      {
         // No valid contract means no chart, so the right panel is taken down.
         hideRightPanel();
      }
      else if (isHibernating() ? this.contract.isValid() : chartVisible)
      {
         // Hide comes first because showRightPanel returns early while panelsShown is set; the
         // pair restarts the right panel for the new contract.
         hideRightPanel();
         showRightPanel();
      }
      orderEntryPanel.setContract(contract);
      refreshTitle();
      invalidate();
      validate();
      repaint();
   }

   /**
    * With the flag clear a missing watermark is a no-op.
    */
   private void clearWatermark()
   {
      if (isNotHibernating() && watermark == null)
      {
         return;
      }
      watermark.destroy();
      watermark = null;
   }

   /**
    * The old watermark is destroyed before the new one is made, so one watermark is shown at a
    * time; the text is a localized label plus the contract description.
    */
   private void showUnsupportedWatermark(Instrument2 contract)
   {
      if (isHibernating() || watermark != null)
      {
         watermark.destroy();
      }
      String text = Language.get("Contract_is_not_supported") + "\n" + contract.getDescription();
      watermark = new JWatermark(text, this);
      showMessage(ColoredLabel.UNSUPPORTED);
   }

   /**
    * Registers five selection sources and this window as group listener; unregisterListeners
    * removes the same set.
    */
   private void registerSelectionListeners()
   {
      selectionProvider.register(headerButtons);
      selectionProvider.register(feature.group.GroupManager.getInstance());
      selectionProvider.register(rightButtons);
      selectionProvider.register(leftButtons);
      selectionProvider.register(levelTwoPanel);
      feature.group.GroupManager.getInstance().addGroupListener(this);
   }

   /**
    * Returns before initialization, then reloads header and button panels and applies the layout
    * before the visibility flags, because those flags change the layout that apply built.
    */
   @Override
   public void restoreConfig()
   {
      if (isNotHibernating())
      {
         if (!isInitialized())
            return;

         header.reload();

         headerButtons.reload();
         leftButtons.reload();
         rightButtons.reload();

         layoutHelper.apply();

         applyBookDataVisible(config.isBookDataPanelVisible());
         applyButtonsVisible(config.isButtonsPanelVisible());
         applyHeaderVisible(config.isHeaderPanelVisible());
      }
      // applyChartHidden takes the inverse of the config flag; it runs before applyLevel2Visible,
      // and each reads the other's stored visibility field.
      applyChartHidden(isNotHibernating() ? !config.isChartPanelVisible() : config.isChartPanelVisible());
      applyLevel2Visible(config.isLevel2PanelVisible());
      applyOrderStripVisible(config.isOrderStripVisible());
      refreshBookSides();
      traverser.refresh();
      bookDataButtons.refresh();
   }

   /**
    * Both sides get the same book settings object from config.
    */
   private void refreshBookSides()
   {
      bidBook.applyBookSettings(config.getBookSettings());
      askBook.applyBookSettings(config.getBookSettings());
   }

   public IntegratedTicketWindow(TicketWindowHost windowHost)
   {
      // Joins the window to the group from the host's group context.
      super(clientInstance(), TITLE, windowHost.getGroupContext().getGroup(), IconCatalog.TICKET, WindowOption.DEFAULT);

      this.client = clientInstance();
      this.windowHost = windowHost;
      windowHost.getGroupContext().attach(this);

      if (isNotHibernating())
      {
         if (clientInstance().isFeatureEnabled())
         {
            getOptions().add(WindowOption.EXTENDED);
         }
         hotkeyHandler = (feature.integratedticket.hotkey.TicketHotkeyHandler) windowHost.getHotkeyHandler();
         config = (IntegratedTicketConfig) client.getSettings().getIntegratedTicketSettings();
         // Quote elements with no type are dropped before the header is built from this config.
         removeNullElements(config);
         // From here on, changes notified through config reach configObserver.
         config.getChangeNotifier().addObserver(configObserver);
         header = new feature.integratedticket.header.HeaderPanel(this, config, this.windowHost, hotkeyHandler, getDialogView());
         bookDataPanel = new TicketDepthPanel(this, config, contract, windowHost.getGroupContext().getDataSource());
      }

      BookFontSize fontSize = new BookFontSize(this);
      BookOptions bookHandler = new TicketBookOptions(this);
      // Reapplies the current mode so the handler starts in a consistent state before the book
      // sides use it.
      bookHandler.setMode(bookHandler.getMode());
      bidBook = new BookSide(getHotkeyManager(), this, fontSize, IndivBookDataSide.BID, 32, bookHandler, null);
      askBook = new BookSide(getHotkeyManager(), this, fontSize, IndivBookDataSide.ASK, 33, bookHandler, null);
      bidBook.setTitleVisible(false);
      askBook.setTitleVisible(false);
      // Both sides use the header's quote table, so header must already exist.
      bidBook.setQuoteTable(header.getQuotePanel().getTable());
      askBook.setQuoteTable(header.getQuotePanel().getTable());
      bidSideListener = new BookSideListener(this, bidBook);
      askSideListener = new BookSideListener(this, askBook);
      leftButtons = new feature.integratedticket.buttons.TicketButtonsPanel(this, config, config.getLeftButtonsMgr(), trader.common.tag.TagType.LEFT_BUTTONS);
      rightButtons = new feature.integratedticket.buttons.TicketButtonsPanel(this, config, config.getRightButtonsMgr(), trader.common.tag.TagType.RIGHT_BUTTONS);
      // Needs both button panels and topPanel, so they are created first.
      bookDataButtons = new TicketContentPanel(this, rightButtons, topPanel, leftButtons);
      selectionProvider = new TicketSelectionProvider(hotkeyHandler, this);
      headerButtons = new feature.integratedticket.buttons.ButtonBar(config, config.getHeaderButtonsConfig());
      levelTwoPanel = new OrderStripPanel(config, this);
      // Created before buildLayout, which adds it to bottomPanel and hands it to both book sides.
      orderEntryPanel = new OrderEntryPanel(config, selectionProvider, hotkeyHandler);
      menuBarManager = PanelFactories.RIGHT_PANEL.create(this);
      // The menu bar must exist before applySettings and the apply methods, which set its check
      // marks.
      buildMenuBar();
      buildLayout();
      addControl(new FrameActivationListener(this, this, trader.common.tag.TagType.INTEGRATED_TICKET.getText()));
      setFontAdapter(getFontType().bladeFontAdapter());
      // Runs after the layout is built; it ends in applyConfigContent, which defers the content
      // restore to the event thread.
      applySettings();
      // Creates layoutHelper, so restoreConfig and closeWindow depend on the constructor reaching
      // this line.
      registerListeners();
      rightPanel.addComponentListener(componentListener);
      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      // Installed after all panels are in the content pane so traversal covers them.
      traverser = twslaunch.trader.common.traverse.TraverseSupport.install(new twslaunch.trader.common.traverse.WindowTraverseSource(this), getContentPane());
      traverseHelper = new HeaderListener(this);
      header.setHeaderListener(traverseHelper);
      if (isHibernating())
      {
         Log.init(new Log[5]);
      }
   }

   /**
    * Sets the menu check and the config flag, then notifies observers so the change is applied
    * elsewhere.
    */
   private void setBidVisible(boolean visible)
   {
      menuBar.setBidChecked(visible);
      config.setBidVisible(visible);
      config.getChangeNotifier().notifyObservers();
   }

   private void setAskVisible(boolean visible)
   {
      menuBar.setAskChecked(visible);
      config.setAskVisible(visible);
      config.getChangeNotifier().notifyObservers();
   }

   /**
    * Removes in place through the iterator, for example [A, untyped, B] becomes [A, B]; with the
    * flag set the loop stops after the first element.
    */
   private static void removeNullElements(IntegratedTicketConfig config)
   {
      boolean notHibernating = isNotHibernating();
      ArQuoteElements elements = config.getQuoteElements();
      Iterator iterator = elements.iterator();
      while (iterator.hasNext())
      {
         if (((QuoteElement) iterator.next()).getType() == null)
         {
            iterator.remove();
         }
         if (!notHibernating)
         {
            break;
         }
      }
   }

   /**
    * Nests button bar and order strip above the order-entry panel in bottomPanel, the header above
    * centerPanel in topPanel, and the book data panel above the splitter in centerPanel.
    */
   private void buildLayout()
   {
      JPanel northPanel = new JPanel(new BorderLayout(0, 0));
      northPanel.add(Box.createRigidArea(new Dimension(3, 3)), BorderLayout.NORTH);
      northPanel.add(headerButtons, BorderLayout.SOUTH);

      JPanel southPanel = new JPanel(new BorderLayout(0, 0));
      southPanel.add(Box.createRigidArea(new Dimension(3, 3)), BorderLayout.NORTH);
      southPanel.add(levelTwoPanel, BorderLayout.SOUTH);

      JPanel headerSection = new JPanel(new BorderLayout(0, 0));
      headerSection.add(northPanel, BorderLayout.NORTH);
      headerSection.add(southPanel, BorderLayout.SOUTH);

      bottomPanel.add(headerSection, BorderLayout.NORTH);
      bottomPanel.add(orderEntryPanel, BorderLayout.SOUTH);
      bidBook.setOrderEntry(orderEntryPanel);
      askBook.setOrderEntry(orderEntryPanel);

      multiSplitter.setPanelCount(MULTI_SPLIT_PANEL_COUNT);
      multiSplitter.addSplitListener(this);

      // Bid panel
      JPanel bidPanel = new JPanel(new BorderLayout());
      // Deep market data buttons sit above the bid book and are shared with it.
      marketDataButtons = new feature.mdbuttons.MarketDataButtons(MarketDataType.DEEP, KeepAlivePreference.AS_IS, false);
      JComponent quoteButtons = marketDataButtons.getComponent();
      quoteButtons.setBorder(BorderFactory.createEmptyBorder(0, 2, 4, 0));
      bidBook.setMarketDataButtons(marketDataButtons);
      bidPanel.add(quoteButtons, BorderLayout.NORTH);
      bidPanel.add(bidBook, BorderLayout.CENTER);
      multiSplitter.add(bidPanel);

      // The right panel is the middle component, between the two book sides.
      multiSplitter.add(rightPanel);
      multiSplitter.add(askBook);
      centerPanel.add(bookDataPanel, BorderLayout.NORTH);
      centerPanel.add(multiSplitter, BorderLayout.CENTER);

      // Both dividers get an equal weight and minimum weight, 0.2 for divider 0 and 0.8 for
      // divider 1.
      List dividers = multiSplitter.getDividers();
      multiSplitter.setContinuousLayout(true);
      multiSplitter.setMinimumWeight((feature.integratedticket.multisplit.SplitDivider) dividers.get(0), SPLIT_RATIO);
      multiSplitter.setWeight((feature.integratedticket.multisplit.SplitDivider) dividers.get(0), SPLIT_RATIO);
      multiSplitter.setMinimumWeight((feature.integratedticket.multisplit.SplitDivider) dividers.get(1), .8);
      multiSplitter.setWeight((feature.integratedticket.multisplit.SplitDivider) dividers.get(1), .8);

      JPanel tradingPanel = new JPanel(new BorderLayout());
      tradingPanel.add(header, BorderLayout.NORTH);
      tradingPanel.add(centerPanel, BorderLayout.CENTER);
      topPanel.add(tradingPanel, BorderLayout.CENTER);
      topPanel.add(bottomPanel, BorderLayout.SOUTH);
      rightPanel.add(toolBarPanel, BorderLayout.NORTH);

      JPanel statusBar = new JPanel();
      statusBar.setLayout(new BoxLayout(statusBar, BoxLayout.LINE_AXIS));
      statusBar.add(messageLabel);
      statusBar.add(Box.createHorizontalGlue());

      Container container = getContentPane();
      container.add(Box.createVerticalStrut(SPLIT_GAP), BorderLayout.NORTH);
      // The side-panel container wraps topPanel, so the whole ticket sits in the content-pane
      // centre under a small strut.
      container.add(bookDataButtons, BorderLayout.CENTER);
      container.add(statusBar, BorderLayout.SOUTH);
   }

   /**
    * Makes the right panel visible, since hideRightPanel leaves it hidden.
    */
   public void addPanel(JPanel panel)
   {
      rightPanel.add(panel, BorderLayout.CENTER);
      rightPanel.setVisible(true);
   }

   private void registerListeners()
   {
      layoutHelper = new LayoutHelper(this);
      // Changes in the entry panel reach sideChangeListener, and book data events reach
      // dataListener.
      orderEntryPanel.addChangeListener(sideChangeListener);
      bookDataPanel.addDataListener(dataListener);
      centerPanel.addComponentListener(new CenterResizeListener(this));
      // Registers under the config id; unregisterListeners removes it with the same id.
      client.addConfigTarget(config.getId(), this);
      registerSelectionListeners();
   }

   private void buildMenuBar()
   {
      PanelMenu editMenu = menuBarManager.getMenu();
      // The edit menu starts disabled.
      editMenu.setEnabled(false);
      LabeledMenu configMenu = new LabeledMenu("Configure");
      config.addConfigureItems(configMenu);
      menuBar = new MenuBar(this, editMenu, configMenu);
      getRootPane().setJMenuBar(menuBar);
   }

   public void setRightPanelVisible(boolean visible)
   {
      menuBar.setRightPanelChecked(visible);
   }

   /**
    * The base window settings are scraped first, then header, strip and order entry.
    */
   @Override
   public void scrapeSettings()
   {
      super.scrapeSettings();

      header.scrapeSettings();
      levelTwoPanel.scrapeSettings();
      orderEntryPanel.scrapeSettings();
   }

   @Override
   public void applySettings()
   {
      // Child panels get settings after the base window, then saved content is applied last.
      super.applySettings();

      header.applySettings();
      levelTwoPanel.applySettings();
      orderEntryPanel.applySettings();

      applyConfigContent();
   }

   @Override
   public Dimension getDefaultWindowSize()
   {
      return DEFAULT_SIZE;
   }

   public void onClose()
   {
      onClosed();
   }

   @Override
   protected void onClosed()
   {
      closeWindow();
   }

   @Override
   protected void onMinimized()
   {
      // With the flag clear a destroyed window ignores the event; otherwise the state notifier
      // gets a task that disables book data, and the right panel is taken down.
      if (!isHibernating())
      {
         if (destroyed())
         {
            return;
         }
         clientInstance().getWindowServices().getStateNotifier().notifyMinimized(this, new DisableBookDataTask(this));
         header.onMinimized();
      }
      hideRightPanel();
   }

   @Override
   protected void onRestored()
   {
      // Mirrors onMinimized: saved content is reapplied and the right panel restarted.
      if (!isHibernating())
      {
         if (destroyed())
         {
            return;
         }
         clientInstance().getWindowServices().getStateNotifier().notifyRestored(this, new RestoreHandler(this));
         applyConfigContent();
         header.onRestored();
      }
      showRightPanel();
   }

   void closeWindow()
   {
      if (!isHibernating())
      {
         // beginDestroy returning false stops a second close from destroying everything twice.
         if (!beginDestroy())
         {
            return;
         }
         Log.info("destroying IntegratedTicket");
         // Called with false, this scrapes settings and then clears the saved content and marks it
         // unpersisted.
         prepareToHibernate(false);
         // Listeners are removed before the components they point to are destroyed.
         unregisterListeners();
         config.getChangeNotifier().removeObserver(configObserver);
         layoutHelper.destroy();
         bidBook.destroy();
         askBook.destroy();
         leftButtons.destroy();
         rightButtons.destroy();
         bookDataPanel.destroy();
         menuBarManager.destroy();
         headerButtons.destroy();
         header.destroy();
         windowHost.destroy();
         orderEntryPanel.destroy();
      }

      if (!isHibernating())
      {
         if (watermark != null)
         {
            watermark.destroy();
         }
         levelTwoPanel.destroy();
         marketDataButtons.destroy();
      }
      dispose();
   }

   private void unregisterListeners()
   {
      orderEntryPanel.removeChangeListener(sideChangeListener);
      bookDataPanel.removeDataListener(dataListener);
      client.removeConfigTarget(config.getId(), this);
      selectionProvider.unregister(headerButtons);
      selectionProvider.unregister(feature.group.GroupManager.getInstance());
      selectionProvider.unregister(rightButtons);
      selectionProvider.unregister(leftButtons);
      selectionProvider.unregister(levelTwoPanel);
      feature.group.GroupManager.getInstance().removeGroupListener(this);
   }

   @Override
   public AbstractContent getOrMakeContent()
   {
      return getWindowConfiguration().getContent(IntegratedTicketContent.class);
   }

   public void setToolBarVisible(boolean show, JToolBar toolBar)
   {
      // Showing adds the tool bar and copies its background; hiding removes it.
      if (isNotHibernating() && show)
      {
         toolBarPanel.add(toolBar, BorderLayout.CENTER);
         toolBarPanel.setBackground(toolBar.getBackground());
      }
      else if (isNotHibernating() && !show)
      {
         toolBarPanel.remove(toolBar);
         // Toggling visibility invalidates the panel so the add or remove is laid out and painted.
         toolBarPanel.setVisible(false);
         toolBarPanel.setVisible(true);
         return;
      }
      else
      {
         toolBarPanel.remove(toolBar);
      }

      toolBarPanel.setVisible(false);
      toolBarPanel.setVisible(true);
   }

   @Override
   public void refreshLayout()
   {
      // Moving divider 0 by one and back forces the splitter to recompute its layout without
      // changing the stored weight.
      feature.integratedticket.multisplit.SplitDivider divider = multiSplitter.getDividers().get(0);
      double current = divider.getWeight();
      divider.setWeight(current + 1);
      divider.setWeight(current);
      multiSplitter.invalidate();
      multiSplitter.validate();
      multiSplitter.repaint();
      Container parent = multiSplitter.getParent();
      if (isNotHibernating())
      {
         // A splitter not yet added to a parent only relays itself.
         if (parent == null)
         {
            return;
         }
         parent.validate();
      }
      parent.repaint();
   }

   /**
    * Flips the config flag and notifies; the visible change is made by the observers, not here.
    */
   void onShowHeaderPanel()
   {
      config.setHeaderPanelVisible(isNotHibernating() ? !config.isHeaderPanelVisible() : config.isHeaderPanelVisible());
      config.getChangeNotifier().notifyObservers();
   }

   private void applyHeaderVisible(boolean show)
   {
      menuBar.setHeaderChecked(show);
   }

   void onShowLevel2Panel()
   {
      config.setLevel2PanelVisible(isHibernating() ? config.isLevel2PanelVisible() : !config.isLevel2PanelVisible());
      config.getChangeNotifier().notifyObservers();
   }

   private void applyLevel2Visible(boolean visible)
   {
      // The split listener is removed while components are shown or hidden so those changes do not
      // come back through splitChanged, and is re-added at the end.
      multiSplitter.removeSplitListener(this);

      // With the flag clear: shown means both book sides appear and the right panel stays hidden
      // if the chart is off; hidden with the chart on hides only the sides; hidden with the chart
      // off hides the whole splitter.
      if (isNotHibernating() && visible)
      {
         multiSplitter.showComponent(bidBook);
         multiSplitter.showComponent(askBook);

         if (!chartVisible)
         {
            multiSplitter.hideComponent(rightPanel);
         }
         multiSplitter.setVisible(true);

      }
      else if (isHibernating() ? visible : chartVisible)
      {
         multiSplitter.hideComponent(bidBook);
         multiSplitter.hideComponent(askBook);
         if (isHibernating())
         {
            multiSplitter.setVisible(false);
         }
      }
      else
      {
         multiSplitter.setVisible(false);
      }
      menuBar.setLevel2Checked(visible);
      level2Visible = visible;
      multiSplitter.addSplitListener(this);
      repaint();
      validate();
   }

   void onShowChartPanel()
   {
      config.setChartPanelVisible(isHibernating() ? config.isChartPanelVisible() : !config.isChartPanelVisible());
      config.getChangeNotifier().notifyObservers();
   }

   /**
    * With the flag clear, hiding the chart hides only the right panel when level 2 is shown,
    * otherwise the whole splitter; showing it shows the right panel and hides the book sides if
    * level 2 is off.
    */
   private void applyChartHidden(boolean hidden)
   {
      multiSplitter.removeSplitListener(this);
      if (isNotHibernating() && hidden)
      {
         if (level2Visible)
         {
            multiSplitter.hideComponent(rightPanel);
         }
         else
         {
            multiSplitter.setVisible(false);
         }
      }
      else
      {
         if (isNotHibernating())
         {
            multiSplitter.showComponent(rightPanel);
         }

         if (!(isNotHibernating() ? level2Visible : hidden))
         {
            multiSplitter.hideComponent(bidBook);
            multiSplitter.hideComponent(askBook);
         }
         multiSplitter.setVisible(true);
      }
      menuBar.setChartChecked(isNotHibernating() ? !hidden : hidden);
      // Stored so applyLevel2Visible and setContract can read it.
      chartVisible = isNotHibernating() ? !hidden : hidden;

      multiSplitter.addSplitListener(this);
      repaint();
      validate();
   }

   /**
    * With the flag clear, panelsShown stops a double start, and a manager that is already active
    * keeps running instead of being started again.
    */
   private void showRightPanel()
   {
      boolean active = false;
      if (isNotHibernating())
      {
         if (panelsShown)
         {
            return;
         }
         panelsShown = true;
         active = menuBarManager.isActive();
      }
      // Re-added because hideRightPanel empties the right panel, tool bar holder included.
      rightPanel.add(toolBarPanel, BorderLayout.NORTH);
      menuBarManager.attach();
      rightPanel.setVisible(true);
      if (isNotHibernating())
      {
         menuBarManager.setContract(contract);
         if (active)
         {
            return;
         }
      }
      menuBarManager.start();
   }

   /**
    * With the flag clear it acts only while panels are shown, emptying both the right panel and
    * the tool bar holder before detaching the manager.
    */
   private void hideRightPanel()
   {
      if (isNotHibernating())
      {
         if (!panelsShown)
         {
            return;
         }
         panelsShown = false;
         rightPanel.setVisible(false);
         rightPanel.removeAll();
         toolBarPanel.removeAll();
      }
      menuBarManager.detach();
   }

   private void updateBookData(Instrument2 newContract)
   {
      if (isHibernating())
      {
         if (!bidSideListener.hasData())
         {
            bookDataPanel.setContract(newContract);
            contractChanged = true;
         }
         validate();
         return;
      }

      // With the flag clear and no data on either side, the panel is marked empty, but only once a
      // contract has already been handed over.
      if (!bidSideListener.hasData() && !askSideListener.hasData())
      {
         if (contractChanged)
         {
            bookDataPanel.setEmpty(true);
         }
         validate();
         return;
      }

      // Passing the current contract again clears the empty mark instead of resetting the panel.
      if (contractChanged && contract == newContract)
      {
         bookDataPanel.setEmpty(false);
         validate();
         return;
      }

      bookDataPanel.setContract(newContract);
      contractChanged = true;
      validate();
   }

   void onShowRightBttnPanel()
   {
      // The menu check has already changed when this runs, so its value is the new state.
      boolean checked = menuBar.isRightButtonsChecked();
      if (isNotHibernating() && checked)
      {
         bookDataButtons.showRightButtons();
      }
      else
      {
         bookDataButtons.hideRightButtons();
      }
   }

   void onShowLeftBttnPanel()
   {
      boolean checked = menuBar.isLeftButtonsChecked();
      if (isNotHibernating() && checked)
      {
         bookDataButtons.showLeftButtons();
      }
      else
      {
         bookDataButtons.hideLeftButtons();
      }
   }

   void onShowBookDataPanel()
   {
      config.setBookDataPanelVisible(isNotHibernating() ? !config.isBookDataPanelVisible() : config.isBookDataPanelVisible());
      config.getChangeNotifier().notifyObservers();
   }

   private void applyBookDataVisible(boolean visible)
   {
      // The book data panel is only shown together with the level 2 panel
      boolean shown = visible;
      if (isNotHibernating() && visible)
      {
         shown = config.isLevel2PanelVisible();
      }
      bookDataPanel.setVisible(shown);
      // The menu gets both flags, since the panel only shows together with level 2.
      menuBar.setBookDataChecked(visible, config.isLevel2PanelVisible());
   }

   void onShowButtonsPanel()
   {
      config.setButtonsPanelVisible(isNotHibernating() ? !config.isButtonsPanelVisible() : config.isButtonsPanelVisible());
      config.getChangeNotifier().notifyObservers();
   }

   private void applyButtonsVisible(boolean visible)
   {
      headerButtons.setVisible(visible);
      menuBar.setButtonsChecked(visible);
   }

   private void applyOrderStripVisible(boolean visible)
   {
      // Read before the change so the orders are reset only when the strip goes from shown to
      // hidden.
      boolean levelTwoVisible = levelTwoPanel.isVisible();
      levelTwoPanel.setVisible(visible);
      if (isNotHibernating() ? !visible && levelTwoVisible : visible)
      {
         orderEntryPanel.getOrders().reset();
      }
   }

   void onShowOep()
   {
      orderEntryPanel.showOep(menuBar.isOepChecked());
   }

   /**
    * The menu follows the panel's actual state; helpers reach this through runSyncOepVisibility.
    */
   private void syncOepVisibility()
   {
      menuBar.setOepChecked(orderEntryPanel.isOepShown());
   }

   @Override
   public void splitChanged(feature.integratedticket.multisplit.SplitEvent event)
   {
      // With the flag clear, events from any other split pane are ignored.
      if (isNotHibernating() && event.getSource() != multiSplitter)
      {
         return;
      }

      boolean collapsed = event.isCollapsed();
      feature.integratedticket.multisplit.SplitDivider changedDivider = event.getDivider();
      feature.integratedticket.multisplit.SplitDivider topDivider = multiSplitter.getDividers().get(0);
      // Collapsing divider 0 on side 0 means the book sides were folded away, so it counts as
      // hiding level 2; no observers are notified, so nothing reapplies the layout.
      if (isNotHibernating() && topDivider == changedDivider && event.getSide() == 0)
      {
         menuBar.setLevel2Checked(!collapsed);
         config.setLevel2PanelVisible(!collapsed);
         level2Visible = !collapsed;
         return;
      }

      // Side 1 of divider 0 is the right panel, so collapsing it counts as hiding the chart.
      if (topDivider == changedDivider && event.getSide() == 1)
      {
         menuBar.setChartChecked(isHibernating() ? collapsed : !collapsed);
         config.setChartPanelVisible(isHibernating() ? collapsed : !collapsed);
         chartVisible = isHibernating() ? collapsed : !collapsed;
      }
   }

   @Override
   public void checkObservers()
   {
   }

   @Override
   public void destroyWindow(boolean immediate)
   {
      closeWindow();
   }

   @Override
   public void goPink(boolean isPink)
   {
      // Forwards the flag to the quote table and both book tables.
      header.getQuotePanel().getTable().goPink(isPink);
      bidBook.getTable().goPink(isPink);
      askBook.getTable().goPink(isPink);
   }

   @Override
   public void prepareToHibernate(boolean depromote)
   {
      // Settings are scraped before content is saved so the saved state matches the window.
      scrapeSettings();
      saveContentState(depromote);
   }

   public void setWindowFont(Font font)
   {
   }

   @Override
   public void setContract(Instrument2 newContract, boolean keepPinned)
   {
      setContract(newContract);
   }

   @Override
   public SelectionProvider getSelectionProvider()
   {
      return selectionProvider;
   }

   @Override
   public PanelHost getPanelHost()
   {
      return this;
   }

   @Override
   public lannovio.BookHost getBookHost()
   {
      return null;
   }

   @Override
   public Component getFocusComponent()
   {
      return getHeader().getFocusComponent();
   }

   @Override
   public DialogView getDialogView()
   {
      return this;
   }

   @Override
   public IRestrictedWindow.Type getRestrictedWindowType()
   {
      return IRestrictedWindow.Type.INTEGRATED_TICKET_WINDOW;
   }

   @Override
   public String getTagName()
   {
      return trader.common.tag.TagType.INTEGRATED_TICKET.getText();
   }

   @Override
   public void setBookDataDisabled(boolean disabled)
   {
      bookDataPanel.setDisabled(disabled);
   }

   private void saveContentState(boolean depromote)
   {
      WindowConfiguration windowConfig = getWindowConfiguration();
      IntegratedTicketContent content = windowConfig.getContent(IntegratedTicketContent.class);

      // Not depromoting, or not yet initialized with the flag clear, clears the saved content.
      if (!depromote || isNotHibernating() && !isInitialized())
      {
         content.clear();
      }
      else
      {
         // Saves the contract, side-panel widths and states, order-entry folding and both divider
         // weights.
         Instrument2 contract = getBookRegistry().getContract();
         content.setConidExchangePair(new ConidExchangePair(contract));
         content.setLeftPanelLastWidth(bookDataButtons.getLeftPanelState());
         content.setRightPanelLastWidth(bookDataButtons.getRightPanelState());
         content.setLeftPanelWidth(bookDataButtons.getLeftPanelWidth());
         content.setRightPanelWidth(bookDataButtons.getRightPanelWidth());
         content.setOepFoldingState(orderEntryPanel.isOepShown());
         List dividers = multiSplitter.getDividers();
         content.setMultiSplitLocation1(((feature.integratedticket.multisplit.SplitDivider) dividers.get(0)).getWeight());
         content.setMultiSplitLocation2(((feature.integratedticket.multisplit.SplitDivider) dividers.get(1)).getWeight());
         if (isHibernating())
         {
            content.clear();
         }
      }
      // With the flag clear the configuration is persisted only when depromoting and the content
      // holds something.
      windowConfig.setPersisted(isNotHibernating() ? depromote && content.hasContent() : depromote);
   }

   private void applyConfigContent()
   {
      WindowConfiguration windowConfig = getWindowConfiguration();
      int contentCount = windowConfig.getContentCount();
      // Saved content is restored only when the window configuration holds exactly one content, an
      // IntegratedTicketContent that is not empty; otherwise a refresh is scheduled instead.
      boolean singleContent = isNotHibernating() && contentCount == 1 && IntegratedTicketContent.class.isInstance(windowConfig.getFirstContent());
      IntegratedTicketContent content = windowConfig.getContent(IntegratedTicketContent.class);

      if (isNotHibernating() && !(singleContent && !content.isEmpty()))
      {
         scheduleContentUpdate();
      }
      else
      {
         applyContent(content);
      }
   }

   void applyContent(IntegratedTicketContent content)
   {
      // Deferred with invokeLater, so the restore runs after the current event, once the layout
      // exists.
      SwingUtilities.invokeLater(new ContentRestoreTask(this, content));
   }

   private void scheduleContentUpdate()
   {
      SwingUtilities.invokeLater(new RefreshTask(this));
   }

   public void showMessage(ColoredLabel label)
   {
      // With the flag clear an empty label hides the message line; text gets two leading spaces
      // and is opaque only with a colour, so the background shows just then.
      boolean showMessage = isNotHibernating() ? !ColoredLabel.isEmpty(label) : ColoredLabel.isEmpty(label);
      if (isNotHibernating())
      {
         if (showMessage)
         {
            messageLabel.setText("  " + label.getText());
            boolean hasBackground = label.getColor() != null;
            if (hasBackground)
            {
               messageLabel.setBackground(label.getColor());
            }
            messageLabel.setOpaque(hasBackground);
         }
         messageLabel.setVisible(showMessage);
      }
   }

   @Override
   public trader.action.OrderActions getIOrders()
   {
      return orderEntryPanel.getOrders();
   }

   // Accessors used by the helper classes of this package
   static void runSyncOepVisibility(IntegratedTicketWindow window)
   {
      window.syncOepVisibility();
   }

   static BookSide bidBookOf(IntegratedTicketWindow window)
   {
      return window.bidBook;
   }

   static BookSide askBookOf(IntegratedTicketWindow window)
   {
      return window.askBook;
   }

   static void runRefreshBookSides(IntegratedTicketWindow window)
   {
      window.refreshBookSides();
   }

   static JPanel rightPanelOf(IntegratedTicketWindow window)
   {
      return window.rightPanel;
   }

   static Instrument2 contractOf(IntegratedTicketWindow window)
   {
      return window.contract;
   }

   static void runHideRightPanel(IntegratedTicketWindow window)
   {
      window.hideRightPanel();
   }

   /**
    * Returns the value it stored.
    */
   static boolean setChartVisible(IntegratedTicketWindow window, boolean chartVisible)
   {
      window.chartVisible = chartVisible;
      return chartVisible;
   }

   static void runShowRightPanel(IntegratedTicketWindow window)
   {
      window.showRightPanel();
   }

   static TicketWindowHost windowHostOf(IntegratedTicketWindow window)
   {
      return window.windowHost;
   }

   static IntegratedTicketConfig configOf(IntegratedTicketWindow window)
   {
      return window.config;
   }

   static MarketDepthPanel bookDataPanelOf(IntegratedTicketWindow window)
   {
      return window.bookDataPanel;
   }

   static void runSetBidVisible(IntegratedTicketWindow window, boolean visible)
   {
      window.setBidVisible(visible);
   }

   static void runSetAskVisible(IntegratedTicketWindow window, boolean visible)
   {
      window.setAskVisible(visible);
   }

   static JPanel centerPanelOf(IntegratedTicketWindow window)
   {
      return window.centerPanel;
   }

   static feature.integratedticket.multisplit.SidePanelContainer bookDataButtonsOf(IntegratedTicketWindow window)
   {
      return window.bookDataButtons;
   }

   static OrderEntryPanel orderEntryOf(IntegratedTicketWindow window)
   {
      return window.orderEntryPanel;
   }

   static feature.integratedticket.multisplit.MultiSplitPane multiSplitterOf(IntegratedTicketWindow window)
   {
      return window.multiSplitter;
   }

   static LayoutHelper layoutHelperOf(IntegratedTicketWindow window)
   {
      return window.layoutHelper;
   }

   static void runUpdateBookData(IntegratedTicketWindow window, Instrument2 newContract)
   {
      window.updateBookData(newContract);
   }

   /**
    * Static, so it changes the branch taken by every open window at its next call.
    */
   public static void setHibernating(boolean isHibernating)
   {
      hibernating = isHibernating;
   }

   public static boolean isHibernating()
   {
      return hibernating;
   }

   public static boolean isNotHibernating()
   {
      return !isHibernating();
   }

}
