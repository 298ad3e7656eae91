package scanner.sidecar.vehicle;

/**
 * Told of the changes of a scanner template (TemplateProxy, BacktestingToolTemplateProxy).
 */
public interface TemplateChangeListener {

	void templateChanged(TemplateChangeEvent event);

	/** The name that the backtesting tool's proxy calls the listener by. */
	default void onTemplateChanged(TemplateChangeEvent event) {
		templateChanged(event);
	}
}
