package twslaunch.trader.common.document;

import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * The document of an input field that takes only the text it accepts: an edit that would make
 * the text unacceptable is refused. Listeners learn, after each edit, whether the text is valid.
 */
public class InputDocument extends PlainDocument {
	private static final long serialVersionUID = 1L;

	private final transient CopyOnWriteArrayList<ExportablePosition> listeners = new CopyOnWriteArrayList<ExportablePosition>();

	/** True when the document may hold this text. */
	protected boolean accepts(String text) {
		return true;
	}

	/** True when the text is complete and usable. */
	public boolean isValid() {
		return true;
	}

	public void addListener(ExportablePosition l) {
		listeners.addIfAbsent(l);
	}

	public void removeListener(ExportablePosition l) {
		listeners.remove(l);
	}

	@Override
	public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {
		if (str == null) {
			return;
		}
		String text = getText(0, getLength());
		if (accepts(text.substring(0, offs) + str + text.substring(offs))) {
			super.insertString(offs, str, a);
			fireChanged();
		}
	}

	@Override
	public void remove(int offs, int len) throws BadLocationException {
		String text = getText(0, getLength());
		if (accepts(text.substring(0, offs) + text.substring(offs + len))) {
			super.remove(offs, len);
			fireChanged();
		}
	}

	private void fireChanged() {
		if (!listeners.isEmpty()) {
			ColorDot d = new ColorDot(this, isValid());
			for (ExportablePosition l : listeners) {
				l.onDocumentChanged(d);
			}
		}
	}
}
