/*
 * Applies or reverts an expiry change on the event thread, using the tab's updating flag and
 * checkUpdating.
 */
package feature.probabilitylab;

import optionmodel.SmartExpiry;

class ExpiryUpdateTask implements Runnable {
    /**
     * The expiry the options held when the combo changed.
     */
    final SmartExpiry selectedExpiry;
    /**
     * The SmartExpiry read from the combo, which is the value applied to the model and options.
     */
    final SmartExpiry modelExpiry;
    final ExpiryChangeListener owner;

    ExpiryUpdateTask(ExpiryChangeListener owner, SmartExpiry sh, SmartExpiry tem) {
        this.owner = owner;
        this.selectedExpiry = sh;
        this.modelExpiry = tem;
    }

    @Override
    public void run() {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        if (cachedArgs == null) {
            if (ProbabilityLabTab.isUpdatingFlag(this.owner.panel)) {
                return;
            }
            // When there is no prior expiry, checkUpdating is skipped and the change is applied. A
            // prior expiry with checkUpdating false resets the combo to it.
            if (this.selectedExpiry != null && !ProbabilityLabTab.checkUpdating(this.owner.panel)) {
                ProbabilityLabTab.getStrikeComboOf(this.owner.panel).setSelectedItem(this.selectedExpiry);
                return;
            }
            // On the null-args path the model is set first, then the options. With cached args
            // only the options are set.
            ProbabilityLabTab.getContentOf(this.owner.panel).getModel().setExpiry(this.modelExpiry);
        }
        ProbabilityLabTab.getContentOf(this.owner.panel).getOptions().setExpiry(this.modelExpiry);
        if (cachedArgs == null) {
            return;
        }
        // With cached args, the combo is reset to the prior expiry after the options take the new
        // one.
        ProbabilityLabTab.getStrikeComboOf(this.owner.panel).setSelectedItem(this.selectedExpiry);
    }
}
