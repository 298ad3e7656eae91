package feature.fx.cell;

import java.awt.event.MouseEvent;

/**
 * Shows a cell's popup once the click's focus change is through.
 */
class ShowPopupTask implements Runnable {

    private final OrderCell cell;
    private final MouseEvent event;
    private final RightClick popupType;

    ShowPopupTask(OrderCell cell, MouseEvent event, RightClick popupType) {
        this.cell = cell;
        this.event = event;
        this.popupType = popupType;
    }

    @Override
    public void run() {
        cell.showPopup(event, popupType);
    }
}
