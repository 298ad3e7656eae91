package veldaren;

import javax.swing.JLabel;

import trader.common.IconSource;

/**
 * Label that shows an icon of the icon catalogue, with its rollover variant while the pointer is
 * over it.
 */
public class IconLabel extends JLabel {

	public IconLabel(final IconSource source) {
		super(source.getIcon());
		addMouseListener(new java.awt.event.MouseAdapter() {
			@Override
			public void mouseEntered(java.awt.event.MouseEvent e) {
				if (source.getRolloverIcon() != null) {
					setIcon(source.getRolloverIcon());
				}
			}

			@Override
			public void mouseExited(java.awt.event.MouseEvent e) {
				setIcon(source.getIcon());
			}
		});
	}
}
