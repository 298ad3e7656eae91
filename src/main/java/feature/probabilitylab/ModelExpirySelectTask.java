package feature.probabilitylab;

import java.awt.event.ActionListener;
import java.util.Arrays;

import feature.probabilitylab.model.ExpiryChain;
import feature.probabilitylab.model.ProbabilityModel;

import optionmodel.SmartExpiry;

/**
 * After the expiry combo was refilled, selects the model's expiry in it when the expiries shown
 * hold it.
 */
class ModelExpirySelectTask implements Runnable {
    private final ProbabilityLabTab tab;
    private final ProbabilityModel model;
    private final SmartExpiry[] expiries;
    private final ExpiryChain chain;

    ModelExpirySelectTask(ProbabilityLabTab tab, ProbabilityModel model, SmartExpiry[] expiries, ExpiryChain chain) {
        this.tab = tab;
        this.model = model;
        this.expiries = expiries;
        this.chain = chain;
    }

    @Override
    public void run() {
        if (model == null || chain != ProbabilityLabTab.getContentOf(tab).getSession().getChain()) {
            return;
        }
        SmartExpiry selected = model.getSelectedExpiry();
        if (selected == null || !Arrays.asList(expiries).contains(selected)) {
            return;
        }
        StrikeCombo combo = ProbabilityLabTab.getStrikeComboOf(tab);
        ActionListener listener = ProbabilityLabTab.getStrikeListener(tab);
        combo.removeActionListener(listener);
        try {
            combo.setSelectedItem(selected);
        } finally {
            combo.addActionListener(listener);
        }
    }
}
