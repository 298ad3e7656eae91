/*
 * Builds a four-row configuration section. The first row's checkbox input reports its changes to a
 * listener that is also given the two choice rows.
 */
package feature.configure.panels.custom.driver_panels;

import feature.configure.panels.generic.ConfigBoxPanel;
import feature.configure.panels.generic.ConfigFieldPanel;

import javax.swing.JCheckBox;

import jclient.ApplicationMode;

import trader.common.tag.TagType;

public class ConfigOptionsPanel extends ConfigBoxPanel {
   /**
    * The first row's input is cast to JCheckBox, so that row must supply a JCheckBox or
    * construction fails with ClassCastException.
    */
   public ConfigOptionsPanel() {
      ConfigFieldPanel toggleField = new V(
              this,
              "Configuration_Property8",
              ApplicationMode.TRADING
      );
      addRow(toggleField);

      addRow(new W(
              this,
              "Configuration_Property10",
              ApplicationMode.TRADING
      ));

      // property16Field is built before property15Field but added after it.
      final X property16Field = new X(
              this,
              "Configuration_Property16",
              TagType.CHOICE_HINT,
              TagType.PROPERTY16_TIP,
              ApplicationMode.TRADING
      );

      final Y property15Field = new Y(
              this,
              "Configuration_Property15",
              TagType.CHOICE_HINT,
              TagType.PROPERTY15_TIP,
              ApplicationMode.TRADING
      );
      addRow(property15Field);
      addRow(property16Field);

      ((JCheckBox) toggleField.getInput()).addChangeListener(
              new b(this, toggleField, property15Field, property16Field));
   }
}
