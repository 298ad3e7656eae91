/*
 * Handles tab selection changes on a BaseTabbedPaneUI: revalidates the pane, replays the last
 * mouse position through PanelMouseHandler, refreshes the panel, records the new index and
 * schedules a TabFocusTask with a delay of 250.
 */
package veldaren;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import twslaunch.jutils.thread.ActivityTimer;

public class TabChangeListener implements ChangeListener {
	private int selectedIndex;
	private ActivityTimer pendingTask;
    final BaseTabbedPaneUI panel;

    protected TabChangeListener(BaseTabbedPaneUI panel) {
        this.panel = panel;
		// -1 matches JTabbedPane's value for no selection, which makes both this listener and
		// TabFocusTask skip the focus step.
		selectedIndex = -1;
	}
	@Override
	public void stateChanged(ChangeEvent e) {
		final JTabbedPane tabs = (JTabbedPane)e.getSource();
		tabs.revalidate();
        PanelMouseHandler.restorePosition(panel.mouseHandler);
        panel.refresh();
		final int[] flags = BaseDialog.flags();
        selectedIndex = tabs.getSelectedIndex();
        if (flags != null && selectedIndex == -1) {
            return;
        }
        if (flags != null && BaseTabbedPaneUI.getTabHolder(panel) == null) {
            return;
        }
        // A pending task is cancelled and replaced by a newly scheduled one.
        if (flags != null && pendingTask != null) {
            pendingTask.cancel();
            pendingTask = ActivityTimer.schedule(250, new TabFocusTask(this, tabs));
			return;
		}
		pendingTask = ActivityTimer.schedule(250, new TabFocusTask(this, tabs));
	}

	static int getSelectedIndex(final TabChangeListener listener) {
		return listener.selectedIndex;
	}
}
