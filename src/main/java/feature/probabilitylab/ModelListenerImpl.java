package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabEvent;

import javax.swing.SwingUtilities;

import veldaren.wintab.ModelEvent;
import veldaren.wintab.ModelListener;

/**
 * The tab's listener of its session: each lab event is handled on the event thread.
 */
class ModelListenerImpl implements ModelListener {
    private final ProbabilityLabTab tab;

    ModelListenerImpl(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void onModelChanged(final ModelEvent event) {
        if (!(event instanceof ProbabilityLabEvent)) {
            return;
        }
        if (SwingUtilities.isEventDispatchThread()) {
            ProbabilityLabTab.handleEventOf(tab, (ProbabilityLabEvent) event);
        } else {
            SwingUtilities.invokeLater(new Runnable() {
                @Override
                public void run() {
                    ProbabilityLabTab.handleEventOf(tab, (ProbabilityLabEvent) event);
                }
            });
        }
    }
}
