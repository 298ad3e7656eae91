package feature.selector.menu;

/**
 * Told whether the user confirmed a feature selection.
 */
public interface ConfirmListener extends OkCancelListener {
}
