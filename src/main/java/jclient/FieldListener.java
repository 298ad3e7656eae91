package jclient;

/**
 * Told of each update of a record field that it subscribed to.
 */
public interface FieldListener
{
	void onUpdate(FieldUpdate value);
}
