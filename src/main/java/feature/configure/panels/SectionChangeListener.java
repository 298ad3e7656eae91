package feature.configure.panels;

import feature.fx.ScannerSection;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the changes of a price display section that the add action made, and tells them to the
 * section it was added under, so that they go up the tree.
 */
class SectionChangeListener implements ChangeListener {

  final AddPriceDisplayAction action;
  final ScannerSection parent;

  SectionChangeListener(AddPriceDisplayAction action, ScannerSection parent) {
    this.action = action;
    this.parent = parent;
  }

  @Override
  public void stateChanged(ChangeEvent e) {
    parent.fireChanged();
  }
}
