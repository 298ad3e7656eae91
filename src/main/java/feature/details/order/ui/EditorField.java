package feature.details.order.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import feature.details.order.AttributeEditor;

/**
 * A field of the order details that shows the value of an attribute editor and hands what the
 * user enters (on enter or when the field loses the focus) back to the editor. A text that is no
 * value leaves the editor as it is and the field shows its value again.
 */
public class EditorField extends JPanel implements FieldView {
	private static final long serialVersionUID = 1L;

	private final JTextField field;
	private AttributeEditor editor;
	private final javax.swing.event.EventListenerList entryListeners = new javax.swing.event.EventListenerList();

	public EditorField(JTextField field) {
		super(new BorderLayout());
		this.field = field;
		add(field, BorderLayout.CENTER);
		field.addActionListener(e -> commit());
		field.addFocusListener(new FocusAdapter() {
			@Override
			public void focusLost(FocusEvent e) {
				commit();
			}
		});
	}

	/** The component the value is entered in. */
	public JComponent getComponent() {
		return field;
	}

	public AttributeEditor getEditor() {
		return editor;
	}

	/** Shows the editor's value from now on. */
	public void bind(AttributeEditor editor) {
		this.editor = editor;
		showValue();
	}

	public void showValue() {
		Object value = editor == null ? null : editor.getValue();
		field.setText(value == null ? "" : format(value));
	}

	/** Adds a listener that hears each entry once the editor has taken it. */
	public void addEntryListener(ActionListener listener) {
		entryListeners.add(ActionListener.class, listener);
	}

	/** Hands the entered text to the editor, then tells the entry listeners. */
	public void commit() {
		if (editor == null) {
			return;
		}
		String text = field.getText().trim();
		try {
			editor.setValue(text.isEmpty() ? null : parse(text));
		} catch (IllegalArgumentException e) {
			// no value: the editor keeps its own
		}
		showValue();
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, text);
		for (ActionListener listener : entryListeners.getListeners(ActionListener.class)) {
			listener.actionPerformed(event);
		}
	}

	/** The value of a non-empty text; throws IllegalArgumentException for a text that is none. */
	protected Object parse(String text) {
		return text;
	}

	protected String format(Object value) {
		return String.valueOf(value);
	}
}
