package scanner.filter.error2;

import java.awt.Color;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import jutils.Log;

import trader.common.document.DateDocument;
import trader.common.document.JtsTextField;

/**
 * The text field of a date filter: text that is no date is shown in red until it is mended.
 */
public class DateFieldErrorHandler extends JtsTextField {

	private final Color m_normal;

	public DateFieldErrorHandler(DateDocument document) {
		super(document);
		m_normal = getForeground();
		document.addDocumentListener(new DocumentListener() {
			@Override
			public void insertUpdate(DocumentEvent e) {
				check();
			}

			@Override
			public void removeUpdate(DocumentEvent e) {
				check();
			}

			@Override
			public void changedUpdate(DocumentEvent e) {
				check();
			}
		});
	}

	/** True when the text is empty or a date. */
	public boolean hasValidText() {
		String text = getText();
		return Log.isEmpty(text) || DateDocument.isValid(text);
	}

	private void check() {
		setForeground(hasValidText() ? m_normal : Color.RED);
	}
}
