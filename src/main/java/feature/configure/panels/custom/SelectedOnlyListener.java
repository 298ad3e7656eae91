package feature.configure.panels.custom;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hears the "selected only" check box of a product universe panel and hands the change to the
 * panel.
 */
class SelectedOnlyListener
    implements ChangeListener {

  final ProductUniverseBasePanel panel;

  SelectedOnlyListener(ProductUniverseBasePanel panel) {
    this.panel = panel;
  }

  @Override
  public void stateChanged(ChangeEvent event) {
    ProductUniverseBasePanel.dispatchChange(panel, event);
  }
}
