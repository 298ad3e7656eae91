package feature.selector;

/**
 * Tells a {@link SelectorListener} that the selection of a kind of items changed.
 */
public class SelectorEvent {
	private final SelectorEventType type;

	public SelectorEvent(SelectorEventType type) {
		this.type = type;
	}

	public SelectorEventType getType() {
		return type;
	}
}
