package feature.selector.menu;

/**
 * Told the answer the user gave to a yes/no question.
 */
public interface ConfirmCallback {
	void onResult(boolean yes);
}
