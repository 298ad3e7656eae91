/*
 * Adds or removes one panel in one container on the event thread. StatusPanel's setButtonsVisible
 * and setSpacerVisible queue it.
 */
package jclient.status;

import java.awt.Container;

import javax.swing.JPanel;

class PanelUpdateTask implements Runnable {
  private boolean visible;
  private JPanel panel;
  private Container container;
  final StatusPanel owner;

  public PanelUpdateTask(StatusPanel owner, boolean visible, Container container, JPanel panel) {
    this.owner = owner;
    this.visible = visible;
    this.container = container;
    this.panel = panel;
  }

  public void run() {
    int guard = StatusPanel.getGuardValue();
    PanelUpdateTask task = this;
    if (guard == 0) {
      // When showing, nothing is added if the owner already contains the panel, so repeated calls
      // never place it twice; otherwise the panel goes into the container's center. When hiding,
      // the panel is removed.
      if (task.visible) {
        Container target = this.owner;
        JPanel content = this.panel;
        if (guard == 0) {
          if (((StatusPanel) target).isAncestorOf(content)) {
            return;
          }

          target = this.container;
          content = this.panel;
        }

        target.add(content, "Center");
        if (guard == 0) {
          return;
        }
      }

      task = this;
    }

    task.container.remove(this.panel);
  }
}
