package veldaren.plaf.buttons;

import java.awt.Graphics;

import javax.swing.JButton;

import feature.font.FontType;

import trader.action.TraderAction;
import trader.common.tag.TagDescription;

/**
 * Button for a trader action, painted by its {@link ButtonRenderer} in the font of a font type. A
 * subclass can make the button unavailable, which hides it.
 */
public class ActionButton extends JButton {

	private final ButtonRenderer renderer = new ButtonRenderer();
	private FontType fontType;

	/**
	 * @param showText whether the action's text is shown
	 * @param showIcon whether the action's icon is shown
	 */
	public ActionButton(TraderAction action, boolean showText, boolean showIcon, FontType fontType) {
		super(action);
		setHideActionText(!showText);
		if (!showIcon) {
			setIcon(null);
		}
		init(fontType);
	}

	public ActionButton(TraderAction action, TagDescription tag, FontType fontType) {
		super(action);
		if (tag != null) {
			setText(tag.getText());
		}
		init(fontType);
	}

	private void init(FontType fontType) {
		setContentAreaFilled(false);
		setBorderPainted(false);
		setFocusPainted(false);
		setRolloverEnabled(true);
		setFontType(fontType);
		setVisible(isAvailable());
	}

	public ButtonRenderer getRenderer() {
		return renderer;
	}

	public void setFontType(FontType fontType) {
		this.fontType = fontType;
		if (fontType != null && fontType.font() != null) {
			setFont(fontType.font());
		}
	}

	public FontType getFontType() {
		return fontType;
	}

	/** Whether the button is offered at all; it is unless a subclass says otherwise. */
	protected boolean isAvailable() {
		return true;
	}

	/** Shows or hides the button by its availability, after the conditions behind it changed. */
	public void refreshAvailability() {
		setVisible(isAvailable());
	}

	@Override
	protected void paintComponent(Graphics g) {
		renderer.paint(g, this);
		setForeground(renderer.getTextColor());
		super.paintComponent(g);
	}
}
