package jclient;

/**
 * Follows the loading of account positions: whether the load was given up, the progress
 * (positions and accounts loaded so far), then the positions.
 */
public interface PositionsListener
{
	boolean a();

	void a(int positionsLoaded, int accountsLoaded);

	void a(PositionList positions);
}
