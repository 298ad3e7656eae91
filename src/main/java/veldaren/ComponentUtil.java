package veldaren;

import java.awt.Component;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JPanel;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Styles the buttons of button rows: flat buttons in the blade look, or the standard look.
 */
public final class ComponentUtil {

	private ComponentUtil() {
	}

	public static void styleButtons(List<AbstractButton> buttons, boolean blade) {
		for (AbstractButton b : buttons) {
			style(b, blade);
		}
	}

	/** Restyles every button directly in the panel. */
	public static void restyle(JPanel panel, boolean blade) {
		for (Component c : panel.getComponents()) {
			if (c instanceof AbstractButton) {
				style((AbstractButton) c, blade);
			}
		}
		panel.revalidate();
		panel.repaint();
	}

	private static void style(AbstractButton b, boolean blade) {
		b.setFocusPainted(!blade);
		b.setContentAreaFilled(!blade);
		b.setOpaque(blade);
		if (blade) {
			final LookAndFeelSettings lf = LookAndFeelSettings.getInstance();
			b.setBackground(lf.toolbarBackground());
			b.setForeground(lf.getButtonTextColor());
			b.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createLineBorder(lf.getBorderColor()),
					BorderFactory.createEmptyBorder(2, 8, 2, 8)));
		} else {
			b.setBorder(javax.swing.UIManager.getBorder("Button.border"));
		}
	}
}
