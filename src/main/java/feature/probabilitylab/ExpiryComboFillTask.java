package feature.probabilitylab;

import java.awt.event.ActionListener;
import java.util.List;

import optionmodel.SmartExpiry;

/**
 * Fills the expiry combo with the expiries of the bound chain and selects one: the one stored
 * with the chart when the chain has it, else the first. The session then works the expiry out.
 */
class ExpiryComboFillTask implements Runnable {
    private final ProbabilityLabTab tab;

    ExpiryComboFillTask(ProbabilityLabTab tab) {
        this.tab = tab;
    }

    @Override
    public void run() {
        ProbabilityLabContent content = ProbabilityLabTab.getContentOf(tab);
        List<SmartExpiry> expiries = content.getSession().getChain().getExpiries();
        StrikeCombo combo = ProbabilityLabTab.getStrikeComboOf(tab);
        ActionListener listener = ProbabilityLabTab.getStrikeListener(tab);
        combo.removeActionListener(listener);
        SmartExpiry selected = content.getChartContent().getExpirySelection();
        try {
            combo.setItems(expiries);
            if (selected == null || !expiries.contains(selected)) {
                selected = expiries.isEmpty() ? null : expiries.get(0);
            }
            combo.setSelectedItem(selected);
        } finally {
            combo.addActionListener(listener);
        }
        if (selected != null) {
            content.getChartContent().setExpirySelection(selected);
            content.getOptions().setExpiry(selected);
            content.getSession().setExpiry(selected);
        }
    }
}
