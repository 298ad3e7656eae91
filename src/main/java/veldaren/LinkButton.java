package veldaren;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.font.TextAttribute;
import java.util.Map;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.plaf.metal.MetalButtonUI;

import twslaunch.jutils.ColorUtils;

/**
 * Button drawn as a hyperlink: no border or background, and the text underlined while the pointer
 * is over it. Disabled, its text fades halfway into what is behind it.
 */
public class LinkButton extends JButton {

	private Font plainFont;

	public LinkButton() {
		init();
	}

	public LinkButton(Action action) {
		super(action);
		init();
	}

	private void init() {
		setBorderPainted(false);
		setContentAreaFilled(false);
		setFocusPainted(false);
		setOpaque(false);
		setRolloverEnabled(true);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		getModel().addChangeListener(e -> applyUnderline());
	}

	@Override
	public void updateUI() {
		setUI(new MetalButtonUI() {
			@Override
			protected Color getDisabledTextColor() {
				Container behind = getParent();
				while (behind != null && !behind.isOpaque()) {
					behind = behind.getParent();
				}
				return ColorUtils.blend(getForeground(), behind != null ? behind.getBackground() : getBackground());
			}
		});
	}

	/** Horizontal alignment of the text (a SwingConstants value). */
	public void setTextAlignment(int alignment) {
		setHorizontalAlignment(alignment);
		setHorizontalTextPosition(alignment);
	}

	@Override
	public void setFont(Font font) {
		plainFont = font;
		super.setFont(font);
		applyUnderline();
	}

	@SuppressWarnings("unchecked")
	private void applyUnderline() {
		if (plainFont == null || getModel() == null) {
			return;
		}
		if (getModel().isRollover()) {
			final Map<TextAttribute, Object> attrs = (Map<TextAttribute, Object>) plainFont.getAttributes();
			attrs.put(TextAttribute.UNDERLINE, TextAttribute.UNDERLINE_ON);
			super.setFont(plainFont.deriveFont(attrs));
		} else {
			super.setFont(plainFont);
		}
	}
}
