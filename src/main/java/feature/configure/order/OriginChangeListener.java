package feature.configure.order;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Checks each origin chosen in the panel's origin box.
 */
class OriginChangeListener implements ActionListener {
    private final OrderDefaultsPanel panel;

    OriginChangeListener(OrderDefaultsPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.onOriginChanged();
    }
}
