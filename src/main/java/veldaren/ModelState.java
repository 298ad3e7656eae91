package veldaren;

/**
 * State of a window's model as the window's bar sees it: restricted while a reason is given, so
 * the bar keeps its overflow menu hidden.
 */
public class ModelState {

	private final String restriction;

	/**
	 * @param restriction why the model is restricted; null when it is not
	 */
	public ModelState(String restriction) {
		this.restriction = restriction;
	}

	public boolean isRestricted() {
		return restriction != null;
	}

	public String getRestriction() {
		return restriction;
	}
}
