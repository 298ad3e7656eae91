package feature.customerpanel;

/** The view of a computed amount item. */
class ChartDataSource extends ContractOptions {

	private static final long serialVersionUID = 1L;

	ChartDataSource(ItemOwner owner, ComputedItem item, ResultsCallback parent) {
		super(owner, item, parent);
	}
}
