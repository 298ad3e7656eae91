package feature.probabilitylab;

import java.awt.event.ActionListener;
import java.util.Arrays;

import optionmodel.SmartExpiry;

/**
 * Puts the expiries of the chain that match the session's expiry key into the expiry combo.
 */
class ExpiryMatchFillTask implements Runnable {
    private final ProbabilityLabTab tab;
    private final SmartExpiry[] expiries;

    ExpiryMatchFillTask(ProbabilityLabTab tab, SmartExpiry[] expiries) {
        this.tab = tab;
        this.expiries = expiries;
    }

    @Override
    public void run() {
        StrikeCombo combo = ProbabilityLabTab.getStrikeComboOf(tab);
        ActionListener listener = ProbabilityLabTab.getStrikeListener(tab);
        combo.removeActionListener(listener);
        try {
            combo.setItems(Arrays.asList(expiries));
        } finally {
            combo.addActionListener(listener);
        }
    }
}
