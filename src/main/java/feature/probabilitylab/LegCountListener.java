/*
 * Applies the leg count chosen in the tab's leg combo to the options. Without cached args it may
 * also clear the ratio setting and re-sync the strategy selector's open state with the price
 * model.
 */
package feature.probabilitylab;

import feature.probabilitylab.model.LegCount;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Supports the choice of number of legs.
 */
class LegCountListener implements ActionListener {
    final ProbabilityLabTab panel;

    LegCountListener(ProbabilityLabTab panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        // The cast assumes the combo holds LegCount items. A null selection is passed to the
        // options unchanged.
        LegCount legCount = (LegCount) ProbabilityLabTab.getLegCombo(this.panel).getSelectedItem();
        // The leg count is written even when cached args exist.
        ProbabilityLabTab.getContentOf(this.panel).getOptions().setLegCount(legCount);
        if (cachedArgs == null) {
            // For a single leg, ratio is switched off in both the box and the options unless
            // expiry match is on.
            if (legCount == LegCount.ONE) {
                if (!ProbabilityLabTab.getContentOf(this.panel).getOptions().isExpiryMatch()) {
                    ProbabilityLabTab.getRatioBox(this.panel).setSelected(false);
                    ProbabilityLabTab.getContentOf(this.panel).getOptions().setRatio(false);
                }
            }
            // After every change on this path, the selector's open state follows isPositionOpen of
            // the current price model.
            ProbabilityLabTab.getStrategyToggle(this.panel).getSelector().setOpen(ProbabilityLabTab.isPositionOpen(ProbabilityLabTab.getContentOf(this.panel).getModel().getPriceModel()));
        }
    }
}
