package feature.ui.popup;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Dismisses the balloon when it is clicked.
 */
class ChangeParameters extends MouseAdapter {
    final BalloonPopup owner;

    ChangeParameters(BalloonPopup owner) {
        this.owner = owner;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        owner.dismiss();
    }
}
