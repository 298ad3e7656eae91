package veldaren;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Document listener that reports every change of the document, whatever its kind, through one
 * method. Subclasses override the hook they need: {@link #changed()} is called first and by
 * default hands on to {@link #documentChanged()}, then {@link #onDocumentChanged()}, then
 * {@link #onAction()}.
 */
public abstract class DocumentChangeAdapter implements DocumentListener {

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

	public void changed() {
		documentChanged();
	}

	public void documentChanged() {
		onDocumentChanged();
	}

	public void onDocumentChanged() {
		onAction();
	}

	/** Last hook of the chain; does nothing unless overridden. */
	public void onAction() {
	}
}
