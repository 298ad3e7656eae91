package feature.subscription;

/**
 * One market data subscription of a registry key: the name of what subscribes.
 */
public class SubscriptionEntry {
	private final String name;

	public SubscriptionEntry(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	@Override
	public String toString() {
		return name;
	}
}
