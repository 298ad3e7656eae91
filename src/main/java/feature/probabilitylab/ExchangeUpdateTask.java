/*
 * Applies or reverts an exchange change on the event thread. Its result depends on the tab's
 * updating flag and on whether cached args exist.
 */
package feature.probabilitylab;

class ExchangeUpdateTask implements Runnable {
    /**
     * The combo's new value at the time of the event.
     */
    final String exchange;
    /**
     * The exchange the options held before the change; the combo is reset to it when the change is
     * not applied.
     */
    final String modelExchange;
    final ExchangeChangeListener owner;

    ExchangeUpdateTask(ExchangeChangeListener owner, String exch, String tem) {
        this.owner = owner;
        this.exchange = exch;
        this.modelExchange = tem;
    }

    @Override
    public void run() {
        String[] cachedArgs = ProbabilityLabTab.getCachedArgs();
        boolean updating = ProbabilityLabTab.isUpdatingFlag(this.owner.panel);
        // With null args, an already set updating flag drops the task. Otherwise checkUpdating
        // decides whether to apply the change.
        if (cachedArgs == null) {
            if (updating) {
                return;
            }
            updating = ProbabilityLabTab.checkUpdating(this.owner.panel);
        }
        if (updating) {
            // The model is set before the options, and both get the new exchange. On the null-args
            // path the task stops here.
            ProbabilityLabTab.getContentOf(this.owner.panel).getModel().setExchange(this.exchange);
            ProbabilityLabTab.getContentOf(this.owner.panel).getOptions().setExchange(this.exchange);
            if (cachedArgs == null) {
                return;
            }
        }
        // This runs when checkUpdating returned false, which reverts the combo from the new
        // exchange to the old one. It also runs on every cached-args run, even after the new value
        // was written.
        ProbabilityLabTab.getExpiryCombo(this.owner.panel).setSelectedItem(this.modelExchange);
    }
}
