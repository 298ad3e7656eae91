package veldaren;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;

/**
 * Small information marker whose tool tip holds the information.
 */
public class InfoIcon extends JLabel {

	public InfoIcon(String info) {
		final Icon icon = UIManager.getIcon("icon.smallInfo");
		if (icon != null) {
			setIcon(icon);
		} else {
			setText("i");
		}
		setToolTipText(info == null || info.isEmpty() ? null : info);
		ToolTipManager.sharedInstance().registerComponent(this);
	}

	public static InfoIcon create(String info) {
		return new InfoIcon(info);
	}
}
