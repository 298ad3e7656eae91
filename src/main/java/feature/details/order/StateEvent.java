package feature.details.order;

/**
 * A change in the order wizard, by type: 1 the selection, 2 the configuration, 3 a node, 4 the
 * selected category, 6 the structure, 9 an edited item, 10 the features, 11 a ready flag, 12 the mode.
 */
public class StateEvent {
	private final int type;
	private final Object source;

	public StateEvent(int type, Object source) {
		this.type = type;
		this.source = source;
	}

	public int getType() {
		return type;
	}

	public Object getSource() {
		return source;
	}
}
