package veldaren;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
 * Shared list cell renderers.
 */
public final class ListRenderers {

	/** Shows each value's text; null as an empty cell. */
	public static final ListCellRenderer<Object> STANDARD = new StandardRenderer();

	private ListRenderers() {
	}

	private static class StandardRenderer implements ListCellRenderer<Object> {
		private final DefaultListCellRenderer delegate = new DefaultListCellRenderer();

		@Override
		public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
			return delegate.getListCellRendererComponent(list, value == null ? "" : value.toString(), index, isSelected, cellHasFocus);
		}
	}
}
