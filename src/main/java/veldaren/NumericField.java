package veldaren;

import java.text.NumberFormat;

import javax.swing.JTextField;
import javax.swing.event.DocumentListener;
import javax.swing.text.NumberFormatter;

/**
 * Text field for a number: its text is parsed into the field's value after every edit. Listeners
 * added through addDocumentListener() hear of an edit after the value is updated.
 */
public class NumericField extends JTextField {

	/** The field whose own document listeners are told of edits; the field itself. */
	final JTextField textField = this;
	private final NumberFormatter formatter;
	private double value = Double.MAX_VALUE;
	private boolean updating;

	public NumericField() {
		this(NumberFormat.getNumberInstance());
	}

	public NumericField(NumberFormat format) {
		format.setGroupingUsed(false);
		formatter = new NumberFormatter(format);
		setHorizontalAlignment(RIGHT);
		getDocument().addDocumentListener(new DocumentSyncListener(this));
	}

	public NumberFormatter getFormatter() {
		return formatter;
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
				setText(value == Double.MAX_VALUE ? "" : formatter.getFormat().format(value));
			} finally {
				updating = false;
			}
		}
	}

	/** Adds a listener told of each edit after the value has been updated. */
	public void addDocumentListener(DocumentListener l) {
		listenerList.add(DocumentListener.class, l);
	}

	public void removeDocumentListener(DocumentListener l) {
		listenerList.remove(DocumentListener.class, l);
	}

	static boolean isUpdating(NumericField field) {
		return field.updating;
	}

	static void setUpdating(NumericField field, boolean updating) {
		field.updating = updating;
	}
}
