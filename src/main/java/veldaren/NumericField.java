package veldaren;

import java.awt.BorderLayout;
import java.text.NumberFormat;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;
import javax.swing.text.NumberFormatter;

/**
 * Field for a number: a text field whose text is parsed into the field's value after every edit.
 * Listeners added through addDocumentListener() hear of an edit after the value is updated.
 */
public class NumericField extends JPanel {

	final SyncTextField textField = new SyncTextField();
	private final NumberFormatter formatter;
	private double value = Double.MAX_VALUE;
	private boolean updating;

	public NumericField() {
		this(NumberFormat.getNumberInstance());
	}

	public NumericField(NumberFormat format) {
		super(new BorderLayout());
		format.setGroupingUsed(false);
		formatter = new NumberFormatter(format);
		textField.setHorizontalAlignment(JTextField.RIGHT);
		textField.getDocument().addDocumentListener(new DocumentSyncListener(this));
		add(textField, BorderLayout.CENTER);
		setOpaque(false);
	}

	public NumberFormatter getFormatter() {
		return formatter;
	}

	public Document getDocument() {
		return textField.getDocument();
	}

	public String getText() {
		return textField.getText();
	}

	public void setColumns(int columns) {
		textField.setColumns(columns);
	}

	/** The value last parsed or set; Double.MAX_VALUE while none is. */
	public double getValue() {
		return value;
	}

	/** Sets the value and, unless this is the field's own parse, shows it as text. */
	public void setValue(double value) {
		this.value = value;
		if (!updating) {
			updating = true;
			try {
				textField.setText(value == Double.MAX_VALUE ? "" : formatter.getFormat().format(value));
			} finally {
				updating = false;
			}
		}
	}

	/** Adds a listener told of each edit after the value has been updated. */
	public void addDocumentListener(DocumentListener l) {
		textField.addSyncListener(l);
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		textField.setEnabled(enabled);
	}

	static boolean isUpdating(NumericField field) {
		return field.updating;
	}

	static void setUpdating(NumericField field, boolean updating) {
		field.updating = updating;
	}

	/** Text field that keeps the document listeners which are told after the value is updated. */
	static class SyncTextField extends JTextField {
		void addSyncListener(DocumentListener l) {
			listenerList.add(DocumentListener.class, l);
		}
	}
}
