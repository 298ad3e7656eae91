/*
 * Builds the display-options section of the configuration dialog as a flat list of rows. Each row
 * is labelled by a resource key or tag text and marked for either the TRADING or the
 * FINANCIAL_DATA mode. Only the arbitrage meter row is conditional; all the others are added every
 * time, in the order written. The class declares no loadValue or commitValue, so ConfigBoxPanel
 * does all loading and saving. The class is package-private, so only code in this package can
 * build it.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;
import feature.selector.FeatureFlags;

import jclient.ApplicationMode;

import trader.common.tag.TagType;

/**
 * This panel contains the display field settings
 *
 */
class DisplayOptionsPanel extends ConfigBoxPanel {

   public DisplayOptionsPanel() {
      super(true, true);

      // The flag is checked once, here. Enabling it later does not add the row to a panel that
      // already exists.
      if (getApp().isFeatureEnabled(FeatureFlags.ARBITRAGE_METER)) {
         addRow(new Z(
                 this,
                 "Show_arbitrage_meter",
                 ApplicationMode.FINANCIAL_DATA
         ));
      }

      addRow(new ag(
              this,
              "Configuration_Property24",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new ah(
              this,
              "Show_leg_executions_only",
              ApplicationMode.TRADING
      ));

      addRow(new ai(
              this,
              "Titlebar_text",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new aj(
              this,
              "Consolidate_Status",
              ApplicationMode.TRADING
      ));

      addRow(new ak(
              this,
              "Switch_to_compressed_view_setting",
              ApplicationMode.TRADING
      ));

      addRow(new al(
              this,
              "Configuration_Property41",
              ApplicationMode.TRADING
      ));

      addRow(new am(
              this,
              "Auto-resize_columns",
              ApplicationMode.FINANCIAL_DATA
      ));

      // This row and the trading display row below take their label from TagType text rather than
      // a plain key.
      addRow(new an(
              this,
              TagType.DISPLAY_SETTING.text(),
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new aa(
              this,
              "Show_symbol_for_derivatives",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new ab(
              this,
              "Show_combo_strategy_title_first",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new ac(
              this,
              "Always_Display_DST",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new ad(
              this,
              TagType.TRADING_DISPLAY_SETTING.text(),
              ApplicationMode.TRADING
      ));

      addRow(new ae(
              this,
              "Rename_quantity_column",
              ApplicationMode.TRADING
      ));

      addRow(new af(
              this,
              "Show_Quick_Header",
              ApplicationMode.FINANCIAL_DATA
      ));
   }
}
