package feature.selector.menu;

/**
 * Told which button closed a confirmation dialog.
 */
public interface DialogListener extends OkCancelListener {
}
