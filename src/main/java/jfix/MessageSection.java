package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import jalrotor.PortfolioCashPosition;
import jalrotor.def.AccountSpec;

import jutils.ArString;

/**
 * One portfolio value update (user messages RL, UL and AL) as the account section of the
 * portfolio reads it: the account (tag 1), the value key (6112) and the partition it belongs to
 * (6113), the section's own value (6114, in currency 15, sent at 52) and the cash positions it
 * lists, one a symbol (repeated 55, each with its currency 15 and value 6114).
 */
public class MessageSection implements Iterable<PortfolioCashPosition>
{
	static final int KEY_TAG = 6112;
	static final int PARTITION_TAG = 6113;
	static final int VALUE_TAG = 6114;
	static final int SYMBOL_TAG = 55;
	static final int CURRENCY_TAG = 15;
	static final int TIME_TAG = 52;

	private final AccountSpec account;
	private final String key;
	private final String partitionKey;
	private final PortfolioCashPosition cashPosition;
	private final List<PortfolioCashPosition> positions = new ArrayList<PortfolioCashPosition>();

	public MessageSection( String line)
	{
		FixMessageFields fields = new FixMessageFields( line);
		String accountCode = fields.getString( 1);
		String time = fields.getString( TIME_TAG);

		this.account = new AccountSpec( accountCode == null ? "" : accountCode);
		this.key = fields.getString( KEY_TAG);
		this.partitionKey = fields.getString( PARTITION_TAG);

		ArString symbols = fields.getStrings( SYMBOL_TAG);
		int count = symbols == null ? 0 : symbols.size();
		// With symbols listed, the currencies and values after the first (the section's own) belong to them.
		int offset = count > 0  &&  sizeOf( fields.getStrings( VALUE_TAG)) > count ? 1 : 0;

		for (int i = 0; i < count; i++)
		{
			positions.add( new PortfolioCashPosition( symbols.get( i), key, fields.getString( CURRENCY_TAG, i + offset), i,
					fields.getString( VALUE_TAG, i + offset), time, Integer.MAX_VALUE, accountCode));
		}

		String value = fields.getString( VALUE_TAG);

		this.cashPosition = value == null  ||  (count > 0  &&  offset == 0) ? null
				: new PortfolioCashPosition( key, key, fields.getString( CURRENCY_TAG), 0, value, time, Integer.MAX_VALUE, accountCode);
	}

	private static int sizeOf( ArString list)
	{
		return list == null ? 0 : list.size();
	}

	public AccountSpec getAccount() { return account; }

	/** The value key (NetLiquidation, a group key...). */
	public String getKey() { return key; }

	/** The partition of the account that the update belongs to; null for the whole account. */
	public String getPartitionKey() { return partitionKey; }

	/** The section's own value as a cash position; null when it carries none. */
	public PortfolioCashPosition getCashPosition() { return cashPosition; }

	public List<PortfolioCashPosition> getPositions() { return Collections.unmodifiableList( positions); }

	@Override
	public Iterator<PortfolioCashPosition> iterator()
	{
		return getPositions().iterator();
	}
}
