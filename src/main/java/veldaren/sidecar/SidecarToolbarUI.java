package veldaren.sidecar;

import java.awt.Graphics;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.plaf.basic.BasicToolBarUI;

/**
 * The look of a sidecar tool bar: no background and no border of its own, so it blends into the
 * header it sits in; its buttons are painted as usual.
 */
public class SidecarToolbarUI extends BasicToolBarUI {

	private final JToolBar bar;

	public SidecarToolbarUI(JToolBar bar) {
		this.bar = bar;
	}

	public JToolBar getBar() {
		return bar;
	}

	@Override
	protected void installDefaults() {
		super.installDefaults();
		toolBar.setOpaque(false);
		toolBar.setBorder(null);
	}

	@Override
	public void update(Graphics g, JComponent c) {
		paint(g, c);
	}
}
