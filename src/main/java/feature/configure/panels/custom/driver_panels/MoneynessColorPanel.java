/*
 * Builds the moneyness section: a color-mode row and the in-the-money and out-of-the-money color
 * rows, all inside the moneyness colors border.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagType;

/**
 * The panel containing settings related to moneyness colors.
 *
 */
public class MoneynessColorPanel extends ConfigBoxPanel {

   public MoneynessColorPanel(boolean showBorder) {
      super(showBorder, false);
      // The border is set whatever showBorder is; showBorder only goes to the base constructor.
      setBorder(TagType.MONEYNESS_COLORS.border());

      addRow(createColorSetting(getApp()));
      addRow(new InTheMoneyColorItem(
              this,
              "In_the_money_color",
              ApplicationMode.FINANCIAL_DATA
      ));

      addRow(new OutOfTheMoneyColorItem(
              this,
              "Out_of_the_money_color",
              ApplicationMode.FINANCIAL_DATA
      ));
   }

   /**
    * Public and static, so the mode row can be built for any session. Unlike the other rows, it is
    * not passed this panel as an argument.
    */
   public static ConfigFieldPanel createColorSetting(ClientApp session) {
      return new MoneynessColorsItem(
              TagType.MONEYNESS_COLOR_MODE.text(),
              ApplicationMode.FINANCIAL_DATA,
              session
      );
   }
}
