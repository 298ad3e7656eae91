package veldaren;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

import veldaren.plaf.JtsComboBoxUI;
import veldaren.plaf.LookAndFeelSettings;

/**
 * Flat combo look of the blade windows: a thin outline in the theme's border colour, no bevel.
 */
public class BladeComboUI extends JtsComboBoxUI {

	public static ComponentUI createUI(JComponent c) {
		return new BladeComboUI();
	}

	@Override
	public void installUI(JComponent c) {
		super.installUI(c);
		c.setBorder(BorderFactory.createLineBorder(LookAndFeelSettings.getInstance().getBorderColor()));
		c.setOpaque(false);
	}
}
