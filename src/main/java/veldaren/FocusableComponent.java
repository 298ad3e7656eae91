package veldaren;

/**
 * The component of a dialog that should get the focus when the dialog opens.
 */
public interface FocusableComponent {

	void requestFocus();
}
