package jclient;

/**
 * A subscription owner named by the class that holds the subscriptions.
 */
public class ClassSubscriptionOwner implements SubscriptionOwner
{
	private final Class<?> owner;

	public ClassSubscriptionOwner(Class<?> owner) {
		this.owner = owner;
	}

	public Class<?> getOwnerClass() {
		return owner;
	}

	@Override
	public String toString() {
		return owner.getSimpleName();
	}
}
