package veldaren;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import twslaunch.veldaren.TitleInfo;

import veldaren.plaf.LookAndFeelSettings;

/**
 * Title bar of a window: shows the title text the subclass builds for its target window.
 */
public abstract class TitleBarBase extends JPanel {

	private final Window target;
	private final JLabel titleLabel = new JLabel();

	protected TitleBarBase(Window target) {
		super(new BorderLayout());
		this.target = target;
		titleLabel.setFont(titleLabel.getFont().deriveFont(Font.BOLD));
		titleLabel.setBorder(BorderFactory.createEmptyBorder(2, 6, 2, 6));
		add(titleLabel, BorderLayout.CENTER);
		setBackground(LookAndFeelSettings.getInstance().getHeaderBackground());
	}

	public Window getTarget() {
		return target;
	}

	public abstract String getTitleText();

	public abstract TitleInfo getTitleInfo();

	/** Shows the current title text. */
	public void refresh() {
		titleLabel.setText(getTitleText());
		repaint();
	}

	@Override
	public void addNotify() {
		super.addNotify();
		refresh();
	}
}
