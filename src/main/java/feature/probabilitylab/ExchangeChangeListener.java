/*
 * Watches the exchange combo on ProbabilityLabTab. When the combo value differs from the exchange
 * held in the options, it hands the change to an ExchangeUpdateTask that runs later on the Swing
 * event thread.
 */
package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jutils.Log;

class ExchangeChangeListener implements ActionListener {
    final ProbabilityLabTab panel;

    ExchangeChangeListener(ProbabilityLabTab panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        String newExch = (String) ProbabilityLabTab.getExpiryCombo(this.panel).getValue();
        String oldExch = ProbabilityLabTab.getContentOf(this.panel).getOptions().getExchange();
        // With cached args, the new value is only logged through Log.error and no update is
        // scheduled.
        if (cachedArgs != null) {
            Log.error(newExch);
        } else if (newExch == null) {
            Log.error("null exchange");
        } else if (!newExch.equals(oldExch)) {
            // invokeLater defers the task until the current event finishes. The new value is
            // passed first, then the previous one.
            SwingUtilities.invokeLater(new ExchangeUpdateTask(this, newExch, oldExch));
        }
    }
}
