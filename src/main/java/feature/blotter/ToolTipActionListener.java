/*
 * Copies the text of the combo's selected item into that combo's own tooltip, then calls
 * BlotterToolbar.updateTooltip for the owner, so the new tooltip text is in place before the
 * update runs.
 */
package feature.blotter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ToolTipActionListener implements ActionListener {
    final BlotterToolbar owner;

    ToolTipActionListener(BlotterToolbar blotterToolbar) {
        this.owner = blotterToolbar;
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
        BlotterToolbar.tooltipCombo(this.owner).setToolTipText(BlotterToolbar.tooltipCombo(this.owner).getSelectedItem().toString());
        BlotterToolbar.updateTooltip(this.owner);
    }
}
