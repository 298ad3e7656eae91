package trader.order.entry;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Refreshes the delta-neutral panel when the ticket's send buffer changes (its account or size).
 */
public class ActionChangeListener implements ActionListener {

    private final DeltaNeutralPanel panel;

    public ActionChangeListener(DeltaNeutralPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.refresh();
    }
}
