/*
 * Trims the text and resolves it as a symbol for the owning panel through the registry's symbol
 * resolver; the text must be non-null.
 */
package feature.blotter;

import veldaren.TextConverter;
import trader.tab.TabRegistry;

class TextTranslator extends TextConverter {
	final TradingPanel owner;

	TextTranslator(TradingPanel owner) {
		this.owner = owner;
	}

	@Override
	public String convert(String text) {
		return TabRegistry.instance().symbolResolver().resolve(owner, text.trim());
	}
}
