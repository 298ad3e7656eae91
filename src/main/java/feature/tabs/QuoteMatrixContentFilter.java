package feature.tabs;

import java.util.function.Predicate;

import trader.qx.QuoteMatrixContent;

/**
 * Accepts the quote matrices that wait for the applier's custom layout: those whose layout name is
 * the one the content builder gave them.
 */
class QuoteMatrixContentFilter implements Predicate<QuoteMatrixContent> {
	final CustomLayoutApplier owner;

	QuoteMatrixContentFilter(CustomLayoutApplier applier) {
		this.owner = applier;
	}

	@Override
	public boolean test(QuoteMatrixContent content) {
		return this.owner.layoutName.equals(content.getLayoutName());
	}
}
