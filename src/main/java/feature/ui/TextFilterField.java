package feature.ui;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A text field that filters as the user types: each edit hands the text to onTextChanged, Enter
 * calls onEnter, and clear empties the field and calls onCleared. While empty, the field shows its
 * prompt text greyed.
 */
public abstract class TextFilterField extends JTextField {
	private static final long serialVersionUID = 1L;

	private boolean clearing;

	public TextFilterField(int columns) {
		super(columns);
		getDocument().addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				textChanged();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				textChanged();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				textChanged();
			}
		});
		addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				onEnter();
			}
		});
	}

	protected abstract String getPromptText();

	protected abstract void onTextChanged(String text);

	protected abstract void onEnter();

	protected abstract void onCleared();

	/** Empties the field; the listeners hear onCleared alone, not a text change. */
	public void clear() {
		clearing = true;
		try {
			setText("");
		} finally {
			clearing = false;
		}
		onCleared();
	}

	private void textChanged() {
		if (!clearing) {
			onTextChanged(getText());
		}
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		String prompt = getPromptText();
		if (getDocument().getLength() == 0 && prompt != null) {
			Insets insets = getInsets();
			g.setColor(Color.GRAY);
			g.setFont(getFont());
			g.drawString(prompt, insets.left, insets.top + g.getFontMetrics().getAscent());
		}
	}
}
