/*
 * Rounded button look for the news source toggle: text in the look-and-feel button color and the
 * fundamentals button border. The border and background are always painted, and the background
 * switches to the hover color while the button model reports a rollover.
 */
package feature.company.fundamentals.ui;

import java.awt.Color;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.border.Border;

import veldaren.plaf.JtsRoundedButtonUI;
import veldaren.plaf.LookAndFeelSettings;
import twslaunch.veldaren.plaf.MnemonicTextPainter;

class NewsSourceToggleButton$ButtonUI extends JtsRoundedButtonUI {
	@Override
	protected Color getForegroundColor() {
		return LookAndFeelSettings.getInstance().getButtonTextColor();
	}

	@Override
	protected Border getButtonBorder() {
		return FundamentalsBorders.createButtonBorder();
	}

	@Override
	protected boolean paintsBorder() {
		return true;
	}

	@Override
	protected boolean shouldPaintBackground(JComponent c) {
		return true;
	}

	@Override
	protected Color getBackgroundColor(AbstractButton c) {
		if(c.getModel().isRollover()) {
			return MnemonicTextPainter.HOVER_COLOR;
		}
		return MnemonicTextPainter.DEFAULT_COLOR;
	}
}
