package feature.ui;

import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

/**
 * An in-place text editor: shows a value in a text field and hands the committed text to its owner.
 */
public class TextEditorBase {
	private final EditorOwner owner;
	private final JTextField textField = new JTextField();

	public TextEditorBase(EditorOwner owner) {
		this.owner = owner;
		textField.addActionListener(e -> owner.onValueEdited(this, textField.getText()));
	}

	public EditorOwner getOwner() {
		return owner;
	}

	public JTextComponent getTextComponent() {
		return textField;
	}

	/** Shows the value in the editor. */
	public void setValue(String text) {
		textField.setText(text);
	}
}
