package jfix;

/**
 * Runs when the tracked request it is registered on is answered.
 */
public abstract class ResponseCallback
{
	private final TrackedRequest dependency;

	protected ResponseCallback( TrackedRequest dependency)
	{
		this.dependency = dependency;
		dependency.addCallback( this);
	}

	public TrackedRequest getDependency() { return dependency; }

	public abstract void onResponse( FixMessageEvent event);
}
