package feature.ui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Dismisses the balloon when it is clicked.
 */
class BalloonClickListener extends MouseAdapter {
    final BalloonPopup owner;

    BalloonClickListener(BalloonPopup owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.dismiss();
    }
}
