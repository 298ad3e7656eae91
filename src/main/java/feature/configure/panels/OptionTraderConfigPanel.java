/*
 * Builds the option-trader configuration panel from two arrays of tree actions handed to
 * ConfigPanel, then keeps three of the resulting items as handles: the buy handle from
 * getExtraItems() and the sell and modify handles from the end of getItems(). The fire methods
 * drive those handles programmatically with a synthetic ActionEvent. A static mode, starting at 0
 * and raised by one when a panel is built while Log.pendingAction() is non-null, is shared by
 * every instance and read by ProductGroupSelectionDialog. getDefaultFlags and getCheckMode turn
 * that mode into a flag value. Static settings, session, logger and feature-access accessors give
 * package code one place to reach them.
 */
package feature.configure.panels;

import feature.configure.ConfigPanel;
import feature.configure.ConfigurationTreeAction;
import feature.configure.RemoveNodeAction;
import feature.configure.plugins.custom.PluginEvent;
import feature.selector.FeatureFlags;

import java.awt.event.ActionEvent;

import jfix.TradingSession;

import belvalio.OrderDefault;

import jutils.Log;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import trader.common.tag.TagType;

public class OptionTraderConfigPanel
    extends ConfigPanel {

  /**
   * Shared by all instances and handed to package code through getLogger().
   */
  private static final Logger LOGGER = LogManager.getLogger(OptionTraderConfigPanel.class);
  /**
   * Filled once in the constructor from the base class's extra items and then only read.
   */
  private final AddOrderAction buyPanel;
  /**
   * Filled in the constructor with the last entry of getItems(); fireSellAction triggers it.
   */
  private final ConfigurationTreeAction sellPanel;
  /**
   * Filled in the constructor with the next-to-last entry of getItems(); fireModifyAction triggers
   * it.
   */
  private final ConfigurationTreeAction modifyPanel;
  /**
   * Static, so every panel sees the same value; it stays null until setSettings is called.
   */
  private static OrderDefault settings;
  /**
   * Static and shared by every instance and by ProductGroupSelectionDialog; getDefaultFlags and
   * getCheckMode are derived from it.
   */
  private static int mode;

  static {
    // Sets the starting mode to 0, so getDefaultFlags returns 79 until a constructor raises it.
    setMode( 0 );
  }

  public AddOrderAction getBuyPanel() {
    return buyPanel;
  }

  public ConfigurationTreeAction getSellPanel() {
    return sellPanel;
  }

  /**
   * Looks the session up through getClient() on every call; nothing is cached here.
   */
  private static final TradingSession loadSession() {
    return getClient().getServices().getTradingSession();
  }

  public OptionTraderConfigPanel() {
    // The second array becomes the extra items, whose first entry is later read back as the buy
    // handle.
    super(
        new ConfigurationTreeAction[] {
          new AddOrderAction(TagType.ORDER_PRESET_PRIMARY, TagType.ORDER_PRESET_HINT, null),
          new AddOrderAction(TagType.ORDER_PRESET_SECONDARY, TagType.ORDER_PRESET_SECONDARY_HINT, null),
          new RemoveNodeAction(),
          new ShowOrderAction(),
          new ResetOrderAction(),
          new DeleteLinkAction(),
          ConfigurationTreeAction.createAction(
                                               TagType.CONFIG_ACTION,
                                               TagType.CONFIG_ACTION_HINT) },
        new ConfigurationTreeAction[] {
          new AddOrderAction(
                             TagType.ORDER_PRESET_OPTION_TRADER,
                             TagType.ORDER_PRESET_HINT,
                             "OptionTrader") });
    // The mode is read here and rises by at most one per construction. Example: mode 0 with a
    // pending action becomes 1, after which getDefaultFlags returns 0 for every caller.
    int current = getMode();
    // The cast requires the first extra item to be an AddOrderAction; anything else throws
    // ClassCastException.
    buyPanel = (AddOrderAction)getExtraItems()[0];
    sellPanel = getItems()[getItems().length - 1];

    // Reading the item at index length minus 2 needs at least two entries in getItems().
    modifyPanel = getItems()[getItems().length - 2];

    if( Log.pendingAction() != null ) {
      current++;
      setMode( current );
    }
  }

  private static boolean hasFeatureAccess() {
    // True only while the OPTION_TRADER feature flag is enabled for the client.
    return getClient().getFeatures().isEnabled( FeatureFlags.OPTION_TRADER );
  }

  public void fireBuyAction() {
    // Log.DEFAULT_MODIFIERS fills the ActionEvent's command argument, and the event id is 1 with
    // this panel as source.
    getBuyPanel().actionPerformed( new ActionEvent(
                                                   this,
                                                   1,
                                                   Log.DEFAULT_MODIFIERS) );

  }

  public void fireSellAction(PluginEvent evt) {
    // The evt argument does not feed into the event. The last entry of getItems() is fired exactly
    // as the buy handle is.
    sellPanel.actionPerformed( new ActionEvent(
                                               this,
                                               1,
                                               Log.DEFAULT_MODIFIERS) );
  }

  public void fireModifyAction(PluginEvent evt) {
    // Fires the next-to-last entry of getItems() with the same synthetic event as the other fire
    // methods.
    modifyPanel.actionPerformed( new ActionEvent(
                                                 this,
                                                 1,
                                                 Log.DEFAULT_MODIFIERS) );

  }

  static TradingSession getSession() {
    return loadSession();
  }

  static Logger getLogger() {
    return LOGGER;
  }

  static OrderDefault getSettings() {
    return settings;
  }

  static OrderDefault setSettings(OrderDefault orderDefault) {
    // Returns its argument so a caller can store and use the value in one expression.
    settings = orderDefault;
    return orderDefault;
  }

  static boolean checkFeatureAccess() {
    return hasFeatureAccess();
  }

  public static void setMode(int mode) {
    // Static: the change reaches every panel and the selection dialog at once.
    OptionTraderConfigPanel.mode = mode;
  }

  public static int getMode() {
    return mode;
  }

  public static int getDefaultFlags() {
    // Mode 0 gives 79 and any other mode gives 0. Example: after one construction with a pending
    // action, mode is 1 and this returns 0.
    return (getMode() == 0 ? 79 : 0);
  }

  /** The flag the tree actions check under their own name: {@link #getDefaultFlags()}. */
  public static int getCheckMode() {
    return getDefaultFlags();
  }

}
