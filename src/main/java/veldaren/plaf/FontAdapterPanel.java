package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JPanel;

import feature.font.FontAdapter;

/**
 * Panel whose children take their fonts from the panel's font adapter: setting the adapter passes
 * it on to every child that is font adapter aware.
 */
public class FontAdapterPanel extends JPanel implements FontAdapterAware {

	private FontAdapter fontAdapter;

	protected FontAdapter getFontAdapter() {
		return fontAdapter;
	}

	@Override
	public void setFontAdapter(FontAdapter adapter) {
		fontAdapter = adapter;
		pass(this, adapter);
		revalidate();
		repaint();
	}

	private static void pass(Container c, FontAdapter adapter) {
		for (Component child : c.getComponents()) {
			if (child instanceof FontAdapterAware) {
				((FontAdapterAware) child).setFontAdapter(adapter);
			} else if (child instanceof Container) {
				pass((Container) child, adapter);
			}
		}
	}

	/** Drops the adapter and the panel's children. */
	public void destroy() {
		fontAdapter = null;
		removeAll();
	}
}
