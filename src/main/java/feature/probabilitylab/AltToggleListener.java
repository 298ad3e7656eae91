/*
 * Responds to the secondary toggle action by syncing the before-expiry option with the box. It
 * adjusts the expiry-match state and attaches the panel's mode listener to both position views. It
 * may load the before-expiry set into the secondary pane. Unlike AltExpiryBoxListener it never
 * changes the secondary box's own selection, and it calls setModeIndex on the mode listener, which
 * refreshes settings and updates the price model.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.ProbabilityLabModel;
import feature.probabilitylab.positions.PositionHelper;
import feature.probabilitylab.positions.PositionSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class AltToggleListener implements ActionListener {
    final ProbabilityLabOptionsPanel controller;

    AltToggleListener(ProbabilityLabOptionsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        boolean enabled = ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isEnabled();
        // With null cached args, a disabled box ends the action at once. After the option is
        // written, "enabled" is reused to mean "box selected".
        if (cachedArgs == null) {
            if (!enabled) {
                return;
            }
            ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected());
            enabled = ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected();
        }
        // With cached args, "enabled" keeps the box's enabled state. So an enabled box takes this
        // branch even if unselected.
        if (enabled) {
            ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).setSelected(false);
            ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(false);
            this.controller.getExpiryView(false).addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
            if (cachedArgs != null) {
                ProbabilityLabOptionsPanel.modelListenerOf(this.controller).setModeIndex(ProbabilityLabModel.PositionViewMode.BEFORE_EXPIRY, 0);
            }
        } else {
            // Turning the mode off still reports BEFORE_EXPIRY index 0, so settings refresh and
            // the price model is updated.
            ProbabilityLabOptionsPanel.modelListenerOf(this.controller).setModeIndex(ProbabilityLabModel.PositionViewMode.BEFORE_EXPIRY, 0);
        }
        PositionSet ps = this.controller.getBeforeExpiryView(true);
        ps.addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
        // Same load rule as AltExpiryBoxListener: with null args, load a selected, enabled,
        // unloaded set; with cached args, load when the box is unselected.
        if (cachedArgs == null
                ? ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected()
                        && ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isEnabled()
                        && !ps.isLoaded()
                : !ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).isSelected()) {
            PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(this.controller), ProbabilityLabOptionsPanel.secondaryPaneOf(this.controller), ps);
        }
    }
}
