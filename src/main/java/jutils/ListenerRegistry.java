package jutils;

import java.awt.Component;

/** Something listeners are added to and taken off. */
public interface ListenerRegistry<L> {

	void removeListener(L listener);

	/** Lays out and repaints a container whose listeners changed its content. */
	static void refresh(Component c) {
		c.revalidate();
		c.repaint();
	}

	/** The listener as given: a source keeps it for as long as the listener is registered. */
	static <T> T wrap(Object source, Class<T> type, T listener) {
		return type.cast(listener);
	}
}
