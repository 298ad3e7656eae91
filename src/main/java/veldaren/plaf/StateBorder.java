package veldaren.plaf;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.border.Border;

/**
 * Border of a button that follows its state: one border when normal, one while the pointer is
 * over it, one while pressed and one when disabled.
 */
public class StateBorder implements Border {

	private final Border normal;
	private final Border rollover;
	private final Border pressed;
	private final Border disabled;

	public StateBorder(Border normal, Border rollover, Border pressed, Border disabled) {
		this.normal = normal;
		this.rollover = rollover;
		this.pressed = pressed;
		this.disabled = disabled;
	}

	private Border current(Component c) {
		if (!c.isEnabled()) {
			return disabled;
		}
		if (c instanceof AbstractButton) {
			final ButtonModel m = ((AbstractButton) c).getModel();
			if (m.isPressed()) {
				return pressed;
			}
			if (m.isRollover()) {
				return rollover;
			}
		}
		return normal;
	}

	@Override
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		current(c).paintBorder(c, g, x, y, width, height);
	}

	/** The insets of the normal border, so the layout does not move with the state. */
	@Override
	public Insets getBorderInsets(Component c) {
		return normal.getBorderInsets(c);
	}

	@Override
	public boolean isBorderOpaque() {
		return false;
	}
}
