/*
 * Forwards tab events to ProbabilityLabTab.handleEventOf when they are ProbabilityLabEvent
 * instances and no cached args exist.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabEvent;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabListener;

import jutils.Log;

class WintabEventListener implements WinTabListener {
    final ProbabilityLabTab panel;

    WintabEventListener(ProbabilityLabTab panel) {
        this.panel = panel;
    }

    @Override
    public void onEvent(WinTabEvent event) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        // Cached args, or any other event type, fall through to the error log. A
        // ProbabilityLabEvent is logged too whenever cached args are present.
        if (cachedArgs == null) {
            if (event instanceof ProbabilityLabEvent) {
                ProbabilityLabTab.handleEventOf(this.panel, (ProbabilityLabEvent) event);
                return;
            }
        }
        Log.error("Unexpected event:" + event);
    }
}
