package veldaren;

/**
 * A text element whose text a panel sets, whatever component shows it.
 */
public interface ScaledLabel {

	void setText(String text);
}
