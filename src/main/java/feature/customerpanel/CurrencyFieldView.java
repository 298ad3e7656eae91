package feature.customerpanel;

/** The view of a currency field item. */
class CurrencyFieldView extends ItemView {

	private static final long serialVersionUID = 1L;

	CurrencyFieldView(ItemOwner owner, CurrencyFieldItem item, ResultsPanel parent) {
		super(owner, item, parent);
	}
}
