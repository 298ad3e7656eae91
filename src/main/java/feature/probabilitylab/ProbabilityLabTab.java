/*
 * Builds the Probability Lab tab as a Swing panel around a ChartView. It has a top bar of quote,
 * expiry and strike combos with trade buttons, a grid of quote and greeks values, a date caption
 * under the chart, and a side panel of ratio, roll, leg-count and strategy controls. Session and
 * model events go through onEvent, which refreshes button states, quote labels, combos and
 * market-data subscriptions, and posts spread-scan requests on the EventBus. User actions go
 * through onCalculate, onBuildStrategy and showPopup, which read the session's ProbabilityModel
 * and the widgets' current selections. Static package-level bridges at the end give other classes
 * in the package access to private members, and destroy releases what the constructor and
 * onTabableReady set up.
 */
package feature.probabilitylab;

import feature.desktop.DockWindow;
import feature.event.EventBus;
import feature.font.FontType;
import feature.formatter.DateFormatter;
import feature.formatter.DerivedDateFormat;
import feature.messages.MessageKeys;
import feature.probabilitylab.calc.PriceMath;
import feature.probabilitylab.gui.ChartView;
import feature.probabilitylab.model.DataState;
import feature.probabilitylab.model.EmptyPositions;
import feature.probabilitylab.model.ExpiryChain;
import feature.probabilitylab.model.LegCount;
import feature.probabilitylab.model.LegSelection;
import feature.probabilitylab.model.PdfFeedback;
import feature.probabilitylab.model.ProbabilityLabEvent;
import feature.probabilitylab.model.ProbabilityLabEvent$Type;
import feature.probabilitylab.model.ProbabilityModel;
import feature.probabilitylab.positions.PositionInfo;
import feature.spreadscanner.SpreadScanBatch;
import feature.spreadscanner.SpreadScanRequest;
import feature.spreadscanner.SpreadScanState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.NumberUtils;
import jclient.SummarySubscriptions;
import jclient.record.KeepAlivePreference;

import jfix.SecurityType;

import cybezo.settings.ChartWindowConfig;

import pelbetec.selection.Context;

import jmarketrules.MarketRules;

import jtoolbar.ToolButton;

import veldaren.BladeCombo;
import veldaren.BladeEditableComboMode;
import veldaren.ProgressDialog;
import veldaren.QuoteSubscriber;
import veldaren.contract.QuoteElementCombo;
import veldaren.layout.GridCellCollection;
import veldaren.layout.GridCellConstraints;
import veldaren.layout.GridCellLayout;
import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.buttons.StyledButton;
import veldaren.wintab.AbstractTabable;
import veldaren.wintab.ModelListener;
import veldaren.wintab.TabListener;
import veldaren.wintab.quotezone.QuoteZone;

import jutils.DateUtils;
import jutils.Log;

import optionmodel.Expiry;
import optionmodel.SmartExpiry;

import trader.common.ComponentFactory;
import trader.common.IconCatalog;
import trader.common.IconSource;
import trader.common.TabCategory;
import trader.common.tag.TagDescription;
import trader.common.tag.TagType;
import trader.tab.TabEvent;

import twslaunch.veldaren.GridFlowLayout;
import twslaunch.trader.common.tag.ErrorValue;

/**
 * Probability Lab chart tab.
 */
public class ProbabilityLabTab extends AbstractTabable {
  /**
   * DEFAULT_MODE is defined as this value, so both are 1 and change together.
   */
  private static final int DEFAULT_SELECTION = 1;
  public static final int DEFAULT_MODE = DEFAULT_SELECTION;
  /**
   * PANEL_BACKGROUND and BORDER_COLOR are applied to the strategy toggle in the constructor. The
   * colours are plain RGB triples.
   */
  public static final Color PANEL_BACKGROUND = new Color(57, 57, 57);
  public static final Color TEXT_COLOR = Color.WHITE;
  public static final Color BORDER_COLOR = new Color(42, 42, 42);

  /**
   * Shared empty lists used to clear the strike and expiry combos when a contract is not
   * supported. Arrays.asList() with no arguments gives a fixed-size empty list, so nothing may be
   * added to it.
   */
  private static final List<SmartExpiry> EMPTY_EXPIRIES = Arrays.asList();
  private static final List<String> EMPTY_TAGS = Arrays.asList();

  private final TabListener tabListener = new TabListenerImpl(this);

  private final ChartView chartView;
  private final JPanel contentPanel;
  /**
   * Feature flags are read once at construction. isAdvanced is true when either flag is set, and
   * toolPanel exists only then.
   */
  private final boolean ratioEnabled;
  private final boolean spreadEnabled;

  private final BladeCombo<String> expiryCombo = new BladeCombo<>();
  private final DateFormatter dateFormatter = new DateFormatter(DerivedDateFormat.LAST_TRADING_DAY_FULL);

  private final StrikeCombo strikeCombo;
  private final BladeCombo<LegCount> legCountCombo;
  private final JCheckBox ratioCheckBox;
  private final JCheckBox rollCheckBox;
  private final ModelListener zoneListener;
  private final ToolButton buyButton;
  private final ToolButton sellButton;
  private final ToolButton orderButton;
  private final JButton buildButton;
  private final StyledButton strategyToggle;
  private final PropertyChangeListener settingsListener;

  private final QuoteZone quoteZone;
  private final JLabel bidLabel = new JLabel();
  private final JLabel askLabel = new JLabel();
  private final GreeksLabel bidGreeks;
  private final GreeksLabel askGreeks;
  private final JLabel dateLabel;
  private final JLabel expiryLabel;
  private final JLabel priceLabel;
  private final JLabel sizeLabel;
  private final JLabel ivLabel;
  private final JLabel probabilityLabel;
  private final JLabel pdfIcon;
  private final JLabel infoIcon;
  private final ActionListener strikeListener;
  private final ActionListener expiryListener;
  private final ActionListener legCountListener;
  private final ActionListener ratioListener;
  private final ActionListener rollListener;
  private final JLabel probabilityTitle = TagType.PROBABILITY_TITLE.createLabel();
  /**
   * Progress dialogs owned by the tab. tradeProgress holds a one-shot message or error, and
   * pendingProgress covers a spread build of three or more legs. Both are destroyed and nulled
   * when an event resets the cache, and pendingProgress also on MARKET_DATA_UNSUBSCRIBE.
   */
  private ProgressDialog tradeProgress = null;
  private ProgressDialog pendingProgress = null;
  /**
   * Re-entrance guard for isUpdating. It is true only while the confirmation question is being
   * asked, so a nested call returns true without asking again.
   */
  private boolean updating;
  /**
   * Set when a supported contract starts reloading. The next chain-bind event consumes it, so the
   * combos are filled once per contract.
   */
  private boolean pendingRefresh;
  /**
   * Created in onTabableReady, so it is null before the tab is ready and after destroy.
   * showContractOf and destroy check for null.
   */
  private DockWindow dockWindow;
  /**
   * True once the expiry date has been applied to dateLabel. onEvent applies the expiry only while
   * this is false, and an unsupported contract resets it.
   */
  private boolean dateUpdated;
  /**
   * Null unless ratio or spread is enabled. It is dereferenced only behind isAdvanced,
   * isRatioEnabled or isSpreadEnabled.
   */
  private final PositionTools toolPanel;
  /**
   * Created lazily by panel() and destroyed in destroy when it exists.
   */
  private ProbabilityLabPanel labPanel;

  /**
   * Builds the widgets in a fixed order. toolPanel must exist before updateLegSelection reads it.
   * Saved selections are restored before the action listeners are attached, so restoring them
   * reaches no listener. The three layout methods run only after every label and button they add
   * has been created.
   */
  public ProbabilityLabTab(ProbabilityLabContent content, ChartView chart) {
    super(content);
    strikeCombo = new StrikeComboImpl(this);
    legCountCombo = new BladeCombo<>(LegCount.ALL);
    ratioCheckBox = TagType.RATIO.createCheckBox();
    rollCheckBox = new JCheckBox(formatLabel(TagType.ROLL.getText()));
    settingsListener = new AppSettingsListener(this);
    bidGreeks = new BidLabel(this);
    askGreeks = new AskLabel(this);
    dateLabel = new JLabel();
    expiryLabel = TagType.LEGS.createLabel();
    ratioEnabled = ClientApp.instance().features().isRatioEnabled();
    spreadEnabled = ClientApp.instance().features().isSpreadEnabled();
    chartView = chart;
    // The quote zone runs over the tab's session. Its model backs the combo that onTabableReady
    // puts into the dock window, and destroy releases it.
    quoteZone = new QuoteZone(content.getSession(), KeepAlivePreference.CACHE_IS_OK, getFontType());
    contentPanel = new JPanel();
    contentPanel.setLayout(new BorderLayout());
    probabilityTitle.setForeground(Color.GRAY);
    strikeCombo.setRenderer(new ExpiryRenderer(this));
    strikeCombo.setUI(new ProbabilityLabChartTabable$7(this));
    expiryCombo.setRenderer(new ExchangeRenderer(this));
    expiryCombo.setUI(new ProbabilityLabChartTabable$9(this));
    expiryCombo.setVisible(false);
    dateLabel.setText(TagType.DATE_CAPTION.getText());
    ratioCheckBox.setToolTipText(TagType.RATIO_TOOLTIP.getText());
    // Checkbox states come from the persisted chart content, so a reopened tab shows the stored
    // ratio and roll choices.
    ratioCheckBox.setSelected(getTabContent().getChartContent().isRatio());
    ratioCheckBox.addActionListener(ratioListener = new RatioListener(this));
    rollCheckBox.setVerticalTextPosition(SwingConstants.TOP);
    rollCheckBox.setSelected(getTabContent().getChartContent().isRoll());
    rollCheckBox.setToolTipText(TagType.ROLL_TOOLTIP.getText());
    rollCheckBox.addActionListener(rollListener = new ModelRefreshListener(this));

    // Must be assigned before updateLegSelection on the next line, which reads toolPanel in
    // advanced mode.
    toolPanel = isAdvanced() ? new PositionTools(content, this) : null;
    updateLegSelection();

    legCountCombo.setUI(new ProbabilityLabChartTabable$SmartBladeComboUI());
    expiryLabel.setToolTipText(TagType.LEGS_TOOLTIP.getText());
    legCountCombo.setToolTipText(TagType.LEGS_TOOLTIP.getText());

    // The saved text selection goes to expiryCombo and the saved expiry selection to strikeCombo.
    // A null value means nothing was saved, and the combo keeps its default.
    ProbabilityLabChartContent c = this.getTabContent().getChartContent();
    if (c.getTextSelection() != null) {
      expiryCombo.setSelectedItem(c.getTextSelection());
    }
    if (c.getExpirySelection() != null) {
      strikeCombo.setSelectedItem(c.getExpirySelection());
    }
    legCountCombo.setSelectedItem(this.getTabContent().getChartContent().getLegCount());
    // Listeners are attached only now, after the restored selections above, and destroy removes
    // each of them.
    strikeCombo.addActionListener(strikeListener = new ExpiryChangeListener(this));
    expiryCombo.addActionListener(expiryListener = new ExchangeChangeListener(this));
    legCountCombo.addActionListener(legCountListener = new LegCountListener(this));
    zoneListener = new ModelListenerImpl(this);
    buyButton = new BuyToolButton(this, TagType.BUY, IconCatalog.BUY).create();
    sellButton = new SellToolButton(this, TagType.SELL, IconCatalog.SELL).create();
    buildButton = new BuildToolButton(this, TagType.BUILD).createButton();
    orderButton = new OrderToolButton(this,
        TagType.ORDER, IconCatalog.ORDER).create();
    strategyToggle = new StrategyToggleButton(this,
        new StrategyAction(this, TagType.STRATEGY.getText()),
        getFontType());
    strategyToggle.getModel().addAction(new StrategySelectorUpdateTask(this));
    strategyToggle.setBackgroundColor(PANEL_BACKGROUND);
    strategyToggle.setBorderColor(BORDER_COLOR);
    styleButton(strategyToggle);
    // Registers zoneListener with the session. destroy removes it before destroying the session.
    this.getTabContent().getSession().addListener(zoneListener);
    probabilityLabel = TagType.PROBABILITY.createLabel();
    probabilityLabel.setIcon(IconCatalog.PROBABILITY.getIcon());
    infoIcon = TagType.INFO.createLabel();
    infoIcon.setIcon(IconCatalog.INFO.getIcon());
    priceLabel = TagType.PRICE.createLabel();
    sizeLabel = TagType.SIZE.createLabel();
    ivLabel = TagType.IMPLIED_VOLATILITY.createLabel();
    pdfIcon = TagType.PDF.createLabel();
    pdfIcon.setHorizontalAlignment(SwingConstants.RIGHT);

    // The top panel goes north, and the chart with the date caption below it goes in the centre.
    // The side controls go east, all on the chart's configured background colour.
    contentPanel.add(createTopPanel(), BorderLayout.NORTH);
    final JPanel bottomWrapper = new JPanel();
    bottomWrapper.setBackground(getChartConfig().colors().background().color());
    bottomWrapper.setLayout(new BorderLayout());
    bottomWrapper.add(chart.getComponent(), BorderLayout.CENTER);
    bottomWrapper.add(createBottomPanel(), BorderLayout.SOUTH);
    contentPanel.add(bottomWrapper, BorderLayout.CENTER);
    contentPanel.add(createSidePanel(), BorderLayout.EAST);

    ComponentFactory.adjustSize(buyButton);
    ComponentFactory.adjustSize(sellButton);
    ComponentFactory.adjustSize(buildButton);
    ComponentFactory.adjustSize(this.content().quoteBar().getCombo());
    setMainPanel(contentPanel);
    buildButton.setUI(new JtsRoundedButtonUI());
    buildButton.setBackground(Color.BLACK);
    buildButton.setForeground(Color.WHITE);
    buildButton.putClientProperty("CUSTOM_COLOR_KEY", true);
    // Trade buttons start disabled. refreshState enables buy, sell and build from the chart view,
    // and the order button once an instrument and an expiry are selected.
    buyButton.setEnabled(false);
    sellButton.setEnabled(false);
    buildButton.setEnabled(false);
    orderButton.setEnabled(false);
    chartView.setChartFont(getFontType().font());
    probabilityTitle.setFont(getFontType().bladeFontAdapter().withStyle(Font.BOLD));
    applyFonts(getFontType().font());
    ivLabel.setForeground(QuoteColors.PRIMARY);
    bidLabel.setForeground(QuoteColors.PRIMARY);
    askLabel.setForeground(QuoteColors.PRIMARY);
    priceLabel.setForeground(Color.LIGHT_GRAY);
    sizeLabel.setForeground(Color.LIGHT_GRAY);
    pdfIcon.setForeground(QuoteColors.ACCENT);
    bidGreeks.setForeground(QuoteColors.ACCENT);
    askGreeks.setForeground(QuoteColors.ACCENT);
    // Listens for client property changes. destroy removes this listener.
    client().propertySupport().addListener(settingsListener);
  }

  /**
   * Puts each word of the text on its own line and prefixes a space, then wraps the result in the
   * centred-label tag and converts it with Log.toHtml. Example: "Roll over" becomes "
   * Roll<br>over" before wrapping.
   */
  private static String formatLabel(String text) {
    return Log.toHtml(TagType.CENTERED_LABEL.getTextWith(
        " " + text.replace(" ", "<br>")));
  }

  /**
   * Builds two rows on the left and the value grid to their right, with horizontal glue in
   * between. The upper row holds the quote combo, expiry and strike combos and the trade buttons.
   * The lower row holds the probability and info labels.
   */
  protected JPanel createTopPanel() {
    JPanel top = new JPanel();
    final JPanel leftPanel = new JPanel();
    leftPanel.setLayout(new BoxLayout(leftPanel, BoxLayout.X_AXIS));
    leftPanel.add(content().quoteBar().getCombo());
    leftPanel.add(ComponentFactory.horizontalSpacer());
    leftPanel.add(expiryCombo);
    leftPanel.add(ComponentFactory.horizontalSpacer());
    leftPanel.add(strikeCombo);
    leftPanel.add(ComponentFactory.horizontalSpacer());

    leftPanel.add(ComponentFactory.horizontalSpacer());
    leftPanel.add(buyButton);
    leftPanel.add(ComponentFactory.horizontalSpacer());
    leftPanel.add(sellButton);
    leftPanel.add(ComponentFactory.horizontalSpacer());
    leftPanel.add(buildButton);
    // The order button is added only when the order feature is on. It is still created and sized
    // in either case.
    if (client().features().isOrderEnabled()) {
      leftPanel.add(ComponentFactory.horizontalSpacer());
      leftPanel.add(orderButton);
    }

    leftPanel.setBackground(getChartConfig().colors().background().color());
    leftPanel.add(Box.createHorizontalGlue());

    JPanel leftUnderPanel = new JPanel();
    leftUnderPanel.setLayout(new BoxLayout(leftUnderPanel, BoxLayout.X_AXIS));
    leftUnderPanel.add(probabilityLabel);
    leftUnderPanel.add(ComponentFactory.horizontalSpacer());
    leftUnderPanel.add(infoIcon);
    leftUnderPanel.add(Box.createHorizontalGlue());
    leftUnderPanel.setBackground(getChartConfig().colors().background().color());

    JPanel gridPanel = new JPanel();
    gridPanel.setBackground(getChartConfig().colors().background().color());
    // The grid gets nine components in this order: an empty label, then price, size, implied
    // volatility, bid, ask, the PDF label and the two greeks labels.
    gridPanel.setLayout(new GridFlowLayout(3, 8, 3));
    gridPanel.add(new JLabel());
    // Upper and lower tags are set on the greeks labels before they are added to the grid.
    askGreeks.setUpperTag(TagType.ASK_PRIMARY);
    askGreeks.setLowerTag(TagType.ASK_SECONDARY);
    bidGreeks.setUpperTag(TagType.BID_PRIMARY);
    bidGreeks.setLowerTag(TagType.BID_SECONDARY);
    gridPanel.add(ComponentFactory.wrapAligned(priceLabel, 1));
    gridPanel.add(ComponentFactory.wrapAligned(sizeLabel, 1));
    gridPanel.add(ivLabel);
    gridPanel.add(ComponentFactory.wrapAligned(bidLabel, 1));
    gridPanel.add(ComponentFactory.wrapAligned(askLabel, 1));
    gridPanel.add(pdfIcon);
    gridPanel.add(ComponentFactory.wrapAligned(bidGreeks, 1));
    gridPanel.add(ComponentFactory.wrapAligned(askGreeks, 1));

    JPanel lhsPanel = new JPanel();
    lhsPanel.setBackground(getChartConfig().colors().background().color());
    lhsPanel.setLayout(new BoxLayout(lhsPanel, BoxLayout.Y_AXIS));
    lhsPanel.add(leftPanel);
    lhsPanel.add(ComponentFactory.smallSpacer());
    lhsPanel.add(leftUnderPanel);

    top.setLayout(new BoxLayout(top, BoxLayout.X_AXIS));
    top.add(lhsPanel);
    top.add(Box.createHorizontalGlue());
    top.add(gridPanel);
    top.add(Box.createHorizontalGlue());
    top.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 0));
    top.setBackground(getChartConfig().colors().background().color());
    // When a Log instance is active, this sets the class-wide cachedArgs to a fresh four-slot
    // array each time a top panel is built. The field is static, so every tab shares it.
    if (Log.getActiveInstance() != null) setCachedArgs(new String[4]);
    return top;
  }

  /**
   * Centres the date caption between two glues, with a small bottom margin.
   */
  private JPanel createBottomPanel() {
    JPanel bottomPanel = new JPanel();
    bottomPanel.setBackground(getChartConfig().colors().background().color());
    bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.X_AXIS));
    bottomPanel.add(Box.createHorizontalGlue());
    bottomPanel.add(dateLabel);
    bottomPanel.add(Box.createHorizontalGlue());
    bottomPanel.setBorder(BorderFactory.createEmptyBorder(0, 0, 5, 0));
    return bottomPanel;
  }

  /**
   * Returns the model's selected expiry, or null while the session has no model.
   */
  protected Object getSelectedExpiry() {
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    SmartExpiry selection;

    if (model != null) selection = model.getSelectedExpiry();
    else selection = null;
    return selection;
  }

  /**
   * Lays out the side controls in a grid of rows 1 to 6: ratio tools, spread tools, the ratio
   * checkbox, the roll checkbox, the leg-count row and the strategy toggle. Ratio and spread rows
   * appear only when their feature is enabled.
   */
  private JPanel createSidePanel() {
    final JPanel container = new JPanel();
    GridCellLayout layout = new GridCellLayout(5, 5);
    container.setLayout(layout);
    GridCellCollection gridCells = layout.cells();
    // The column and rows 1 to 6 are defined before any component is added, so the constraints
    // below can name them by index.
    gridCells.defineColumn(0, 0, 0, 1);
    gridCells.defineRow(1, 3, 0, 2);
    gridCells.defineRow(2, 3, 0, 2);
    gridCells.defineRow(3, 3, 0, 2);
    gridCells.defineRow(4, 3, 0, 2);
    gridCells.defineRow(5, 3, 0, 2);
    gridCells.defineRow(6, 3, 0, 2);
    gridCells.defineColumnSpan(0, 3, 0, 1);
    JPanel container2;
    JPanel container6;
    JPanel container4;
    JPanel container5;
    JPanel container1;
    Component[] children;

    // Either flag being true implies isAdvanced, so toolPanel is non-null in every branch below
    // that reads it.
    boolean useRatio = isRatioEnabled();
    boolean useStrategy = isSpreadEnabled();
    final JPanel strategyPanel = ComponentFactory.wrap((Component) strategyToggle);
    container4 = ComponentFactory.row(new Component[]{ratioCheckBox});
    container5 = null;
    // The spread selector sits in a column above vertical glue, and that column is placed in a row
    // beside the spread panel.
    if (useStrategy) {
      children = new Component[]{toolPanel.getSpreadSelector(), Box.createVerticalGlue()};
      container5 = ComponentFactory.column(children);
    }
    final JPanel panelFrom;
    if (useStrategy) {
      children = new Component[]{container5, toolPanel.getSpreadPanel()};
      panelFrom = ComponentFactory.row(children);
    } else {
      panelFrom = null;
    }
    container6 = null;
    // The ratio tools get the same arrangement: the selector in a column with glue, beside the
    // ratio panel.
    if (useRatio) {
      children = new Component[]{toolPanel.getRatioSelector(), Box.createVerticalGlue()};
      container6 = ComponentFactory.column(children);
    }
    container1 = null;
    if (useRatio) {
      children = new Component[]{container6, toolPanel.getRatioPanel()};
      container1 = ComponentFactory.row(children);
    }
    rollCheckBox.setForeground(Color.white);

    // Optional rows are added only under their flag. Rows 3 to 6 are added in every case.
    if (useRatio) {
      container.add(container1, new GridCellConstraints(1, 1, 0, 1));
    }
    if (useStrategy) {
      container.add(panelFrom, new GridCellConstraints(2, 1, 0, 1));
    }
    // always present
    {
      container.add(container4, new GridCellConstraints(3, 1, 0, 1));
      container.add(rollCheckBox, new GridCellConstraints(4, 1, 0, 1));
    }
    children = new Component[]
        {expiryLabel, ComponentFactory.smallSpacer(), legCountCombo};
    container2 = ComponentFactory.row(children);

    container.add(container2, new GridCellConstraints(5, 1, 0, 1));
    container.add(strategyPanel, new GridCellConstraints(6, 1, 0, 1));
    Color bgTws = getChartConfig().colors().background().color();
    container.setBackground(bgTws);
    // Containers for disabled features are null, so their backgrounds are set only under the same
    // flags.
    if (useStrategy) {
      panelFrom.setBackground(bgTws);
      container5.setBackground(bgTws);
    }
    if (useRatio) {
      container1.setBackground(bgTws);
      container6.setBackground(bgTws);
    }
    strategyPanel.setBackground(bgTws);
    container4.setBackground(bgTws);
    container2.setBackground(bgTws);
    container.setBorder(BorderFactory.createEmptyBorder(5, 0, 5, 5));
    return container;
  }

  /**
   * Sets two RGB colours for hover and two for pressed on a styled button. The constructor applies
   * it to the strategy toggle.
   */
  public static void styleButton(StyledButton b) {
    b.getModel().setHoverColors(
        new Color(175, 160, 0),
        new Color(150, 140, 0));
    b.getModel().setPressedColors(
        new Color(150, 140, 0),
        new Color(140, 120, 0));
  }

  /**
   * Runs once a host exists. It builds the dock window from a combo over quoteZone's model and the
   * title label. It registers a quote subscriber with both the tab and the host. It wires
   * symbol-entry listeners on the tab's quote combo and on the docked combo, then calls
   * completeSetup.
   */
  @Override
  public void onTabableReady() {
    TabEvent host = this.getTabHost();
    dockWindow = new DockWindow(host, QuoteElementCombo.create(quoteZone.getModel()),
        ComponentFactory.smallSpacer(), probabilityTitle);
    QuoteSubscriber iNeedQuoteOnlyOnce = QuoteElementCombo.createSubscriber();
    registerSubscriber(iNeedQuoteOnlyOnce);
    host.addSubscriber(iNeedQuoteOnlyOnce);
    this.content().quoteBar().getCombo().addHierarchyListener(new HierarchyListenerImpl(this));
    this.content().quoteBar().getCombo().addEditorActionListener2(
        new SymbolEnterListener(this, this.content().quoteBar().getCombo()));
    dockWindow.getComponent().addEditorActionListener2(new SymbolEnterListener(this, dockWindow.getComponent()));
    completeSetup();
  }

  /**
   * Moves focus to the quote editor when it is showing a valid instrument.
   */
  private void focusEditor(boolean init) {
    QuoteElementCombo editor = this.content().quoteBar().getCombo();
    // Returns without doing anything when the editor is not on screen or the session holds no
    // valid instrument.
    if (!editor.isShowing()) {
      return;
    }
    boolean showActiveSelected = Instrument2.isValid(getTabContent().getSession().getInstrument());
    if (!showActiveSelected) {
      return;
    }
    editor.getEditor().getEditorComponent().requestFocus();
    // On the initial focus, the editor's current selection is added to the settings history.
    if (init) {
      ClientApp.instance().settings().history().add(
          editor.getSelection());
    }
    // If the editor is not ready, activation is deferred to a later run through SetFocusRunnable.
    if (editor.isEditorReady()) {
      editor.activateEditor();
    } else {
      Log.runLater(new SetFocusRunnable(this, editor));
    }
  }

  @Override
  public boolean accept(Instrument2 ec) {
    // Re-selecting the session's current instrument (compared by reference) puts the combo back in
    // view mode and closes its popup.
    if (ec == this.getTabContent().getSession().getInstrument()) {
      QuoteElementCombo combo = this.content().quoteBar().getCombo();
      combo.setMode(BladeEditableComboMode.VIEW);
      combo.hidePopup();
    }
    // Any other instrument is accepted only if isUpdating allows it. Example: with a computed
    // strategy result and the user declining, accepted is false, checkAccepted restores the old
    // instrument and no load is requested.
    boolean accepted = ec == this.getTabContent().getSession().getInstrument() || checkAccepted();
    // A filtered instrument, or a missing host, still returns the accept result but triggers no
    // load.
    if (accepted && !QuoteFilter.isFiltered(ec)) {
      if (this.getTabHost() != null) {
        this.requestInstrument(ec);
      }
    }
    return accepted;
  }

  /**
   * Returns isUpdating's answer. On refusal it puts the session's instrument back into the quote
   * combo, so the editor does not keep showing the rejected symbol.
   */
  protected boolean checkAccepted() {
    boolean ret = isUpdating();
    if (!ret) {
      final QuoteElementCombo qe = this.content().quoteBar().getCombo();
      qe.setInstrument(this.getTabContent().getSession().getInstrument());
    }
    return ret;
  }

  /**
   * Returns whether the underlying contract may be changed; asks for
   * confirmation when a strategy has been calculated.
   */
  private boolean isUpdating() {
    boolean allowed = true;
    // While a question is already open, updating is true and the method returns true without
    // asking.
    if (!this.updating) {
      updating = true;
      ProbabilityModel model =
          this.getTabContent().getSession().
          getModel();
      // Confirmation is needed only when a model exists and has a strategy result. With no model
      // or no result, the change is allowed.
      if (model != null && model.getStrategyResult() != null) {
        allowed = MessageKeys.CONFIRM_CONTRACT_CHANGE.ask();
      }
      updating = false;
    }
    return allowed;
  }

  /**
   * Recomputes every font from getFontType; the font argument is not read. Quote and greeks labels
   * get a smaller bold font, and the probability, info and date labels get a bold one. The strike
   * and expiry combos get the base font, and the side-panel controls get a derived smaller size.
   */
  private void applyFonts(Font font) {
    Font smallFont = getFontType().smallerFont(Font.BOLD);
    priceLabel.setFont(smallFont);
    sizeLabel.setFont(smallFont);
    ivLabel.setFont(smallFont);
    pdfIcon.setFont(smallFont);
    bidLabel.setFont(smallFont);
    askLabel.setFont(smallFont);
    bidGreeks.setFont(smallFont);
    askGreeks.setFont(smallFont);

    Font boldFont = getFontType().adjustFont(Font.BOLD);
    probabilityLabel.setFont(boldFont);
    infoIcon.setFont(boldFont);

    Font boldFont2 = getFontType().adjustFont(Font.BOLD);
    dateLabel.setFont(boldFont2);

    Font boldFont3 = getFontType().font();
    // Example: a 12-point base font gives 14 × 0.81 = 11.34 points. deriveFont(float) changes only
    // the size and keeps the base font's style.
    float fontSize = getFontType().font().getSize() + 2.0f;
    Font smallerBoldFont = getFontType().font().deriveFont(fontSize * 0.81f);
    probabilityTitle.setFont(getFontType().bladeFontAdapter().withStyle(Font.BOLD));
    strikeCombo.setFont(boldFont3);
    expiryCombo.setFont(boldFont3);
    legCountCombo.setFont(smallerBoldFont);
    // Clearing the preferred size makes each combo compute it again from the new font.
    strikeCombo.setPreferredSize(null);
    expiryCombo.setPreferredSize(null);
    legCountCombo.setPreferredSize(null);
    ratioCheckBox.setFont(smallerBoldFont);
    rollCheckBox.setFont(smallerBoldFont);
    expiryLabel.setFont(smallerBoldFont);
    if (isAdvanced()) {
      toolPanel.applyFont(smallerBoldFont);
    }
    // The toolbar takes the base font and is collapsed each time fonts are applied.
    getTabContent().getToolbar().getComponent().setFont(boldFont3);
    getTabContent().getToolbar().setExpanded(false);
    // Buttons and the quote combo are resized after their fonts change, so their sizes match the
    // new text.
    ComponentFactory.adjustSize(buyButton);
    ComponentFactory.adjustSize(sellButton);
    buildButton.setFont(boldFont);
    buildButton.setPreferredSize(null);
    strikeCombo.refreshLayout();
    expiryCombo.refreshLayout();
    legCountCombo.refreshLayout();
    ComponentFactory.adjustSize(this.content().quoteBar().getCombo());
  }

  /**
   * Empty instruments are logged and dropped. Others are shown through ShowContractTask on a later
   * run, not at once.
   */
  public void requestInstrument(Instrument2 ec) {
    if (Instrument2.isEmpty(ec)) {
      Log.warn("ProbLab: null ec is passed as unsupported");
      return;
    }
    Log.runLater(new ShowContractTask(this, ec));
  }

  /**
   * Chart visibility is passed to the chart view: being shown calls buy and being hidden calls
   * sell.
   */
  private void onChartShown() {
    chartView.buy();
  }

  private void onChartHidden() {
    chartView.sell();
  }

  /** Calculates again, as the positions the lab counts changed. */
  public void refresh() {
    // Public entry point used when the counted positions change.
    onCalculate();
  }

  private void onCalculate() {
    // The chart is rebuilt even when there is no model. With a model, the strategy toggle
    // highlight is updated from hasOpenPosition before calculate runs.
    chartView.build();
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    if (model == null) {
      return;
    }
    strategyToggle.getModel().setHighlighted(hasOpenPosition(model));
    model.calculate();
  }

  private void onBuildStrategy() {
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    if (model != null) {
      // Models that do not support leg counts get a STRATEGY_NOT_AVAILABLE dialog instead of a
      // build.
      if (model.supportsLegCount()) {
        LegCount legCount = (LegCount) legCountCombo.getSelectedItem();
        // The chosen leg count is saved to chart content before the build, so it is restored with
        // the tab.
        getTabContent().getChartContent().setLegCount(legCount);
        // Shows the progress dialog only for spread builds: with the spread selector on, 3 or more
        // legs show it and 2 legs do not. When pricing later arrives and the dialog is still open,
        // onEvent schedules StrategyPricedTask.
        if (isSpreadEnabled() && this.toolPanel.getSpreadSelector().isSelected() &&
            legCount.count() >= 3) {
          pendingProgress = ProgressDialog.showKey(
              this.getTabHost().mainFrame().getHolder().getWindow(), MessageKeys.BUILD_IN_PROGRESS);
        }
        // Target text is empty without a tool panel, and positions are EmptyPositions unless
        // spread is enabled, so the build never reads a null toolPanel.
        model.buildStrategy(legCount,
            ratioCheckBox.isSelected(),
            rollCheckBox.isSelected(),
            !isAdvanced() ? "" : toolPanel.getPositionInfo().getTargetText(),
            !isSpreadEnabled() ?
                EmptyPositions.INSTANCE :
                this.toolPanel.getPositions());
        strategyToggle.getModel().setHighlighted(hasOpenPosition(model));
        return;
      }
      tradeProgress = ProgressDialog.show(this.getTabHost().mainFrame().getHolder().getWindow(),
          TagType.STRATEGY_NOT_AVAILABLE.getText());
      return;
    }
    // With no model, the user is told so and focus goes back to the quote editor, recording the
    // selection in history.
    tradeProgress = ProgressDialog.show(this.getTabHost().mainFrame().getHolder().getWindow(),
        TagType.NO_MODEL.getText());
    focusEditor(true);
  }

  /**
   * Finds appropriate parent window for messages.
   *
   * @return parent window.
   */
  private Window getParentWindow() {
    // A docked tab uses the main frame holder's window, and a floating host is itself the window.
    return getTabHost().isDocked() ?
        this.getTabHost().mainFrame().getHolder().getWindow() : this.getTabHost();
  }

  private void showPopup() {
    // Restricted sessions only get a POPUP_UNAVAILABLE message.
    if (!Log.isRestricted()) {
      ErrorValue ev;
      // When the connectivity check on the lab URL returns an error, its text is shown and the
      // method stops before changing anything.
      if ((ev = ClientApp.instance().network().connectionChecker().checkCanConnectURL(
          ClientApp.instance().config().urls().probabilityLabUrl())) != null) {
        Log.showMessage(ClientApp.mainWindow(), ev.getText());
        return;
      }
      // The location comes from getLocationOnScreen and the size from getBounds, of the dock frame
      // when docked or of the host otherwise. The dialog rectangle is therefore in screen
      // coordinates.
      Point p = this.getTabHost().isDocked() ?
          this.getTabHost().dockFrame().getLocationOnScreen() :
          this.getTabHost().getLocationOnScreen();
      Rectangle rect = this.getTabHost().isDocked() ?
          this.getTabHost().dockFrame().getBounds() :
          this.getTabHost().getBounds();
      rect = new Rectangle(p.x, p.y, rect.width, rect.height);
      LabPageDialog panel = new LabPageDialog(rect,
          this.getTabContent().getSession().getInstrument().getSymbol(),
          formatExpiryDate(this.getTabContent().getSession().getSelectedExpiry()));
      // The order button is disabled and its rollover cleared before the page opens. refreshState
      // enables it again on a later event.
      orderButton.setEnabled(false);
      orderButton.getButton().getModel().setRollover(false);
      this.orderButton.repaint();
      // Market data is subscribed, and the dialog opens on a later run through OpenLabPageTask.
      setMarketDataSubscribed(true);
      Log.runLater(new OpenLabPageTask(this, panel));
    } else {
      Log.showMessage(getParentWindow(),
          TagType.POPUP_UNAVAILABLE.getText());
    }
  }

  /**
   * Syncs the trade buttons with the chart view and the toggle highlight with hasOpenPosition. The
   * order button needs both a non-empty instrument and a selected expiry.
   */
  private void refreshState(ProbabilityModel model) {
    buyButton.setEnabled(chartView.canBuy());
    sellButton.setEnabled(chartView.canSell());
    buildButton.setEnabled(chartView.canBuild());
    strategyToggle.getModel().setHighlighted(
        hasOpenPosition(model));
    orderButton.setEnabled(!Instrument2.isEmpty(
        this.getTabContent().getSession().
            getInstrument()) &&
        this.getTabContent().getSession().getSelectedExpiry() != null);
  }

  private void onEvent(ProbabilityLabEvent event) {
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    Instrument2 frame =
        this.getTabContent().getSession().
            getInstrument();
    // Cache-resetting events clear the quote values. They also post a SpreadScanRequest with no
    // request, an empty instrument and priority 1, and close any open progress dialog.
    if (event.getType().resetCache()) {
      clearGreeks();
      EventBus.post(new SpreadScanRequest(
              this.getOwner(),
                  null,
                  Instrument2.EMPTY,
                  Context.PROBABILITY_LAB, 1));
      if (this.tradeProgress != null) {
        this.tradeProgress.destroy();
        this.tradeProgress = null;
      }
      if (this.pendingProgress != null) {
        this.pendingProgress.destroy();
        this.pendingProgress = null;
      }
    }
    // Button states are refreshed for every event, before the type-specific branch runs.
    refreshState(model);
    TabEvent host = this.getTabHost();
    boolean updateDate = true;
    // An unsupported contract resets the date caption and dateUpdated, and skips the expiry check
    // below for this event.
    if (event.getType() == ProbabilityLabEvent$Type.CONTRACT_SET__NOT_SUPPORTED) {
      dateLabel.setText(TagType.DATE_CAPTION.getText());
      dateUpdated = false;
      updateDate = false;
    }
    // Otherwise the expiry date is applied once, on the first event where the model has a selected
    // expiry.
    if (model != null && !dateUpdated && model.getSelectedExpiry() != null && updateDate) {
      applyExpiry(model);
    }

    switch (event.getType()) {
      // Model bind always applies the expiry again and, in advanced mode, refreshes the tool
      // panel.
      case INFO__MODEL_BIND:
        applyExpiry(model);
        if (isAdvanced()) {
          this.toolPanel.refresh();
        }
        return;

      // A supported contract is about to reload. This posts the scan state and chart parameters,
      // refreshes the combos, resets the roll checkbox, stores the instrument, clears the saved
      // selections and sets pendingRefresh for the next chain bind.
      case CONTRACT_SET__SUPPORTED__PENDING_RELOAD:
        EventBus.post(new SpreadScanState(contentPanel, frame));
        EventBus.post(new ChartParametersEvent(contentPanel, chartView.getModel(), chartView, toolPanel));
        strikeCombo.refreshLayout();
        expiryCombo.refreshLayout();

        rollCheckBox.setEnabled(true);
        rollCheckBox.setSelected(getTabContent().getChartContent().isRoll());
        // Futures with roll enabled get the alternate roll label, and rollable instruments get the
        // normal one. Anything else keeps the normal label but has roll disabled and unchecked,
        // even if chart content had roll on.
        if (frame.getSecurityType() == SecurityType.FUTURE && client().features().isRollEnabled()) {
          rollCheckBox.setText(formatLabel(TagType.ROLL_ALTERNATE.getText()));
        } else if (frame.isRollable()) {
          rollCheckBox.setText(formatLabel(TagType.ROLL.getText()));
        } else {
          rollCheckBox.setText(formatLabel(TagType.ROLL.getText()));
          rollCheckBox.setEnabled(false);
          rollCheckBox.setSelected(false);
        }
        ProbabilityLabChartContent c = this.getTabContent().getChartContent();
        c.setInstrument(frame);
        c.setTextSelection(null);
        c.setExpirySelection(null);
        pendingRefresh = true;
        return;

      case CONTRACT_SET__NOT_SUPPORTED: {
        // An unsupported contract unsubscribes market data, empties both combos, clears the saved
        // selections and requests the session's current instrument again.
        setMarketDataSubscribed(false);
        strikeCombo.setItems(EMPTY_EXPIRIES);
        expiryCombo.setItems(EMPTY_TAGS);
        getTabContent().getChartContent().setTextSelection(null);
        getTabContent().getChartContent().setExpirySelection(null);
        requestInstrument(
            this.getTabContent().getSession().
                getInstrument());
        return;
      }
      case INFO__CHAIN__BIND_AND_STOP_DATA_UPDASTES:
        // Data updates stop first. The combos are filled only when pendingRefresh is set:
        // ExchangeComboFillTask gets the chain's symbols on the EDT and ExpiryComboFillTask runs
        // later. Clearing the flag makes this happen once per reload.
        setMarketDataSubscribed(false);
        if (!pendingRefresh) {
          return;
        }
        String[] underSymbols = this.getTabContent().getSession().getChain().getSymbols();
        SwingUtilities.invokeLater(new ExchangeComboFillTask(this, underSymbols));
        Log.runLater(new ExpiryComboFillTask(this));
        pendingRefresh = false;
        return;
      case CHAIN__INVALIDATE: {
        // Without an expiry key nothing happens. Otherwise the chain's expiries for that key go to
        // one task queued on the EDT and to another that later selects the model's expiry.
        String targetExpiry = this.getTabContent().getSession().getExpiryKey();
        if (!Log.isNotEmpty(targetExpiry)) {
          return;
        }
        ExpiryChain chain = this.getTabContent().getSession().getChain();
        SmartExpiry[] expirations = chain.getExpiries(targetExpiry);
        SwingUtilities.invokeLater(new ExpiryMatchFillTask(this, expirations));
        Log.runLater(new ModelExpirySelectTask(this, model, expirations, chain));
        return;
      }
      // Engine changes and chain requests only subscribe market data.
      case ENGINE_SET:
      case CONTRACT_SET__SUPPORTED__CHAIN_REQUEST: {
        setMarketDataSubscribed(true);
        return;
      }
      case INFO__PRICING_AVAILABLE: {
        // Pricing availability unsubscribes market data. If the model has a real request (not
        // ModelRequest.EMPTY) and the spread-build dialog is still open, StrategyPricedTask runs
        // later.
        setMarketDataSubscribed(false);
        if (model == null || model.getRequest() == ModelRequest.EMPTY) {
          return;
        }
        if (pendingProgress != null && pendingProgress.isOpen()) {
          Log.runLater(new StrategyPricedTask(this));
        }
        return;
      }
      case INFO__PRICING_AVAILABLE__CHAIN_SET__SUPPORTED: {
        if (model == null) {
          return;
        }
        ModelRequest request = model.getRequest();
        DataState cmd = request.getState();
        // READY, UNCHANGED or an error posts the request again with an empty instrument, and an
        // error also shows its text in an error dialog. EN_ROUTE is only logged, because this
        // event reports data that has arrived. Any other state posts the request with the state's
        // own instrument.
        if (cmd.isError() || cmd == DataState.READY || cmd == DataState.UNCHANGED) {
          EventBus.post(new SpreadScanRequest(
              this.getOwner(),
              request,
              Instrument2.EMPTY,
              Context.PROBABILITY_LAB, request.getPriority()));
          if (cmd != DataState.UNCHANGED && cmd.isError()) {
            this.tradeProgress = ProgressDialog.showError(
                host.mainFrame().getHolder().getWindow(),
                Log.toHtml(cmd.getErrorText()));
          }
        } else if (cmd == DataState.EN_ROUTE) {
          Log.error("should not happen - we got notified about arrived data, but it is still en route");
        } else {
          EventBus.post(new SpreadScanRequest(
              this.getOwner(),
              request,
              cmd.getInstrument(),
              Context.PROBABILITY_LAB, request.getPriority()));
        }
        return;
      }
      case INFO__CHAIN__SPREAD_SCAN_BATCH_RUN: {
        if (model == null) {
          return;
        }
        // Forwards the model's scan batch to the spread scanner under the Probability Lab context.
        List batch = model.getScanBatch();
        EventBus.post(new SpreadScanBatch(
            getOwner(),
            batch,
            Context.PROBABILITY_LAB));
        return;
      }
      case CONTRACT_SET__SUPPORTED: {
        // Handling of a supported contract is deferred to SupportedContractRunnable.
        Log.runLater(new SupportedContractRunnable(this));
        return;
      }
      case MARKET_DATA_SUBSCRIBE: {
        // Subscribe and unsubscribe both redraw the quote values. Unsubscribe also closes a
        // pending build dialog.
        refreshGreeks();
        return;
      }
      case MARKET_DATA_UNSUBSCRIBE: {
        refreshGreeks();
        if (pendingProgress == null) {
          return;
        }
        pendingProgress.destroy();
        pendingProgress = null;
        return;
      }
      default: {
        return;
      }
    }
  }

  private void applyExpiry(ProbabilityModel model) {
    // Marks the date as applied even when there is no selected expiry or it has no date. onEvent
    // then does not try again until an unsupported contract resets dateUpdated.
    dateUpdated = true;
    if (model.getSelectedExpiry() == null) {
      return;
    }
    if (model.getSelectedExpiry().getExpiry() != null) {
      dateFormatter.setDate(model.getSelectedExpiry().getExpiry().getDate());
      updateDateLabel();
    }
  }

  private void updateDateLabel() {
    // String concatenation calls dateFormatter's toString, so the caption shows the date last set
    // by applyExpiry.
    String text = TagType.DATE_CAPTION.getTextWith(" " + dateFormatter);
    dateLabel.setText(text);
  }

  private void showFeedback() {
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    TabEvent uhost = getTabHost();
    // Looks up PDF feedback from the quote's feedback key and runs FeedbackRunnable once the host
    // is ready. Without a host, nothing is shown.
    final PdfFeedback feedback = PdfFeedback.find(
        model.getQuote().getFeedbackKey());
    if (uhost != null) {
      uhost.runWhenReady(
          new FeedbackRunnable(
              this, uhost, feedback));
    }
  }

  private static boolean hasOpenPosition(ProbabilityModel model) {
    // False when there is no model. True if the model has positions, pending changes, ratio legs,
    // roll legs or custom legs. This drives the strategy toggle highlight.
    return model == null ? false :
        model.hasPositions() ||
            model.hasPendingChanges() || model.hasRatioLegs() ||
            model.hasRollLegs() || model.hasCustomLegs() ?
            true : false;
  }

  private void refreshGreeks() {
    ProbabilityModel model =
        this.getTabContent().getSession().
            getModel();
    Instrument2 ec =
        this.getTabContent().getSession().
            getInstrument();
    boolean useDelta = client().features().isHighlightEnabled();
    // A missing model, quote or instrument clears all values and the bid tooltip.
    if (model == null || model.getQuote() == null ||
        Instrument2.isEmpty(ec)) {
      clearGreeks();
    } else {
      // The bid and ask labels show the model quote: the price formatted by the instrument's
      // market rules and the probability as a percent.
      bidLabel.setText(
          formatPrice(
              ec.getMarketRules(),
              model.getQuote().getPrice()));
      askLabel.setText(formatPercent(
          model.getQuote().getProbability()));
      // With a strategy result, the greeks labels show its price and probability. Up and down
      // highlights come from the result only when the highlight feature is on.
      if (model.getStrategyResult() != null) {
        bidGreeks.setValue(
            formatPrice(
                ec.getMarketRules(),
                model.getStrategyResult().getPrice()));
        askGreeks.setValue(
            formatPercent(
                model.getStrategyResult().getProbability()));

        bidGreeks.setHighlights(

            useDelta ? model.getStrategyResult().isPriceUp() : false,

            useDelta ? model.getStrategyResult().isPriceDown() : false);
        askGreeks.setHighlights(

            useDelta ? model.getStrategyResult().isProbabilityUp() : false,

            useDelta ? model.getStrategyResult().isProbabilityDown() : false);
      } else {

        // Without a result, the greeks labels repeat the quote values and both highlight flags
        // equal the feature flag. Example: with the feature on, both labels get
        // setHighlights(true, true).
        bidGreeks.setValue(
            formatPrice(
                ec.getMarketRules(),
                model.getQuote().getPrice()));
        askGreeks.setValue(
            formatPercent(
                model.getQuote().getProbability()));
        bidGreeks.setHighlights(
            useDelta, useDelta);
        askGreeks.setHighlights(
            useDelta, useDelta);
      }

      bidLabel.setToolTipText(TagType.BID_TOOLTIP.format(
          new String[]{model.getQuote().getDescription()}));
    }
    // The ask-side tooltips are rebuilt on every call, even after clearing. They use the alternate
    // time-and-sales term when display settings ask for it.
    boolean protection = client().settings().displaySettings().useAlternateTerm();
    TagDescription timeSales = protection ? TagType.TIME_SALES_ALTERNATE :
        TagType.TIME_SALES;

    String detailedInfo = TagType.ASK_TOOLTIP.formatWith(
        new ErrorValue[]{timeSales});
    askLabel.setToolTipText(detailedInfo);
    askGreeks.setToolTipText(detailedInfo);
    sizeLabel.setToolTipText(detailedInfo);
  }

  private void setMarketDataSubscribed(boolean sub) {
    // A docked tab subscribes or unsubscribes the dock container's top window, and a floating tab
    // uses the host itself. Without a host, nothing happens.
    TabEvent bhost = getTabHost();
    if (bhost != null) {
      if (sub) {
        if (bhost.isDocked()) {
          SummarySubscriptions.subscribe(
              bhost.dockFrame().getContainer().getTopWindow());
        } else {
          SummarySubscriptions.subscribe(
              bhost);
        }
      } else if (bhost.isDocked()) {
        SummarySubscriptions.unsubscribe(bhost.dockFrame().getContainer().getTopWindow());
      } else {
        SummarySubscriptions.unsubscribe(
            bhost);
      }
    }
  }

  private static String formatPercent(Double val) {
    // Returns empty text for values PriceMath rejects. Otherwise it rounds with NumberUtils.round,
    // multiplies by 100 and appends "%". Example: 0.25 becomes the formatted 25.0 followed by "%".
    String text = "";
    if (PriceMath.isValid(val)) {
      val = NumberUtils.round(val);
    } else {
      return text;
    }
    text = Log.formatNumber(
        val * 100.0) + "%";
    return text;
  }

  private static String formatPrice(
      MarketRules rules,
      Double val) {
    // Null and Double.MAX_VALUE both give empty text. Any other value is formatted by the market
    // rules, which must then be non-null.
    String text = "";
    if (val == null) {
      return text;
    }
    if (val != Double.MAX_VALUE) {
      text = rules.format(val);
    }
    return text;
  }

  private void clearGreeks() {
    // Clears the four values and the bid tooltip. Highlight flags and the ask-side tooltips are
    // left as they were.
    bidLabel.setText("");
    askLabel.setText("");
    bidGreeks.setValue("");
    askGreeks.setValue("");
    bidLabel.setToolTipText("");
  }

  public static String formatExpiry(SmartExpiry ex) {
    // Returns empty text when the smart expiry or its expiry is null. Otherwise it uses the same
    // LAST_TRADING_DAY_FULL format as dateFormatter.
    return ex == null || ex.getExpiry() == null ? "" :
        DerivedDateFormat.LAST_TRADING_DAY_FULL.lookup().format(
            ex.getExpiry().getDate());
  }

  public static String formatExpiryDate(Expiry exp) {
    // Returns empty text for null. Otherwise it formats the date through DateUtils with the code
    // 104. showPopup uses it for the lab page dialog.
    if (exp == null) {
      return "";
    }
    return DateUtils.format(
        exp.getDate(),
        104);
  }

  /** The lab as a wintab panel over this tab's model, made when first asked for. */
  public synchronized ProbabilityLabPanel panel() {
    // The first call wraps the tab's session in a new selector content and takes the panel from a
    // ProbabilityLabTabContext. Later calls return that same panel. The method is synchronized, so
    // concurrent first calls build only one.
    if (labPanel == null) {
      ProbabilityLabSelectorContent selector = new ProbabilityLabSelectorContent();
      selector.setSession(getTabContent().getSession());
      labPanel = new ProbabilityLabTabContext(selector).getPanel();
    }
    return labPanel;
  }

  protected ChartWindowConfig getChartConfig() {
    // Read from the current settings on each call, so each panel built takes the colours in effect
    // at that moment.
    return ClientApp.instance().settings().chartSettings().windowConfig();
  }

  private ProbabilityLabContent getTabContent() {
    return (ProbabilityLabContent) this.content();
  }

  private boolean isRatioEnabled() {
    return ratioEnabled;
  }

  private boolean isSpreadEnabled() {
    return spreadEnabled;
  }

  private boolean isAdvanced() {
    return isRatioEnabled() || isSpreadEnabled();
  }

  @Override
  public TabEvent getTabHost() {
    // Resolved through TabRegistry on every call, and may be null when the tab has no host.
    // setMarketDataSubscribed, showFeedback and accept check for that.
    return TabRegistry.instance().tabHosts().hostOf(this);
  }

  public void updateLegSelection() {
    // Without a tool panel, a new PositionInfo supplies the long and short flags. The choices
    // depend on the ratio flag, those two flags and the stored leg count.
    PositionInfo info = isAdvanced() ? toolPanel.getPositionInfo() : new PositionInfo();
    LegSelection selection = LegCount.getLegSelection(getTabContent().getChartContent().isRatio(),
        info.isLongEnabled(),
        info.isShortEnabled(),
        getTabContent().getChartContent().getLegCount());
    // After the choices change, the combo's selected item is written back to chart content. The
    // stored leg count therefore always names one of the current choices.
    legCountCombo.setItems(selection.getChoices());
    legCountCombo.setSelectedItem(selection.getSelected());
    getTabContent().getChartContent().setLegCount(
        (LegCount) legCountCombo.getSelectedItem());
  }

  @Override
  protected void onActivated() {
    // On activation the date caption and strike combo are refreshed, and the chart is told the
    // date format may have changed.
    updateDateLabel();
    strikeCombo.refreshLayout();
    ComponentFactory.updateComponents(new JComponent[]{strikeCombo});

    chartView.onDateFormatChanged();
  }

  @Override
  public void destroy() {
    // The lab panel and the settings listener go first, then the widget listeners. zoneListener is
    // detached from the session before the session itself is destroyed. The dock window is nulled
    // so later showContractOf calls skip it.
    super.destroy();
    if (labPanel != null) {
      labPanel.destroy();
    }
    client().propertySupport().removeListener(settingsListener);
    quoteZone.destroy();
    strikeCombo.removeActionListener(strikeListener);
    expiryCombo.removeActionListener(expiryListener);
    legCountCombo.removeActionListener(legCountListener);
    ratioCheckBox.removeActionListener(ratioListener);
    rollCheckBox.removeActionListener(rollListener);
    if (isAdvanced()) {
      toolPanel.dispose();
    }

    this.getTabContent().getSession().removeListener(zoneListener);
    chartView.destroy();
    this.getTabContent().getSession().destroy();
    this.getTabContent().getToolbar().destroy();
    contentPanel.removeAll();
    if (dockWindow != null) {
      dockWindow.destroy();
      dockWindow = null;
    }
    bidGreeks.dispose();
    askGreeks.dispose();
  }

  /**
   * Fixed tab metadata: not detachable, Probability Lab category, title from TAB_TITLE, empty
   * subtitle, and no menu or tool bar.
   */
  @Override
  public boolean isDetachable() {
    return false;
  }

  @Override
  public TabCategory getCategory() {
    return TabCategory.PROBABILITY_LAB;
  }

  @Override
  public String getTabName() {
    return TagType.TAB_TITLE.getText();
  }

  @Override
  public String getSubtitle() {
    return "";
  }

  @Override
  public IconSource getWindowType() {
    return IconCatalog.PROBABILITY_LAB;
  }

  @Override
  public FontType getFontType() {
    return FontType.PROBABILITY_LAB;
  }

  @Override
  public JMenuBar getMenuBar() {
    return null;
  }

  @Override
  public JToolBar getToolBar() {
    return null;
  }

  @Override
  public TabListener getTabListener() {
    return tabListener;
  }

  /**
   * The static bridges from here on take the tab explicitly and expose its private fields and
   * methods to other classes in the package.
   */
  static ChartView getChartView(
      ProbabilityLabTab ltPanel) {
    return ltPanel.chartView;
  }

  static void applyFontsTo(
      ProbabilityLabTab ltPanel,
      Font font) {
    ltPanel.applyFonts(font);
  }

  /**
   * getFrame, getFrameB, getSession and getClient all return the same client().
   */
  static ClientApp getFrame() {
    return client();
  }

  static void refreshGreeksOf(
      ProbabilityLabTab ltPanel) {
    ltPanel.refreshGreeks();
  }

  /** The lab's quote combos, its own and the one docked in its window, show the contract. */
  static void showContractOf(ProbabilityLabTab ltPanel, Instrument2 contract) {
    // The docked combo is updated only after onTabableReady has created the dock window.
    ltPanel.content().quoteBar().getCombo().selectInstrument(contract);
    if (ltPanel.dockWindow != null) {
      ltPanel.dockWindow.getComponent().selectInstrument(contract);
    }
  }

  static ProbabilityLabContent getContentOf(
      ProbabilityLabTab ltPanel) {
    return ltPanel.getTabContent();
  }

  static StrikeCombo getStrikeComboOf(
      ProbabilityLabTab ltPanel) {
    return ltPanel.strikeCombo;
  }

  static JCheckBox getRatioBox(
      ProbabilityLabTab ltPanel) {
    return ltPanel.ratioCheckBox;
  }

  static boolean isPositionOpen(
      ProbabilityModel model) {
    return hasOpenPosition(model);
  }

  static StyledButton getStrategyToggle(
      ProbabilityLabTab ltPanel) {
    return ltPanel.strategyToggle;
  }

  static JCheckBox getRollBox(
      ProbabilityLabTab ltPanel) {
    return ltPanel.rollCheckBox;
  }

  static boolean isUpdatingFlag(
      ProbabilityLabTab ltPanel) {
    return ltPanel.updating;
  }

  static boolean checkUpdating(
      ProbabilityLabTab ltPanel) {
    return ltPanel.isUpdating();
  }

  static BladeCombo getExpiryCombo(
      ProbabilityLabTab ltPanel) {
    return ltPanel.expiryCombo;
  }

  static BladeCombo getLegCombo(
      ProbabilityLabTab ltPanel) {
    return ltPanel.legCountCombo;
  }

  static void handleEventOf(ProbabilityLabTab ltPanel,
      ProbabilityLabEvent event) {
    ltPanel.onEvent(event);
  }

  static void chartShown(
      ProbabilityLabTab ltPanel) {
    ltPanel.onChartShown();
  }

  static void chartHidden(
      ProbabilityLabTab ltPanel) {
    ltPanel.onChartHidden();
  }

  static void calculate(
      ProbabilityLabTab ltPanel) {
    ltPanel.onCalculate();
  }

  static void showPopupOf(
      ProbabilityLabTab ltPanel) {
    ltPanel.showPopup();
  }

  static void buildStrategy(
      ProbabilityLabTab ltPanel) {
    ltPanel.onBuildStrategy();
  }

  static void focusEditorOf(
      ProbabilityLabTab ltPanel,
      boolean init) {
    ltPanel.focusEditor(init);
  }

  /**
   * isReady, isEnabledState and isVisibleState all return isShown.
   */
  static boolean isReady(ProbabilityLabTab ltPanel) {
    return ltPanel.isShown();
  }

  static Window getParentWindowOf(
      ProbabilityLabTab ltPanel) {
    return ltPanel.getParentWindow();
  }

  static boolean isEnabledState(
      ProbabilityLabTab ltPanel) {
    return ltPanel.isShown();
  }

  static boolean isVisibleState(
      ProbabilityLabTab ltPanel) {
    return ltPanel.isShown();
  }

  static ToolButton getOrderButton(
      ProbabilityLabTab ltPanel) {
    return ltPanel.orderButton;
  }

  static ActionListener getExpiryListener(
      ProbabilityLabTab ltPanel) {
    return ltPanel.expiryListener;
  }

  static ActionListener getStrikeListener(
      ProbabilityLabTab ltPanel) {
    return ltPanel.strikeListener;
  }

  static ProgressDialog getPendingProgress(
      ProbabilityLabTab ltPanel) {
    return ltPanel.pendingProgress;
  }

  /**
   * Returns the dialog just stored, since a Java assignment expression yields the assigned value.
   */
  static ProgressDialog setPendingProgress(
      ProbabilityLabTab ltPanel,
      ProgressDialog progressBar) {
    return ltPanel.pendingProgress = progressBar;
  }

  static void updatePdfFeedback(
      ProbabilityLabTab ltPanel) {
    ltPanel.showFeedback();
  }

  static ProgressDialog setTradeProgress(
      ProbabilityLabTab ltPanel,
      ProgressDialog progressBar) {
    return ltPanel.tradeProgress = progressBar;
  }

  static ClientApp getFrameB() {
    return client();
  }

  static ClientApp getSession() {
    return client();
  }

  static ClientApp getClient() {
    return client();
  }

  static void setMarketSubscribed(
      ProbabilityLabTab ltPanel,
      boolean b) {
    ltPanel.setMarketDataSubscribed(b);
  }

  /**
   * Returns the shared empty fixed-size list, not a fresh one.
   */
  static List getExpiries() {
    return EMPTY_EXPIRIES;
  }

  /**
   * The array is class-wide and shared by every tab. createTopPanel replaces it whenever a Log
   * instance is active.
   */
  public static void setCachedArgs(String[] argss) { cachedArgs = argss; }
  public static String[] getCachedArgs() { return cachedArgs; }
  private static String[] cachedArgs;
}
