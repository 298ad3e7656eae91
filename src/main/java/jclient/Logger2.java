package jclient;

/**
 * The logger that windows and models create for their class.
 */
public class Logger2 extends Logger
{
	public Logger2(Class<?> owner) {
		super(owner);
	}
}
