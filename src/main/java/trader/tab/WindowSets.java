package trader.tab;

/**
 * The kinds of windows that the application's contents open in, one set of each.
 */
public class WindowSets {

	private final WindowSet optionChainWindows = new WindowSet();
	private final WindowSet newOptionChainWindows = new WindowSet();

	/** The classic option chain windows. */
	public WindowSet getOptionChainWindows() {
		return optionChainWindows;
	}

	/** The windows of the new option chain. */
	public WindowSet getNewOptionChainWindows() {
		return newOptionChainWindows;
	}

	private final OrderEntryWindows orderEntry = new OrderEntryWindows();

	/** The order tickets. */
	public OrderEntryWindows getOrderEntry() {
		return orderEntry;
	}
}
