package veldaren;

import java.awt.Color;

import javax.swing.Action;
import javax.swing.JButton;

/**
 * Flat button of a toolbar: no focus ring, its content area painted only while the pointer is over
 * it or it is pressed. Colours given as client properties ("CUSTOM_FOREGROUND_KEY",
 * "CUSTOM_BACKGROUND_KEY", "CUSTOM_DISABLED_FOREGROUND_KEY") override the plain ones.
 */
public class ToolbarButton extends JButton {

	public static final String CUSTOM_FOREGROUND_KEY = "CUSTOM_FOREGROUND_KEY";
	public static final String CUSTOM_BACKGROUND_KEY = "CUSTOM_BACKGROUND_KEY";
	public static final String CUSTOM_DISABLED_FOREGROUND_KEY = "CUSTOM_DISABLED_FOREGROUND_KEY";

	public ToolbarButton(Action action) {
		super(action);
		setFocusable(false);
		setFocusPainted(false);
		setRolloverEnabled(true);
		setContentAreaFilled(false);
		getModel().addChangeListener(e -> setContentAreaFilled(getModel().isRollover() || getModel().isPressed()));
	}

	@Override
	public Color getForeground() {
		final Object c = getClientProperty(isEnabled() ? CUSTOM_FOREGROUND_KEY : CUSTOM_DISABLED_FOREGROUND_KEY);
		return c instanceof Color ? (Color) c : super.getForeground();
	}

	@Override
	public Color getBackground() {
		final Object c = getClientProperty(CUSTOM_BACKGROUND_KEY);
		return c instanceof Color ? (Color) c : super.getBackground();
	}
}
