package feature.customerpanel;

/** The view of a currency field item. */
class CurrencyFieldView extends ContractOptions {

	private static final long serialVersionUID = 1L;

	CurrencyFieldView(ItemOwner owner, CurrencyFieldItem item, ResultsCallback parent) {
		super(owner, item, parent);
	}
}
