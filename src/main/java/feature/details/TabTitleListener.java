/*
 * On every property change, copies the owner's page title onto the tab that holds that page, found
 * by its component index.
 */
package feature.details;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jutils.Log;

class TabTitleListener implements PropertyChangeListener {
  final DetailsHost owner;

  TabTitleListener(DetailsHost host) {
    owner = host;
  }

  @Override
  public void propertyChange(PropertyChangeEvent evt) {
    // the null checks only run while no log array is set
    Log[] logs = DetailsHost.getLogs();
    if (logs == null && DetailsHost.getTabs(owner) == null) return;
    if (logs == null && DetailsHost.getPageOf(owner) == null) return;

    int index = DetailsHost.getTabs(owner).indexOfComponent((Component) DetailsHost.getPageOf(owner));
    // Only a non-negative index names a tab position, so any other result is skipped.
    if (index >= 0) {
      DetailsHost.getTabs(owner).setTitleAt(index, DetailsHost.getPageOf(owner).getTitle());
    }
  }
}
