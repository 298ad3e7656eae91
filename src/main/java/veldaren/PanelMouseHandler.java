/*
 * Feeds mouse moves and drags over a BaseTabbedPaneUI into its trackPosition, remembering the last
 * coordinates so restorePosition, called by TabChangeListener after a tab change, can replay them.
 * While the panel's overlay is visible, events only update the stored coordinates; otherwise a
 * move hides the overlay and a drag shows it only when dragging is enabled, before tracking.
 */
package veldaren;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

import jutils.Log;

class PanelMouseHandler implements MouseMotionListener {

	private int lastX;
	private int lastY;
    final BaseTabbedPaneUI panel;

	PanelMouseHandler(final BaseTabbedPaneUI panel) {
        this.panel = panel;
    }

	@Override
	public void mouseMoved(final MouseEvent e) {
		// Recorded before the overlay check so a later restorePosition uses the newest point even
		// when tracking was skipped.
		lastX = e.getX();

        final int[] flags = BaseDialog.flags();
        lastY = e.getY();
        final boolean visible = panel.overlay.isVisible();
        if (flags != null) {
            if (visible) {
                return;
            }
            BaseTabbedPaneUI.setOverlayVisible(panel, false);
        }
        try {
            panel.trackPosition(e.getX(), e.getY());
        } catch (Exception ex) {
            Log.error(ex);
        }
    }

	@Override
	public void mouseDragged(final MouseEvent e) {
		lastX = e.getX();

        final int[] flags = BaseDialog.flags();
        lastY = e.getY();
        final boolean visible = panel.overlay.isVisible();
        if (flags != null) {
            if (visible) {
                return;
            }
            BaseTabbedPaneUI.setOverlayVisible(panel, BaseTabbedPaneUI.isDragEnabled(panel));
        }
        panel.trackPosition(e.getX(), e.getY());
    }

	private void moveTo() {
		panel.trackPosition(lastX, lastY);
	}

	// Tracks the last known mouse position again.
	static void restorePosition(final PanelMouseHandler handler) {
		handler.moveTo();
	}

}
