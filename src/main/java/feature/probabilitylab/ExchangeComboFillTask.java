package feature.probabilitylab;

import java.awt.event.ActionListener;
import java.util.Arrays;

import veldaren.BladeCombo;

/**
 * Fills the exchange combo with the exchanges of the bound chain, keeping the one chosen before
 * when the chain has it. The combo shows only when there is a choice.
 */
class ExchangeComboFillTask implements Runnable {
    private final ProbabilityLabTab tab;
    private final String[] exchanges;

    ExchangeComboFillTask(ProbabilityLabTab tab, String[] exchanges) {
        this.tab = tab;
        this.exchanges = exchanges;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void run() {
        BladeCombo<String> combo = ProbabilityLabTab.getExpiryCombo(tab);
        ActionListener listener = ProbabilityLabTab.getExpiryListener(tab);
        combo.removeActionListener(listener);
        try {
            combo.setItems(Arrays.asList(exchanges));
            String chosen = ProbabilityLabTab.getContentOf(tab).getOptions().getExchange();
            if (chosen != null && Arrays.asList(exchanges).contains(chosen)) {
                combo.setSelectedItem(chosen);
            } else if (exchanges.length > 0) {
                combo.setSelectedIndex(0);
                ProbabilityLabTab.getContentOf(tab).getOptions().setExchange(exchanges[0]);
            }
            combo.setVisible(exchanges.length > 1);
        } finally {
            combo.addActionListener(listener);
        }
    }
}
