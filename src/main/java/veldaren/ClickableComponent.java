package veldaren;

/**
 * Cell component that takes clicks itself: a popup list hands a click on it to its handler
 * instead of selecting the row.
 */
public class ClickableComponent extends ClickSource {

	public ClickableComponent(String text, Handler handler) {
		super(text, handler);
	}
}
