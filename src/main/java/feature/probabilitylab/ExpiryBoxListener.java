/*
 * Handles a click on the primary check box pane. The click flips the box, stores the box state as
 * the expiry-match option and, when the box is turned on, clears the before-expiry box and option.
 * It then attaches the panel's mode listener to the expiry position set and may load it into the
 * primary pane. It mirrors AltExpiryBoxListener with the two boxes swapped, and each step branches
 * on whether getCachedArgs() is null.
 */
package feature.probabilitylab;

import feature.probabilitylab.positions.PositionHelper;
import feature.probabilitylab.positions.PositionSet;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpiryBoxListener implements ActionListener {
    final ProbabilityLabOptionsPanel controller;

    ExpiryBoxListener(ProbabilityLabOptionsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        // Only cached args let a disabled primary box through.
        if (ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isEnabled() || cachedArgs != null) {
            // A hand cursor on the primary pane turns the click into a no-op unless cached args
            // exist.
            if (cachedArgs != null || ProbabilityLabOptionsPanel.primaryPaneOf(this.controller).getCursor().getType() != Cursor.HAND_CURSOR) {
                boolean selected = ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected();
                // With null args the box toggles; otherwise it keeps its state.
                ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(cachedArgs == null ? !selected : selected);
                ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected());
                if (cachedArgs == null && ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected()) {
                    ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(false);
                    ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(false);
                }
                // The listener is attached before the possible load below.
                PositionSet ps = this.controller.getExpiryView(true);
                ps.addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
                // With null args, load only a selected, enabled, not yet loaded set. With cached
                // args, load when the box is unselected.
                if (cachedArgs == null
                        ? ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected()
                                && ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isEnabled()
                                && !ps.isLoaded()
                        : !ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected()) {
                    PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(this.controller), ProbabilityLabOptionsPanel.primaryPaneOf(this.controller), ps);
                }
            }
        }
    }
}
