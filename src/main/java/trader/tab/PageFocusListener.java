/*
 * Passes a window's focus changes to whichever tab the page has selected at that moment: gaining
 * focus goes to onWindowEventDone and losing it goes to onWindowEvent.
 */
package trader.tab;

import feature.desktop.WindowFocusHandler;

import java.awt.event.WindowEvent;

class PageFocusListener implements WindowFocusHandler {

	final TabEvent page;

	PageFocusListener(TabEvent page) {
		this.page = page;
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
	    Tabable tab = page.getSelectedTab();
	    int f = Tabable.getFlags();
	    Tabable target = tab;
	    boolean branch = f == 0;
	    // When the flags are zero and no tab is selected, the event is dropped.
	    if (branch) {
	        if (target == null) {
	            return;
	        }
	        target = tab;
	    }
	    target.onWindowEventDone(e);
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
	    Tabable tab = page.getSelectedTab();
	    int f = Tabable.getFlags();
	    Tabable target = tab;
	    boolean branch = f == 0;
	    if (branch) {
	        if (target == null) {
	            return;
	        }
	        target = tab;
	    }
	    target.onWindowEvent(e);
	}
}
