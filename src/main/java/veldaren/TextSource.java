package veldaren;

/**
 * Supplies the current text of a title or an action.
 */
public interface TextSource {

	String getText();
}
