/*
 * Responds to the primary toggle action by syncing the expiry-match option with the box. When the
 * mode is on, it clears before-expiry, attaches the mode listener to both views and refreshes
 * settings. It may load the expiry set into the primary pane. It mirrors AltToggleListener but
 * refreshes settings directly instead of calling setModeIndex.
 */
package feature.probabilitylab;

import feature.probabilitylab.positions.PositionHelper;
import feature.probabilitylab.positions.PositionSet;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ExpiryToggleListener implements ActionListener {
    final ProbabilityLabOptionsPanel controller;

    ExpiryToggleListener(ProbabilityLabOptionsPanel controller) {
        this.controller = controller;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        boolean enabled = ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isEnabled();
        // With null args, a disabled box ends the action. After the option is written, "enabled"
        // means "box selected".
        if (cachedArgs == null) {
            if (!enabled) {
                return;
            }
            ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setExpiryMatch(ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected());
            enabled = ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected();
        }
        // With cached args, the box's enabled state alone picks this branch.
        if (enabled) {
            ProbabilityLabOptionsPanel.secondaryCheckBoxOf(this.controller).setSelected(false);
            ProbabilityLabOptionsPanel.contextOf(this.controller).getOptions().setBeforeExpiry(false);
            this.controller.getBeforeExpiryView(false).addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
            ProbabilityLabOptionsPanel.settingsOf(this.controller).refresh();
        }
        PositionSet ps = this.controller.getExpiryView(true);
        ps.addListener(ProbabilityLabOptionsPanel.modelListenerOf(this.controller));
        // Same load rule as ExpiryBoxListener, applied to the primary pane.
        if (cachedArgs == null
                ? ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected()
                        && ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isEnabled()
                        && !ps.isLoaded()
                : !ProbabilityLabOptionsPanel.primaryCheckBoxOf(this.controller).isSelected()) {
            PositionHelper.load(ProbabilityLabOptionsPanel.settingsOf(this.controller), ProbabilityLabOptionsPanel.primaryPaneOf(this.controller), ps);
        }
    }
}
