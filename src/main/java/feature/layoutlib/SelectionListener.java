/*
 * Responds to selection changes in the layout browser's list by refreshing the preview. Events are
 * skipped while the selection is still adjusting or while the owner's updating flag is set. The
 * refresh itself is deferred through Log.invokeLater rather than run inside the event.
 */
package feature.layoutlib;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import jutils.Log;

class SelectionListener implements ListSelectionListener
{
    final LayoutBrowser owner;

    SelectionListener(LayoutBrowser aOwner) {
        this.owner = aOwner;
    }

    @Override
    public void valueChanged(ListSelectionEvent aEvent) {
        if (aEvent.getValueIsAdjusting() != false) {
            return;
        }
        if (LayoutBrowser.getUpdatingFlag(owner).get() != false) {
            return;
        }
        Log.invokeLater(this::reload);
    }

    private void reload() {
        LayoutBrowser.updateSelection(owner, LayoutBrowser.getLayoutList(owner), LayoutBrowser.getPreviewPanel(owner));
    }
}
