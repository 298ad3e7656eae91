package feature.selector.menu;

/**
 * Told which button closed a dialog.
 */
public interface OkCancelListener {
	void onOK();

	void onCancel();
}
