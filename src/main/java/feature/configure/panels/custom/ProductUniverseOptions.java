package feature.configure.panels.custom;

import javax.swing.JCheckBox;

/**
 * The options of a product universe panel: the check box that, when ticked, shows only the
 * selected product groups. The panel listens to it and applies its state when built.
 */
public class ProductUniverseOptions {
  private final JCheckBox checkBox = new JCheckBox();

  public JCheckBox getCheckBox() {
    return checkBox;
  }
}
