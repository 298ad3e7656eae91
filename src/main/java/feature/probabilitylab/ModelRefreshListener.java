/*
 * Syncs the roll option with the tab's roll box, then sets the strategy selector's open state from
 * the price model.
 */
package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ModelRefreshListener implements ActionListener {
    final ProbabilityLabTab panel;

    ModelRefreshListener(ProbabilityLabTab panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        // With null args, a disabled roll box ends the action before anything changes. With cached
        // args the option is not written.
        if (cachedArgs == null) {
            if (!ProbabilityLabTab.getRollBox(this.panel).isEnabled()) {
                return;
            }
            ProbabilityLabTab.getContentOf(this.panel).getOptions().setRoll(ProbabilityLabTab.getRollBox(this.panel).isSelected());
        }
        // The selector is re-synced on both paths.
        ProbabilityLabTab.getStrategyToggle(this.panel).getSelector().setOpen(ProbabilityLabTab.isPositionOpen(ProbabilityLabTab.getContentOf(this.panel).getModel().getPriceModel()));
    }
}
