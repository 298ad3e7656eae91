package jcolumn.model;

import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

/**
 * Stops a price editor's quote updates once its hot list popup closes: the price listener is
 * only needed while the list can still be seen.
 */
public class HotListPopupListener implements PopupMenuListener {

    private final PriceCellEditor editor;

    public HotListPopupListener(PriceCellEditor editor) {
        this.editor = editor;
    }

    @Override
    public void popupMenuWillBecomeVisible(PopupMenuEvent event) {
    }

    @Override
    public void popupMenuWillBecomeInvisible(PopupMenuEvent event) {
        editor.releasePriceListener();
    }

    @Override
    public void popupMenuCanceled(PopupMenuEvent event) {
        editor.releasePriceListener();
    }
}
