package veldaren;

import javax.swing.JLabel;

import trader.common.IconSource;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Note label of a form: plain, or with an icon in front of the text.
 */
public class StyledLabel extends JLabel {

	private StyledLabel(String text) {
		super(text);
		setForeground(LookAndFeelSettings.getInstance().getTextColor());
	}

	public static StyledLabel plain(String text) {
		return new StyledLabel(text);
	}

	public static StyledLabel withIcon(String text, IconSource icon) {
		final StyledLabel l = new StyledLabel(text);
		l.setIcon(icon.getIcon());
		return l;
	}
}
