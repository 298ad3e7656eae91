package feature.oats.dialog;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;

import veldaren.plaf.JtsComboBoxUI;

/**
 * Wraps the delegate action of a {@link CommandWarning}; while the popup is
 * visible the popup selection is applied instead of running the delegate.
 */
class ComboBoxActionWrapper implements Action {
    /**
     * Every Action method forwards to the owner's delegate, so enabled state, values and listeners
     * all belong to the delegate.
     */
    final CommandWarning owner;

    ComboBoxActionWrapper(final CommandWarning owner) {
        this.owner = owner;
    }

    @Override
    public void addPropertyChangeListener(PropertyChangeListener listener) {
        CommandWarning.getDelegateAction(this.owner).addPropertyChangeListener(listener);
    }

    @Override
    public Object getValue(String s) {
        return CommandWarning.getDelegateAction(this.owner).getValue(s);
    }

    @Override
    public boolean isEnabled() {
        return CommandWarning.getDelegateAction(this.owner).isEnabled();
    }

    @Override
    public void putValue(String s, Object obj) {
        CommandWarning.getDelegateAction(this.owner).putValue(s, obj);
    }

    @Override
    public void removePropertyChangeListener(PropertyChangeListener listener) {
        CommandWarning.getDelegateAction(this.owner).removePropertyChangeListener(listener);
    }

    @Override
    public void setEnabled(boolean flag) {
        CommandWarning.getDelegateAction(this.owner).setEnabled(flag);
    }

    /**
     * With state flags present and the popup open, the popup selection is applied and the delegate
     * is not run.
     */
    @Override
    public void actionPerformed(ActionEvent event) {
        String[] flags = CommandWarning.getStateFlags();
        if (flags != null) {
            if (this.owner.isPopupVisible()) {
                // The committing flag is set before applySelection, so it is already in place
                // while the selection is applied.
                CommandWarning.setCommitting(this.owner, true);
                // The cast assumes a JtsComboBoxUI. Any other UI throws ClassCastException.
                this.owner.applySelection(((JtsComboBoxUI) this.owner.getUI()).getPopupSelection());
                return;
            }
        }
        CommandWarning.getDelegateAction(this.owner).actionPerformed(event);
    }

}
