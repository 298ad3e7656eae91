/*
 * Calls BlotterToolbar.updateTooltip for the owning toolbar on every action, without changing any
 * tooltip text itself first.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class UpdateTooltipActionListener implements ActionListener {
    final BlotterToolbar owner;

    UpdateTooltipActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.updateTooltip(this.owner);
    }
}
