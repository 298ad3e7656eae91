package jfix;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jalrotor.def.AccountSpec;

import jutils.ArString;

/**
 * A positions message: the positions of one or more accounts, each entry naming its account
 * (repeated tag 1), contract (6008), size (53) and average cost (6009). An ideal response (tag
 * 6119 = 1) holds the target positions of a model rather than the held ones.
 */
public class PositionResponse
{
	static final int CONID_TAG = 6008;
	static final int POSITION_TAG = 53;
	static final int AVG_COST_TAG = 6009;
	static final int IDEAL_TAG = 6119;

	private final boolean ideal;
	private final Set<AccountSpec> accounts = new LinkedHashSet<AccountSpec>();
	private final List<PositionData> positions = new ArrayList<PositionData>();

	public PositionResponse( byte[] payload)
	{
		FixMessageFields fields = new FixMessageFields( new String( payload, StandardCharsets.ISO_8859_1));
		ArString codes = fields.getStrings( 1);
		int count = codes == null ? 0 : codes.size();

		ideal = "1".equals( fields.getString( IDEAL_TAG));

		for (int i = 0; i < count; i++)
		{
			AccountSpec account = new AccountSpec( codes.get( i));
			accounts.add( account);

			if (fields.getString( CONID_TAG, i) != null)
			{
				positions.add( new PositionData( account, fields.getInt( CONID_TAG, i), fields.getDouble( POSITION_TAG, i),
						fields.getDouble( AVG_COST_TAG, i)));
			}
		}
	}

	public boolean isIdeal() { return ideal; }

	/** The accounts the response names, each once, in order. */
	public Set<AccountSpec> getAccounts() { return Collections.unmodifiableSet( accounts); }

	public List<PositionData> getPositions() { return Collections.unmodifiableList( positions); }

	/** The positions of one account. */
	public List<PositionData> getPositions( AccountSpec account)
	{
		List<PositionData> result = new ArrayList<PositionData>();

		for (PositionData position : positions)
		{
			if (position.getAccount().equals( account))
			{
				result.add( position);
			}
		}

		return result;
	}

	/** Puts each named account's positions into the cache, as of the session they came on. */
	public void applyTo( jclient.PositionCache cache, int sessionId)
	{
		for (AccountSpec account : accounts)
		{
			cache.put( account, getPositions( account), sessionId);
		}
	}
}
