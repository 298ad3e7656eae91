package veldaren.plaf;

import javax.swing.JList;

/**
 * Gives lists the colours of the active theme.
 */
public final class ListStyler {

	private ListStyler() {
	}

	public static <T> void apply(JList<T> list) {
		final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
		list.setBackground(lf.getItemBackground());
		list.setForeground(lf.getTextColor());
		list.setSelectionBackground(lf.getSelectionColor());
		list.setSelectionForeground(lf.getSelectedTextColor());
	}
}
