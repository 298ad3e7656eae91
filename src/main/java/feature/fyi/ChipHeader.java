package feature.fyi;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

import feature.font.FontType;

import trader.action.ActionCommand;

/**
 * The header of the notifications panel: a chip for each of its two views.
 */
class ChipHeader extends JPanel {
	private static final long serialVersionUID = 1L;

	ChipHeader(FYINotificationsPanel panel, FontType fontType, ActionCommand first, ActionCommand second) {
		super(new FlowLayout(FlowLayout.LEFT));
		setOpaque(false);
		setBorder(FYINotificationsPanel.getBorders(panel).create(SidecarBorders.ROW));
		for (ActionCommand action : new ActionCommand[] { first, second }) {
			JButton chip = new JButton(action);
			chip.setFont(fontType.font());
			add(chip);
		}
	}
}
