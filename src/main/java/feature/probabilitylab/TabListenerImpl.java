package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabEvent;

import veldaren.wintab.TabListener;
import veldaren.wintab.WintabEvent;

/**
 * The listener the tab gives its host: the lab's events reach the tab, and the host's observing
 * changes refresh the quote labels.
 */
class TabListenerImpl implements TabListener {
    private final ProbabilityLabTab tab;

    TabListenerImpl(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void onEvent(WintabEvent event) {
        if (event instanceof ProbabilityLabEvent) {
            ProbabilityLabTab.handleEventOf(tab, (ProbabilityLabEvent) event);
        } else if (event.isObservingStatusEvent()) {
            ProbabilityLabTab.refreshGreeksOf(tab);
        }
    }
}
