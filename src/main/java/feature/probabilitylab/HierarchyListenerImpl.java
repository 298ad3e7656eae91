package feature.probabilitylab;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

/**
 * Once the tab's quote combo comes on screen, the focus goes to its editor.
 */
class HierarchyListenerImpl implements HierarchyListener {
    private final ProbabilityLabTab tab;

    HierarchyListenerImpl(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        if ((e.getChangeFlags() & HierarchyEvent.SHOWING_CHANGED) != 0 && e.getComponent().isShowing()) {
            ProbabilityLabTab.focusEditorOf(tab, false);
        }
    }
}
