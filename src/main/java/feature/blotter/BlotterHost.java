package feature.blotter;

import java.util.Observable;

import jclient.PriceKey;

import jcolumn.Layout;

import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.KeyBindings;

/**
 * What a blotter hands the panels it hosts (the entry ticket, the toolbar): its content, its
 * settings, its hotkeys and its selection.
 */
public interface BlotterHost {

  /**
   * The settings of the entry table; observers hear of every change.
   */
  abstract class TableSettings extends Observable {
    public abstract Layout getLayout();
  }

  /**
   * The settings of manual order entry.
   */
  interface EntrySettings {
    /**
     * @return the page whose destination defaults new orders get
     */
    String getDestination();
  }

  /**
   * @return a key for a price request made for the host
   */
  PriceKey createPriceKey();

  BlotterContent2 getContent();

  EntrySettings getEntrySettings();

  KeyBindings getHotkeyHandler();

  SelectionProvider getSelectionProvider();

  /**
   * @return what shows the host's selection, refreshed when it changes
   */
  Refreshable getSelector();

  TableSettings getTableSettings();
}
