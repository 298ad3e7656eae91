package app.talredor;

import veldaren.wintab.ContentEvent;

/**
 * Sent when a settings panel lets its selection observer go: the charts draw the series of the
 * selection it holds.
 */
public final class DetachAction implements ContentEvent {

	private final TermStructureListener source;

	public DetachAction(TermStructureListener source) {
		this.source = source;
	}

	public TermStructureListener getSource() {
		return source;
	}
}
