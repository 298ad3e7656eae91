package veldaren.spinner;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

import jclient.Instrument2;

/**
 * A JtsSpinner that remembers whether the user changed it since it was last marked unmodified.
 */
public class NumberSpinner extends JtsSpinner {

	private static final long serialVersionUID = 1L;

	private final Color defaultColor;
	private boolean modified;
	private boolean setting;

	public NumberSpinner() {
		defaultColor = getEditor().getForeground();
		getEditor().getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				changed();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				changed();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				changed();
			}
		});
	}

	private void changed() {
		if (!setting) {
			modified = true;
		}
	}

	/** The color the text is drawn in when nothing marks it. */
	public Color getDefaultColor() {
		return defaultColor;
	}

	public boolean isModified() {
		return modified;
	}

	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public String getEditorText() {
		return getEditor().getText();
	}

	/** Sets the text as code does, not as the user: it does not count as a change. */
	public void setEditorText(String text) {
		setting = true;
		try {
			getEditor().setText(text);
		} finally {
			setting = false;
		}
	}

	/** Steps by the instrument's smallest price increment from now on; no instrument steps by 1. */
	public void setInstrument(Instrument2 instrument) {
		setRule(new SpinnerRule(instrument == null ? 1 : instrument.getMarketRule().getMinTick()));
	}

	/** Whether the value can be typed and stepped. */
	public void setEditable(boolean editable) {
		setEnabled(editable);
	}

	public Document getEditorDocument() {
		return getEditor().getDocument();
	}

	@Override
	public void setValue(double value) {
		setting = true;
		try {
			super.setValue(value);
		} finally {
			setting = false;
		}
	}
}
