package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.position.BasePosition;

/**
 * The positions of one account, by position (contract) id.
 */
public class AccountPositions
{
	private final Map<Integer, BasePosition> positions = new ConcurrentHashMap<Integer, BasePosition>();

	/** The position of the id; null when the account holds none. */
	public BasePosition a( int id)
	{
		return positions.get( id);
	}

	public void put( int id, BasePosition position)
	{
		positions.put( id, position);
	}
}
