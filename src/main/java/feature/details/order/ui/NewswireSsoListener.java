package feature.details.order.ui;

import ji18n.Language;

/**
 * The texts that order details show, in the user's language.
 */
public class NewswireSsoListener {
	public static final NewswireSsoListener DEFAULT = new NewswireSsoListener();

	/**
	 * @return the text of the key in the user's language
	 */
	public String getText(String key) {
		return Language.translate(key);
	}
}
