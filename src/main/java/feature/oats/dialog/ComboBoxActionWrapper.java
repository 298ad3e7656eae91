/*
 * Stands in for a HistoryFieldCombo's delegate Action. Every property, enabled-state and listener
 * call is forwarded to the action that getDelegateAction returns for the owner, so Swing sees the
 * delegate's state. Only actionPerformed differs. When getStateFlags is non-null and the owner's
 * popup is showing, it marks the owner as committing and applies the popup selection reported by
 * the JtsComboBoxUI, without running the delegate. Otherwise the event goes to the delegate.
 */
package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Wraps the delegate action of a {@link HistoryFieldCombo}; while the popup is
 * visible the popup selection is applied instead of running the delegate.
 */
class ComboBoxActionWrapper implements Action {
    /**
     * The delegate is looked up through this owner on every call rather than cached, so the
     * owner's current delegate is always the one used.
     */
    final HistoryFieldCombo owner;

    ComboBoxActionWrapper(final HistoryFieldCombo owner) {
        this.owner = owner;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        HistoryFieldCombo.getDelegateAction(this.owner).addPropertyChangeListener(listener);
    }

    @Override
    public Object getValue(String s) {
        return HistoryFieldCombo.getDelegateAction(this.owner).getValue(s);
    }

    @Override
    public boolean isEnabled() {
        return HistoryFieldCombo.getDelegateAction(this.owner).isEnabled();
    }

    @Override
    public void putValue(String s, Object obj) {
        HistoryFieldCombo.getDelegateAction(this.owner).putValue(s, obj);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        HistoryFieldCombo.getDelegateAction(this.owner).removePropertyChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean flag) {
        HistoryFieldCombo.getDelegateAction(this.owner).setEnabled(flag);
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        String[] flags = HistoryFieldCombo.getStateFlags();
        if (flags != null) {
            if (this.owner.isPopupVisible()) {
                // Sets the owner's committing state before applying the popup selection, then
                // returns so the delegate does not also act on this event.
                HistoryFieldCombo.setCommitting(this.owner, true);
                // The cast requires the owner's UI to be a JtsComboBoxUI; any other UI would throw
                // ClassCastException.
                this.owner.applySelection(((JtsComboBoxUI) this.owner.getUI()).getPopupSelection());
                return;
            }
        }
        HistoryFieldCombo.getDelegateAction(this.owner).actionPerformed(event);
    }

}
