/*
 * Observer that stores an arriving ComboSnapshot in the panel's data center, re-registers the
 * details observer, fires an update, and then selects the current row unless the panel's snapshot
 * has rejections.
 */
package jalrorio;

import jutils.Observer2;

class ResultCallback implements Observer2<ComboSnapshot> {
    final ComboPanel host;

    ResultCallback(ComboPanel host) { this.host = host; }

    @Override
    public void onResult(ComboSnapshot deliveriesToStore) {
        String[] flags = Combo.currentFlags();
        ComboPanel.getDetailsSource(host).addObserver(ComboPanel.getDetailsObserver(host));
        ((DetailsStore) host.getDataCenter()).store(deliveriesToStore);
        ComboPanel.getUpdateSource(host).fireUpdate(ComboPanel.getUpdateObserver(host));
        if (flags == null) {
            // Checks host.getSnapshot(), not the argument just stored.
            if (((ComboSnapshot) host.getSnapshot()).hasRejections()) {
                return;
            }
        }
        host.selectCurrentRow();
    }
}
