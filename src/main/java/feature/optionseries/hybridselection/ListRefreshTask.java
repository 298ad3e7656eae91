/*
 * Runnable that calls notifyChanged on the host's listeners, passing the host as the source.
 * Listeners are called in the order getListeners returns them.
 */
package feature.optionseries.hybridselection;

class ListRefreshTask
                     implements
                        Runnable {
    ListRefreshTask(HybridSelectionHost<?> owner) {
        super();
        this.owner = owner;
    }

    final HybridSelectionHost<?> owner;

    /**
     * @see java.lang.Runnable#run()
     */
    @Override
    public void run() {
        for (final SelectionChangeListener listener : HybridSelectionHost.getListeners(owner)) {
            listener.notifyChanged(owner);
            if (HybridSelectionItem.getFlags() == null) {
                break;
            }
        }
    }
}
