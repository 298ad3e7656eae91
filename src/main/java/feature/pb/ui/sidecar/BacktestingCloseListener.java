package feature.pb.ui.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

/**
 * The secondary button of a backtesting sidecar: closes it, as its window's close button does,
 * once its content allows.
 */
class BacktestingCloseListener implements ActionListener {

    final BacktestingSidecar owner;

    BacktestingCloseListener(BacktestingSidecar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.dispatchEvent(new WindowEvent(owner, WindowEvent.WINDOW_CLOSING));
    }
}
