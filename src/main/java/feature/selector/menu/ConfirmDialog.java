package feature.selector.menu;

/**
 * A dialog that asks the user to switch features on: told whether the user agreed.
 */
public interface ConfirmDialog extends OkCancelListener {
}
