package jclient;

/**
 * A window that can be docked: it is prepared before the configuration changes and restored
 * afterwards.
 */
public interface Dockable
{
	void prepare();

	void restore();
}
