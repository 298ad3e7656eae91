package veldaren.contract;

import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataListener;

import jclient.Instrument2;

/**
 * Wraps the source list and puts a placeholder before it while ENABLED. Listeners go straight to
 * the source, so indices in its events are source indices, one lower than this model's.
 */
public final class ContractComboBoxModel implements ComboBoxModel {
    public static final boolean ENABLED = true;

    public ContractComboBoxModel(final DeltaListModel source) {
        this.source = source;
    }

    @Override
    public void addListDataListener(final ListDataListener l) {
        source.addListDataListener(l);
    }

    @Override
    public Instrument2 getElementAt(final int index) {
        // leading entries are the placeholder item
        final int lc = getLeadingCount();
        // With one leading entry, index 0 gives PLACEHOLDER and index 3 gives source index 2.
        if (index < lc) {
            return Instrument2.PLACEHOLDER;
        }
        return source.getElementAt(index - lc);
    }

    @Override
    public Instrument2 getSelectedItem() {
        return selectedItem;
    }

    @Override
    public int getSize() {
        // An empty source still yields size 1, the placeholder.
        return source.getSize() + getLeadingCount();
    }

    private int getLeadingCount() {
        return ENABLED ? 1 : 0;
    }

    @Override
    public void removeListDataListener(final ListDataListener l) {
        source.removeListDataListener(l);
    }

    @Override
    public void setSelectedItem(final Object anItem) {
        // Any non-Instrument2 throws ClassCastException, while null is accepted. No change event
        // is fired.
        selectedItem = (Instrument2) anItem;
    }

    private final DeltaListModel source;

    private Instrument2 selectedItem;
}
