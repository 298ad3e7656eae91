/*
 * Handles a click on the secondary check box pane. The click flips the box, stores the box state
 * as the before-expiry option and, when the box is turned on, clears the expiry-match box and
 * option. It then attaches the panel's mode listener to the before-expiry position set and may
 * start a load into the secondary pane. Each step branches on whether
 * ProbabilityLabTab.getCachedArgs() returns null.
 */
package feature.probabilitylab;

import feature.probabilitylab.positions.PositionHelper;
import feature.probabilitylab.positions.PositionSet;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltExpiryBoxListener implements ActionListener {
    final ProbabilityLabOptionsPanel controller;

    AltExpiryBoxListener(ProbabilityLabOptionsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        // A disabled box is passed through only when cached args exist; otherwise a click on a
        // disabled box does nothing.
        if (ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isEnabled() || cachedArgs != null) {
            // Without cached args, a pane that shows the hand cursor makes the click a no-op.
            if (cachedArgs != null || ProbabilityLabOptionsPanel.secondaryPaneOf(this.controller).getCursor().getType() != Cursor.HAND_CURSOR) {
                boolean selected = ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected();
                // With null cached args the box toggles (selected true becomes false). Otherwise
                // it is set to its current value, which leaves it unchanged.
                ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(cachedArgs == null ? !selected : selected);
                ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected());
                // The two modes are made exclusive only on the null-args path.
                if (cachedArgs == null && ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected()) {
                    ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(false);
                    ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(false);
                }
                // The listener is attached before any load starts, so it is in place before the
                // set is filled.
                PositionSet ps = this.controller.getBeforeExpiryView(true);
                ps.addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
                // With null args, a load starts only for a selected, enabled box whose set is not
                // yet loaded. With cached args, it starts when the box is unselected.
                if (cachedArgs == null
                        ? ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected()
                                && ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isEnabled()
                                && !ps.isLoaded()
                        : !ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected()) {
                    PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(this.controller), ProbabilityLabOptionsPanel.secondaryPaneOf(this.controller), ps);
                }
            }
        }
    }
}
