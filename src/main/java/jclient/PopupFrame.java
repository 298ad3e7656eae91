package jclient;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.WindowConstants;

import trader.common.IconSource;
import trader.common.SettingScope;

/**
 * A frame that a panel pops up in, with its title, icon and the scope its settings are saved
 * under. A subclass hears when the frame is activated and when it closes (closing it from the
 * title bar counts as cancelled).
 */
public class PopupFrame extends JFrame
{
	private static final long serialVersionUID = 1L;

	private final transient ClientApp app;
	private final transient SettingScope scope;

	public PopupFrame(ClientApp app, String title, IconSource icon, SettingScope scope) {
		super(title);
		this.app = app;
		this.scope = scope;
		setFrameIcon(icon);
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowActivated(WindowEvent e) {
				onActivated();
			}

			@Override
			public void windowClosing(WindowEvent e) {
				onCloseFrame(true, JOptionPane.CLOSED_OPTION);
			}
		});
	}

	public ClientApp getApp() {
		return app;
	}

	public SettingScope getScope() {
		return scope;
	}

	public void setFrameIcon(IconSource icon) {
		if (icon != null) {
			setIconImage(icon.getIcon().getImage());
		}
	}

	public void applyFont(java.awt.Font font) {
		if (font != null) {
			setFont(font);
			getContentPane().setFont(font);
		}
	}

	/** The frame's font, and that of its content, takes the style (Font.PLAIN, Font.BOLD...). */
	public void applyStyle(int style) {
		java.awt.Font font = getFont() != null ? getFont() : getContentPane().getFont();
		if (font != null) {
			applyFont(font.deriveFont(style));
		}
	}

	/**
	 * The frame became the active window.
	 */
	public void onActivated() {
		// a frame without a panel to feed has nothing to start
	}

	/**
	 * The frame closes; cancelled when the user closed it without a choice.
	 */
	public void onCloseFrame(boolean cancelled, int option) {
		// a frame without a panel to stop has nothing to release
	}
}
