package feature.details.order.ui;

import javax.swing.UIManager;

import ji18n.Language;

/**
 * The texts that order details show, in the user's language.
 */
public class DetailTexts {
	public static final DetailTexts DEFAULT = new DetailTexts();

	/**
	 * @return the text of the key in the user's language
	 */
	public String getText(String key) {
		return Language.translate(key);
	}

	/** A gap of the units in pixels, scaled with the size of the default font (12 points = 1). */
	public int getGap(int units) {
		java.awt.Font font = UIManager.getFont("Label.font");
		return font == null ? units : Math.round(units * font.getSize2D() / 12f);
	}
}
