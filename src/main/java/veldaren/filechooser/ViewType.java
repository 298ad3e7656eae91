package veldaren.filechooser;

/**
 * How a file chooser lists files: names only, or a table with details. Each names the action of
 * the file chooser's action map that switches to it.
 */
public enum ViewType {
	LIST("viewTypeList"),
	DETAILS("viewTypeDetails");

	private final String actionName;

	ViewType(String actionName) {
		this.actionName = actionName;
	}

	public String actionName() {
		return actionName;
	}
}
