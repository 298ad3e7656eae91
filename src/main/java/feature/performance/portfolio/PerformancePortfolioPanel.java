/*
 * Builds a toolbar through which the user picks a reference contract for a performance source,
 * sees when the data was last updated, refreshes it and can move the view to a permanent window.
 * The constructor either resolves the saved reference contract from the shared trader
 * configuration or schedules loading of the source's contracts, through InitRunnable on the event
 * dispatch thread or through ContractsWaiter once the source reports. loadFromSource fills the
 * configuration and the combo, and selectContracts stores the chosen contract as the new
 * reference. checkRefreshDue calls onRefresh when the last label update is too old. destroy
 * unregisters the waiter, detaches from a dockable source and stops the timer.
 */
package feature.performance.portfolio;

import feature.company.fundamentals.logic.FundamentalsListener;
import feature.desktop.DesktopContainer;
import feature.font.FontManager;
import feature.font.FontType;
import feature.performance.scenario.model.PerformanceScenarioTraderConfig;
import feature.spreadanalyzer.gui.SpreadAnalyzerWindow;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import jclient.ClientApp;
import jclient.Instrument2;

import jfix.ArConidExchangePair;

import elrelin.DefinitionCallback;

import veldaren.contract.ContractEditor$ID;
import veldaren.contract.QuoteElementCombo;
import veldaren.plaf.ToolbarPanel;
import veldaren.sidecar.ToolRowContainer;
import veldaren.wintab.TabWindowListener;

import jutils.CalendarWrapper;
import jutils.Log;
import jutils.ReferenceHolder;

import trader.common.ComponentFactory;
import trader.common.ContractModel;
import trader.common.ContractResolver;
import trader.common.IconSource;
import trader.common.tag.TagType;
import trader.configuration.data.ArQuoteElements;
import trader.configuration.data.QuoteElement;

import twslaunch.jutils.thread.ActivityTimer;
import twslaunch.trader.common.AccountSearchListener;
import twslaunch.trader.common.ResourceSet;

/**
 * Toolbar panel over a PerformanceSource source, with a contract combo, a last-updated label, a refresh button
 * and an optional perm-window button. PortfolioPerformanceBase sets guards non-null when it loads,
 * so the branches for null guards run only after setGuards(null).
 */
public class PerformancePortfolioPanel extends JPanel implements Environment, AccountSearchListener {
  /**
   * loadFromSource passes a source contract to selectContracts only when its conid equals this
   * value.
   */
  private final int PERFORMANCE_SCENARIO_CONID = 416904;
  /**
   * Base icon edge in pixels at the MOSAIC font's initial size; createIcon scales it to the
   * current font.
   */
  private final int ICON_SIZE = 12;
  /**
   * 1200000 ms is twenty minutes, measured by checkRefreshDue from lastRefreshTime.
   */
  private final int REFRESH_INTERVAL_MS = 1200000;

  private final ActionListener editorActionListener;
  private final ActionListener windowActionListener;
  /**
   * Placed on the WEST side when standalone, inside the right-hand panel otherwise, or alone when
   * the toolbar feature flag is off.
   */
  private final QuoteElementCombo contractEditor;
  private final PerformanceSource source;
  /**
   * Holds at most one ContractsWaiter, set only when the source had no contracts at construction.
   * destroy unregisters it.
   */
  private final ReferenceHolder<SourceListener> listeners = new ReferenceHolder<>();

  /**
   * Both labels stay null unless the toolbar is built, and they are nulled again in destroy, so
   * every method that uses them checks first.
   */
  private JLabel leftLabel = null;
  private JLabel refreshLabel = null;

  private JButton actionButton = null;
  /**
   * Created only for a standalone panel with no active scenario whose source is dockable and sits
   * in a ToolRowContainer.
   */
  private JButton permWindowButton = null;

  /**
   * Reset by updateRefreshLabel; checkRefreshDue compares the current time against it.
   */
  private long lastRefreshTime = System.currentTimeMillis();
  /**
   * Read and written only by helper classes, through lastActivityTimeOf and setLastActivityTime.
   */
  private long lastActivityTime = System.currentTimeMillis();

  private final TabWindowListener wintabListener = new WintabListener(this);
  private final FundamentalsListener fundamentalsListener = new PortfolioQuoteHandler(this);
  private final DefinitionCallback errorReporter = new PortfolioDefinitionCallback(this);
  /**
   * Started when the toolbar is built, started again by checkRefreshDue, and stopped by destroy.
   */
  private final ActivityTimer refreshTimer = ActivityTimer.create(60000, new RefreshTimerCallback(this));

  public PerformanceSource getSource() {
    return source;
  }

  PerformanceScenarioTraderConfig getTraderConfig() {
    // Looked up again through ClientApp on every call, so the panel always works on whatever
    // configuration the settings currently hold.
    return getClientApp().getSettings().getFeatureSettings().getPerformanceScenarioConfig();
  }

  private final static ClientApp getClientApp() {
    return ClientApp.getInstance();
  }

  /**
   * The order matters: the combo and its listeners must exist before the contract is resolved or
   * loaded, and the labels and buttons must exist before applyFont sets their fonts and icons.
   */
  public PerformancePortfolioPanel(PerformanceSource source, Window window, FontType initialFont, Color panelBackground, boolean standalone) {
    super();

    Log[] guards = PortfolioPerformanceBase.getGuards();
    this.source = source;
    // A new Color with the same RGBA values, used for the panel, the combo and its editor
    // component.
    Color adjustedBackground = new Color(panelBackground.getRed(), panelBackground.getGreen(),
        panelBackground.getBlue(), panelBackground.getAlpha());

    this.contractEditor = new PerformanceQuoteCombo(this, fundamentalsListener, adjustedBackground);
    this.contractEditor.setEditorId(ContractEditor$ID.PERFORMANCE_SCENARIO);
    this.contractEditor.setMaxItems(-1);
    this.contractEditor.setThemeKey("Classic");

    this.editorActionListener = new EditorActionHandler(this, this.contractEditor);
    this.windowActionListener = new WindowActionHandler(this, this.contractEditor, window);

    this.contractEditor.addActionListener(this.editorActionListener);
    this.contractEditor.addEditorActionListener2(this.windowActionListener);

    // The combo's editor component gets the same background, because the combo itself does not
    // pass it on.
    Component innerComponent = this.contractEditor.getEditor().getEditorComponent();
    innerComponent.setBackground(adjustedBackground);

    // This flag is reused: first it says whether the editor is a text field, then whether the
    // configuration was initialized.
    boolean booleanValue = innerComponent instanceof JTextField;

    if (guards != null) {
      if (booleanValue) {
        JTextField textField = (JTextField) innerComponent;
        textField.addFocusListener(new EditorFocusListener(this, textField));
      }

      // From here the flag holds isInitialized, which decides the resolveSaved choice below.
      booleanValue = getTraderConfig().isInitialized();
    }

    // The saved reference contract is used once the configuration holds quote elements
    boolean resolveSaved;
    if (guards != null) {
      resolveSaved = booleanValue && !getTraderConfig().getQuoteElements().isEmpty();
    } else {
      resolveSaved = !booleanValue;
    }

    if (resolveSaved) {
      this.resolveReferenceContract(getTraderConfig().getReferenceContract());
    } else {
      List<Instrument2> contracts = source.getContracts();

      // With no source contracts yet, loading waits for the source to notify ContractsWaiter.
      // Otherwise InitRunnable is queued on the event dispatch thread.
      if (guards != null && contracts.isEmpty()) {
        // The waiter is kept in listeners so that destroy can remove it from the source.
        this.listeners.set(new ContractsWaiter(this));
        source.addListener(listeners.get());
      } else {
        SwingUtilities.invokeLater(new InitRunnable(this));
      }

      // Set on the loading path, so the next panel that finds quote elements can take the
      // saved-contract branch.
      getTraderConfig().setInitialized(true);

      if (guards == null) {
        this.resolveReferenceContract(getTraderConfig().getReferenceContract());
      }
    }

    this.setBackground(adjustedBackground);

    if (guards != null) {
      this.setLayout(new BorderLayout());

      // When the flag is off, only the combo is added, and none of the labels, buttons or timer
      // are created.
      if (getClientApp().getFeatureFlags().isPerformanceToolbarEnabled()) {

        if (source instanceof DockablePerformance) {
          ((DockablePerformance) source).attachPanel(this);
        }

        this.refreshLabel = new JLabel();
        this.refreshLabel.setForeground(UIManager.getColor("RootPane.bladeForeground2"));
        this.refreshLabel.setAlignmentY(0.5f);
        // Fills in the current time and resets lastRefreshTime before the timer starts.
        this.updateRefreshLabel();

        this.refreshTimer.start();

        this.actionButton = new JButton();
        ComponentFactory.styleToolbarButton((AbstractButton) this.actionButton);

        this.actionButton.setToolTipText(TagType.ACTION_BUTTON_TOOLTIP.text());
        this.actionButton.addActionListener(new ToggleActionListener(this));

        JPanel borderPanel = new JPanel(new BorderLayout());
        borderPanel.setOpaque(false);
        // A 1-pixel strut above the button moves it down by one pixel within the panel.
        borderPanel.add(Box.createVerticalStrut(1), BorderLayout.NORTH);
        borderPanel.add(this.actionButton, BorderLayout.CENTER);

        // No perm-window button is offered when the current account already has a scenario.
        if (standalone && !this.hasActiveScenario()) {
          this.createPermWindowButton();
        }

        JPanel rightPanel = new JPanel();
        rightPanel.setLayout(new BoxLayout(rightPanel, BoxLayout.X_AXIS));
        rightPanel.setOpaque(false);

        // Outside standalone mode the combo sits on the right, with a bold "Contract" label on the
        // left.
        if (!standalone) {
          rightPanel.add(this.contractEditor);
        }

        rightPanel.add(ComponentFactory.createSpacer());
        rightPanel.add(ComponentFactory.createSpacer());
        rightPanel.add(this.refreshLabel);
        rightPanel.add(borderPanel);

        if (standalone) {
          this.add(this.contractEditor, BorderLayout.WEST);
        } else {
          this.leftLabel = new JLabel(TagType.CONTRACT_LABEL.text() + " ");
          this.leftLabel.setForeground(ToolbarPanel.getLabelForeground());
          this.add(this.leftLabel, BorderLayout.WEST);
        }

        this.add(rightPanel, BorderLayout.EAST);
      } else {
        this.add(this.contractEditor);
      }
    }

    // Called last because it sets fonts on the labels and creates the button icons, which are
    // built without icons.
    this.applyFont(initialFont.font());

    if (Log.current() != null) {
      // Replaces the shared array with a new one, which stays non-null.
      PortfolioPerformanceBase.setGuards(new Log[2]);
    }
  }

  /**
   * Only a valid, non-composite element is resolved: its conid and exchange go into a single-entry
   * ArConidExchangePair for ContractResolver, and PairResultCallback handles the outcome. An
   * invalid element is reported at once, and a composite one falls through to the same report at
   * the end.
   */
  private void resolveReferenceContract(QuoteElement contractElement) {
    Log[] guards = PortfolioPerformanceBase.getGuards();
    boolean isQuoteElementValid = QuoteElement.isValid(contractElement);

    if (guards != null) {
      if (!isQuoteElementValid) {
        this.errorReporter.onError("Saved reference contract was not resolved");
        return;
      }

      // The flag now holds isComposite, so the branch below runs only for a non-composite element.
      isQuoteElementValid = contractElement.isComposite();
    }

    if (!isQuoteElementValid) {
      ArConidExchangePair pair = new ArConidExchangePair();
      pair.add(contractElement.getConidExchange());
      ContractResolver.resolve(pair, true,
          new PairResultCallback(this));

      if (guards != null) {
        return;
      }
    }

    this.errorReporter.onError("Saved reference contract was not resolved");
  }

  private ArQuoteElements filterValidElements(ArQuoteElements quoteElements) {
    // A new list is built, so the caller's list is left unchanged.
    ArQuoteElements validElements = new ArQuoteElements();
    Log[] guards = PortfolioPerformanceBase.getGuards();
    Object[] items = quoteElements.toArray();

    for (int index = 0; index < items.length; index++) {
      // An element is kept only if its toString() has text according to Log.hasText; an empty
      // input gives an empty result.
      boolean isValid = Log.hasText(items[index].toString());

      if (guards != null && isValid) {
        validElements.add((QuoteElement) items[index]);
      }

      if (guards == null) {
        break;
      }
    }

    return validElements;

  }

  /**
   * Only the first element is used. A null or empty array, or an undefined first instrument,
   * leaves the combo and the configuration unchanged. Otherwise the combo selects the contract, it
   * becomes the saved reference contract, and SelectContractRunnable is queued through
   * Log.runLater.
   */
  private void selectContracts(Instrument2[] contracts) {
    Log[] guards = PortfolioPerformanceBase.getGuards();

    if (guards != null && (contracts == null || contracts.length <= 0)) {
      return;
    }

    Instrument2 firstContract = contracts[0];

    if (guards != null) {
      if (Instrument2.isUndefined(firstContract)) {
        return;
      }

      this.contractEditor.selectInstrument(firstContract);
    }

    if (guards != null && this.refreshLabel != null) {
      // Moves keyboard focus from the combo's editor onto the refresh label.
      this.refreshLabel.requestFocus();
    }

    // This saved value is what resolveReferenceContract reads when a later panel is constructed.
    this.getTraderConfig().setReferenceContract(QuoteElement.of(firstContract));
    Log.runLater(new SelectContractRunnable(this, firstContract));
  }

  /**
   * Clears the combo, appends each source contract to the configuration's quote elements, and then
   * shows the whole configuration list, including any entries already there. Every contract whose
   * conid matches is passed to selectContracts, so with several matches the last one stays the
   * reference contract; with none, nothing is selected.
   */
  private void loadFromSource(PerformanceSource source) {
    Log[] guards = PortfolioPerformanceBase.getGuards();
    this.contractEditor.removeAllItems();

    List contracts = source.getContracts();

    if (guards != null) {
      if (!Log.isEmpty(contracts)) {
        for (Iterator iterator = contracts.iterator(); iterator.hasNext();) {
          Instrument2 contract = (Instrument2) iterator.next();
          this.getTraderConfig().getQuoteElements().add(QuoteElement.of(contract));
        }
      }

      this.contractEditor.setQuoteElements(this.getTraderConfig().getQuoteElements());
    }

    for (Instrument2 contract : (List<Instrument2>) contracts) {
      if (contract.conid() == PERFORMANCE_SCENARIO_CONID) {
        this.selectContracts(new Instrument2[] { contract });
      }

      if (guards == null) {
        break;
      }
    }
  }

  /**
   * With guards set, the ContractsWaiter is removed from the source so that the source no longer
   * calls into this panel, and the dockable source is detached.
   */
  @Override
  public void destroy() {
    Log[] guards = PortfolioPerformanceBase.getGuards();
    SourceListener currentListener = this.listeners.get();

    if (guards != null) {
      if (currentListener != null) {
        this.source.removeListener(currentListener);
        this.listeners.set(null);
      }
    } else {
      this.listeners.set(null);
    }

    if (guards != null) {
      if (this.source instanceof DockablePerformance) {
        ((DockablePerformance) this.source).detachPanel(this);
      }

      // After these are nulled, updateRefreshLabel, checkRefreshDue and applyFont do nothing, and
      // onRefresh still refreshes the source but skips the focus change.
      this.leftLabel = null;
      this.refreshLabel = null;
      this.actionButton = null;
      this.permWindowButton = null;
    }

    this.refreshTimer.stop();
  }

  /**
   * A destroyed dockable source is not refreshed. When its container is a BatchResultHandler, the
   * previous results are cleared before the source refreshes.
   */
  private void onRefresh() {
    Log[] guards = PortfolioPerformanceBase.getGuards();

    if (guards != null && this.source instanceof DockablePerformance) {
      DockablePerformance perfSource = (DockablePerformance) this.source;

      if (perfSource.isDestroyed()) {
        return;
      }

      if (perfSource.getContainer() instanceof BatchResultHandler) {
        ((BatchResultHandler) perfSource.getContainer()).clearResults();
      }
    }

    this.source.refresh();

    if (guards != null && this.refreshLabel == null) {
      return;
    }

    this.refreshLabel.requestFocus();
  }

  /**
   * The button's icons are set later by applyFont.
   */
  private void createPermWindowButton() {
    Log[] guards = PortfolioPerformanceBase.getGuards();

    // The button needs a dockable source whose container is a ToolRowContainer. The container
    // shows the button, not this panel.
    if (guards != null && !(this.source instanceof DockablePerformance)) {
      return;
    }

    DockablePerformance perfSource = (DockablePerformance) this.source;
    DesktopContainer container = perfSource.getContainer();

    if (guards != null) {
      if (!(container instanceof ToolRowContainer)) {
        return;
      }

      container = perfSource.getContainer();
    }

    ToolRowContainer configListener = (ToolRowContainer) container;
    this.permWindowButton = new JButton();
    ComponentFactory.styleToolbarButton((AbstractButton) this.permWindowButton);
    this.permWindowButton.setToolTipText(TagType.PERM_WINDOW_TOOLTIP.text());
    // The empty border adds 3 pixels above the button and 15 pixels to its right.
    this.permWindowButton.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 15));
    this.permWindowButton.addActionListener(new PermWindowActionListener(this));
    configListener.toggleComponent((Component) this.permWindowButton);
  }

  /**
   * With guards set, the delay is always 100 ms. Before the timer starts, toggleComponent is
   * called again on the container with the same button that createPermWindowButton placed there.
   * PermWindowTimerCallback runs when the timer fires.
   */
  private void onShowInPermWindow() {
    Log[] guards = PortfolioPerformanceBase.getGuards();
    // This 1-or-0 value is the final delay only when guards are null; otherwise it just records
    // whether the source is dockable.
    int delay = this.source instanceof DockablePerformance ? 1 : 0;

    if (guards != null) {
      if (delay != 0) {
        DockablePerformance perfSource = (DockablePerformance) this.source;

        if (perfSource.getContainer() instanceof ToolRowContainer) {
          ((ToolRowContainer) perfSource.getContainer())
              .toggleComponent(this.permWindowButton);
        }
      }

      delay = 100;
    }

    ActivityTimer.create(delay,
        new PermWindowTimerCallback(this)).start();
  }

  private boolean hasActiveScenario() {
    // Looks up the scenario by the current account's id.
    return PortfolioOwner.findScenario(getClientApp().getAccountManager().getCurrentAccount().getId()) != null;
  }

  /**
   * Resetting the reports also resets lastRefreshTime through updateRefreshLabel, which puts off
   * the next automatic refresh.
   */
  @Override
  public void onResetReports() {
    SpreadAnalyzerWindow.getInstance().resetReports();
    updateRefreshLabel();
  }

  /**
   * The left label gets a bold version of the font and the refresh label the plain font. Both
   * buttons get icons rebuilt at a size scaled to the font, with a separate rollover icon. The
   * label and button locals are reused to check each optional component in turn.
   */
  public void applyFont(Font font) {
    this.contractEditor.setFont(font);
    Log[] guards = PortfolioPerformanceBase.getGuards();

    JLabel label = this.leftLabel;

    if (guards != null) {
      if (label != null) {
        this.leftLabel
            .setFont(font.deriveFont(Font.BOLD));
      }

      label = this.refreshLabel;
    }

    if (label != null) {
      this.refreshLabel.setFont(font);
    }

    JButton button = this.actionButton;

    if (guards != null) {
      if (button != null) {
        IconSource iconSource = ContractModel.ACTION_ICON;
        this.actionButton
            .setIcon(this.createIcon(font, (ResourceSet) iconSource, false));
        this.actionButton.setRolloverIcon(this
            .createIcon(font, (ResourceSet) iconSource, true));
      }

      button = this.permWindowButton;
    }

    if (button != null) {
      IconSource iconSource = ContractModel.PERM_WINDOW_ICON;
      this.permWindowButton.setIcon(this.createIcon(font, (ResourceSet) iconSource, false));
      this.permWindowButton.setRolloverIcon(this.createIcon(font, (ResourceSet) iconSource,
          true));
    }
  }

  /**
   * Shows the short time as the text and the long time as the tooltip, and restarts the interval
   * that checkRefreshDue measures.
   */
  public void updateRefreshLabel() {
    Log[] guards = PortfolioPerformanceBase.getGuards();

    if (guards != null) {
      if (this.refreshLabel == null) {
        return;
      }

      this.refreshLabel.setText(TagType.LAST_UPDATED.format(new String[] { CalendarWrapper.currentTimeShort() }));
    }

    this.refreshLabel.setToolTipText(TagType.LAST_UPDATED.format(new String[] { CalendarWrapper.currentTimeLong() }));
    this.lastRefreshTime = System.currentTimeMillis();
  }

  /**
   * A refresh runs only when strictly more than twenty minutes have passed. If the label was last
   * updated 1200001 ms ago, onRefresh runs; if exactly 1200000 ms ago, it does not.
   */
  public void checkRefreshDue() {
    Log[] guards = PortfolioPerformanceBase.getGuards();

    if (guards != null && this.refreshLabel == null) {
      return;
    }

    this.refreshTimer.start();

    if (System.currentTimeMillis() - this.lastRefreshTime > REFRESH_INTERVAL_MS) {
      this.onRefresh();
    }
  }

  private ImageIcon createIcon(Font baseFont, ResourceSet resourceSet, boolean active) {
    // The ratio compares the MOSAIC font at its initial size with baseFont, and the product is
    // truncated. For example, a ratio of 1.25 gives 12 × 1.25 = 15 pixels, and a ratio of 1.1
    // gives 13.2, truncated to 13.
    int iconSize = (int) (ICON_SIZE * FontManager.computeFontScale(FontType.MOSAIC.font()
        .deriveFont((float) FontType.MOSAIC.getInitialFontData().getSize()), baseFont).getRatio());
    return new ImageIcon(resourceSet.createImage(resourceSet.getResourceName(), iconSize, iconSize, false,
        active ? 1.0f : 0.25f, null));
  }

  // Accessors used by the helper classes of this panel
  static QuoteElementCombo contractEditorOf(PerformancePortfolioPanel panel) {
    return panel.contractEditor;
  }

  static ArQuoteElements filterValidElements(PerformancePortfolioPanel panel, ArQuoteElements quoteElements) {
    return panel.filterValidElements(quoteElements);
  }

  static void selectContracts(PerformancePortfolioPanel panel, Instrument2[] contracts) {
    panel.selectContracts(contracts);
  }

  static TabWindowListener wintabListenerOf(PerformancePortfolioPanel panel) {
    return panel.wintabListener;
  }

  static DefinitionCallback errorReporterOf(PerformancePortfolioPanel panel) {
    return panel.errorReporter;
  }

  static PerformanceSource sourceOf(PerformancePortfolioPanel panel) {
    return panel.source;
  }

  static void loadFromSource(PerformancePortfolioPanel panel, PerformanceSource source) {
    panel.loadFromSource(source);
  }

  static ReferenceHolder listenersOf(PerformancePortfolioPanel panel) {
    return panel.listeners;
  }

  static long lastActivityTimeOf(PerformancePortfolioPanel panel) {
    return panel.lastActivityTime;
  }

  static long setLastActivityTime(PerformancePortfolioPanel panel, long time) {
    panel.lastActivityTime = time;
    // Returns the time it stored, so a caller can assign and use it in one expression.
    return time;
  }

  static void refresh(PerformancePortfolioPanel panel) {
    panel.onRefresh();
  }

  static void showInPermWindow(PerformancePortfolioPanel panel) {
    panel.onShowInPermWindow();
  }

  static ClientApp sharedClientApp() {
    return getClientApp();
  }
}
