/*
 * minimizeFramesFor adds this listener to each tracked frame. When any frame leaves the iconified
 * state, the listener detaches itself from all tracked frames, returns the other frames to normal
 * state and shows the dialog.
 */
package jclient.status;

import java.awt.Frame;
import java.awt.event.WindowEvent;
import java.awt.event.WindowStateListener;

import javax.swing.JDialog;

final class DialogRestoreListener implements WindowStateListener {
  final JDialog dialog;

  DialogRestoreListener(JDialog dialog) {
    this.dialog = dialog;
  }

  public void windowStateChanged(WindowEvent event) {
    int flag = StatusPanel.getSuspendFlag();
    Frame[] frames;
    // react only when a frame leaves the iconified state
    if ((event.getOldState() & 1) != 0) {
      frames = StatusPanel.getFrames();

      for (int i = 0; i < frames.length; ++i) {
        frames[i].removeWindowStateListener(this);
        if (flag == 0) {
          return;
        }

        // The frame that raised the event is skipped. Any other frame whose extended state is not
        // normal is set to Frame.NORMAL.
        if (flag != 0 && !frames[i].equals(event.getWindow())) {
          if (flag != 0) {
            if (frames[i].getExtendedState() != 0) {
              frames[i].setState(0);
            }
          } else {
            frames[i].setState(0);
          }
        }
      }

      if (flag != 0) {
        if (this.dialog == null) {
          return;
        }
      }

      this.dialog.setVisible(true);
    }

  }
}
