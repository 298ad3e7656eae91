package twslaunch.veldaren.plaf;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * The look of the launcher's buttons: a rounded shade under the button while it is pressed or
 * the mouse is over it, when the button is set rounded.
 */
public class LauncherRoundedButtonUI extends BasicButtonUI {
	private static final String ROUNDED = "LauncherRoundedButtonUI.rounded";

	public static ComponentUI createUI(JComponent c) {
		return new LauncherRoundedButtonUI();
	}

	public static void setRounded(JComponent c, boolean rounded) {
		c.putClientProperty(ROUNDED, Boolean.valueOf(rounded));
		c.repaint();
	}

	@Override
	public void paint(Graphics g, JComponent c) {
		AbstractButton b = (AbstractButton) c;
		if (Boolean.TRUE.equals(c.getClientProperty(ROUNDED)) && (b.getModel().isRollover() || b.getModel().isPressed())) {
			Graphics2D g2 = (Graphics2D) g.create();
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			g2.setColor(b.getModel().isPressed() ? c.getForeground() : c.getBackground().darker());
			g2.setComposite(java.awt.AlphaComposite.getInstance(java.awt.AlphaComposite.SRC_OVER, 0.25f));
			g2.fillRoundRect(0, 0, c.getWidth(), c.getHeight(), c.getHeight(), c.getHeight());
			g2.dispose();
		}
		super.paint(g, c);
	}
}
