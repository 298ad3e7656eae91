package veldaren.newpage;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes each change of the layout selection to the panel, with the index selected when the
 * listener was added (the one to fall back to).
 */
class LayoutSelectionListener implements ActionListener {
    final NewPagePanel panel;
    final int selectedIx;

    LayoutSelectionListener(NewPagePanel panel, int selectedIx) {
        this.panel = panel;
        this.selectedIx = selectedIx;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.configureLayouts(selectedIx);
    }
}
