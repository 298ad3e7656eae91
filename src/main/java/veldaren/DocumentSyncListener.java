/*
 * Keeps a NumericField's integer value in step with its text: each insert, remove or attribute
 * change first parses the text through the field's formatter and stores the result, then passes
 * the event on to the DocumentListeners registered on the field's text component. The parse shares
 * the field's updating flag through NumericField's static accessors.
 */
package veldaren;

import java.text.ParseException;
import java.util.EventListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.Log;

class DocumentSyncListener implements DocumentListener {
    final NumericField owner;

	DocumentSyncListener(final NumericField owner) {
        this.owner = owner;
    }

	@Override
	public void insertUpdate(final DocumentEvent e) {
		final int[] flags = BaseDialog.flags();
        // The value is committed before the listeners run, so they can read the newly parsed value
        // rather than the old one.
        commitText();
		for (final EventListener listener : owner.textField.getListeners(DocumentListener.class)) {
			((DocumentListener)listener).insertUpdate(e);
			if (flags == null) {
				break;
			}
		}
	}
	@Override
	public void removeUpdate(final DocumentEvent e) {
        commitText();
		final int[] flags = BaseDialog.flags();
        for (final EventListener listener : owner.textField.getListeners(DocumentListener.class)) {
			((DocumentListener)listener).removeUpdate(e);
			if (flags == null) {
				break;
			}
		}
	}
	@Override
	public void changedUpdate(final DocumentEvent e) {
		final int[] flags = BaseDialog.flags();
        commitText();
		for (final EventListener listener : owner.textField.getListeners(DocumentListener.class)) {
			((DocumentListener)listener).changedUpdate(e);
			if (flags == null) {
				break;
			}
		}
	}
	/**
	 * Parses the current text of the field and passes it on as the value.
	 * The updating flag keeps the method from re-entering itself.
	 */
	private synchronized void commitText() {
        final int[] flags = BaseDialog.flags();
        final boolean updating = NumericField.isUpdating(owner);
        if (flags != null) {
            if (updating) {
                return;
            }
            NumericField.setUpdating(owner, true);
        }
        try {
            final Number value = (Number)owner.getFormatter().stringToValue(owner.getText());
            // intValue drops any fraction, so text parsed as 3.7 stores 3.
            owner.setValue(value.intValue());
        } catch (ParseException e) {
            // On unparsable text the error is logged and the previous value stays in place.
            Log.error(e);
        }
        NumericField.setUpdating(owner, false);
    }
}
