/*
 * Watches the expiry combo read through getStrikeComboOf. When the combo's SmartExpiry differs
 * from the expiry in the options, it schedules an ExpiryUpdateTask on the Swing event thread.
 */
package feature.probabilitylab;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.SwingUtilities;

import jutils.Log;

import optionmodel.SmartExpiry;

class ExpiryChangeListener implements ActionListener {
    final ProbabilityLabTab panel;

    ExpiryChangeListener(ProbabilityLabTab panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        SmartExpiry tem = ProbabilityLabTab.getStrikeComboOf(this.panel).getValue();
        SmartExpiry shap = ProbabilityLabTab.getContentOf(this.panel).getOptions().getExpiry();
        // A null combo value is logged and dropped, whether or not cached args exist.
        if (tem == null) {
            Log.error("null expiry");
        } else if (cachedArgs == null && tem != shap) {
            // The options' current expiry is passed first and the combo value second.
            // ExpiryUpdateTask stores them as selectedExpiry and modelExpiry.
            SwingUtilities.invokeLater(new ExpiryUpdateTask(this, shap, tem));
        }
    }
}
