package pelbetec.privatehk;

import java.awt.Font;

import jclient.FontListener;

/**
 * Writes each new chart font to the output of the action that added it.
 */
class ChartFontListener implements FontListener {
	private final PrivateHotkeyAction owner;

	ChartFontListener(PrivateHotkeyAction owner) {
		this.owner = owner;
	}

	@Override
	public void onFontChanged(Font font) {
		owner.getOutput().writeLine("Chart font: " + font.getFamily() + " " + font.getSize());
	}
}
