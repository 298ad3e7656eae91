package jclient;

/**
 * The log of one class, named after it; the messages themselves go through jutils.Log.
 */
public class Logger
{
	private final String name;

	protected Logger(Class<?> owner) {
		this.name = owner.getName();
	}

	public String getName() {
		return name;
	}
}
