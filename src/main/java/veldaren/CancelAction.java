package veldaren;

/**
 * Supplies the current text of a title or an action.
 */
public interface CancelAction {

	String getText();
}
