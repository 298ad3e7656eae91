package jclient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jalrotor.def.AccountSpec;

import jfix.PositionData;

/**
 * The lightweight positions of each account as the last position response gave them, with the
 * id of the session that the response came on.
 */
public class PositionCache
{
	private final Map<AccountSpec, List<PositionData>> positions = new ConcurrentHashMap<AccountSpec, List<PositionData>>();
	private final Map<AccountSpec, Integer> sessions = new ConcurrentHashMap<AccountSpec, Integer>();

	/** Replaces the account's positions with those of a response that came on the session. */
	public void put( AccountSpec account, List<PositionData> list, int sessionId)
	{
		positions.put( account, Collections.unmodifiableList( new ArrayList<PositionData>( list)));
		sessions.put( account, sessionId);
	}

	/** The account's positions; empty while no response named the account. */
	public List<PositionData> getPositions( AccountSpec account)
	{
		List<PositionData> list = positions.get( account);
		return list == null ? Collections.<PositionData>emptyList() : list;
	}

	/** The session that the account's last response came on; -1 while none came. */
	public int getSessionId( AccountSpec account)
	{
		Integer id = sessions.get( account);
		return id == null ? -1 : id;
	}

	public boolean contains( AccountSpec account)
	{
		return positions.containsKey( account);
	}

	public void clear()
	{
		positions.clear();
		sessions.clear();
	}
}
