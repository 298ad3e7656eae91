/*
 * Receives tab events and hands each ProbabilityLabEvent to the panel's static handleEvent. Any
 * other event type is only logged as a warning and otherwise ignored.
 */
package feature.probabilitylab;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabEventListener;

import jutils.Log;

import feature.probabilitylab.model.ProbabilityLabEvent;

class ProbabilityLabEventListener implements WinTabEventListener
{

    final ProbabilityLabPanel panel;

    ProbabilityLabEventListener(ProbabilityLabPanel panel)
    {
        this.panel = panel;
    }

    @Override
    public void onEvent(WinTabEvent event)
    {
    	if ( event instanceof ProbabilityLabEvent )
            ProbabilityLabPanel.handleEvent(panel, (ProbabilityLabEvent)event);
        else
            Log.warning("Unexpected event:" + event);
    }
}
