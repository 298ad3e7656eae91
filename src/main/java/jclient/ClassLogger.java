package jclient;

/**
 * The logger that windows and models create for their class.
 */
public class ClassLogger extends Logger
{
	public ClassLogger(Class<?> owner) {
		super(owner);
	}
}
