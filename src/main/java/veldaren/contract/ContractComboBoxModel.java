/*
 * Exposes a DeltaListModel to a combo box with one placeholder row at index 0, because ENABLED is
 * true, and keeps its own selection apart from the source. The constructor subscribes to the
 * source, and each source event is fired again with this model as its source.
 */
package veldaren.contract;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import jclient.Instrument2;

/**
 * Wraps the source list and puts a placeholder before it while ENABLED. The source's events are
 * passed on from this model, their indices moved past the placeholder (-1 stays -1).
 */
public final class ContractComboBoxModel extends AbstractListModel implements ComboBoxModel, ListDataListener {
    public static final boolean ENABLED = true;

    public ContractComboBoxModel(final DeltaListModel source) {
        this.source = source;
        source.addListDataListener(this);
    }

    @Override
    public void addListDataListener(final ListDataListener l) {
        super.addListDataListener(l);
    }

    @Override
    public void intervalAdded(final ListDataEvent e) {
        fireIntervalAdded(this, toModelIndex(e.getIndex0()), toModelIndex(e.getIndex1()));
    }

    @Override
    public void intervalRemoved(final ListDataEvent e) {
        fireIntervalRemoved(this, toModelIndex(e.getIndex0()), toModelIndex(e.getIndex1()));
    }

    @Override
    public void contentsChanged(final ListDataEvent e) {
        fireContentsChanged(this, toModelIndex(e.getIndex0()), toModelIndex(e.getIndex1()));
    }

    private int toModelIndex(final int sourceIndex) {
        // With one leading row, a source interval 0..2 is fired as 1..3, while negative indices
        // pass through unchanged.
        return sourceIndex < 0 ? sourceIndex : sourceIndex + getLeadingCount();
    }

    @Override
    public Instrument2 getElementAt(final int index) {
        // leading entries are the placeholder item
        final int lc = getLeadingCount();
        // With a source of size 3, getSize is 4; index 0 returns the placeholder and index 2
        // returns source element 1.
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
        return source.getSize() + getLeadingCount();
    }

    private int getLeadingCount() {
        return ENABLED ? 1 : 0;
    }

    @Override
    public void removeListDataListener(final ListDataListener l) {
        super.removeListDataListener(l);
    }

    @Override
    public void setSelectedItem(final Object anItem) {
        // Any item that is not an Instrument2 makes the cast throw ClassCastException; the item is
        // stored without checking that it is in the list.
        selectedItem = (Instrument2) anItem;
    }

    private final DeltaListModel source;

    private Instrument2 selectedItem;
}
