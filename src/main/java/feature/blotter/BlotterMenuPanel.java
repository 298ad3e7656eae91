/*
 * Builds a header panel whose border carries one settings action for picking order columns. It
 * also has static helpers that make menu actions and menu items through the application
 * configurator, always in trading mode.
 */
package feature.blotter;

import feature.ui.HeaderPanel;
import feature.ui.HeaderStyle;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JMenuItem;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import trader.action.MenuAction;
import trader.common.IconCatalog;
import trader.common.ToolBorder;

public class BlotterMenuPanel extends HeaderPanel
{
  public BlotterMenuPanel(String name, String cid, Component glueComponent)
  {
    // The label shows the cid string exactly as passed in.
    super(name, new JLabel(cid), null, true, glueComponent, HeaderStyle.DEFAULT, true, false);

    MenuAction action = createBlotterAction(cid, Language.get("Order_Columns"));
    action.setDescription(Language.get("Select_columns"));
    action.setIcon(IconCatalog.SETTINGS);
    setBorder(ToolBorder.ofActions(new MenuAction[] { action }, true, false));
  }

  public static JMenuItem createMenuItem(String oid, String cid) {
    MenuAction action = createAction(oid, cid, null);
    return new JMenuItem(action);
  }

  public static MenuAction createBlotterAction(String cid, String name) {
    return createAction("Blotter", cid, name);
  }

  /**
   * Both public builders go through here: createBlotterAction fixes oid to "Blotter", and
   * createMenuItem passes a null name to the configurator.
   */
  static MenuAction createAction(String oid, String cid, String name) {
    return ClientApp.getInstance().getConfigurator().createAction(oid, cid, name, ApplicationMode.TRADING);
  }
}
