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
 * (6113), and either the section's own value (6114, in currency 15, sent at 52) or the cash
 * positions it lists, one a symbol (repeated 55, each with its currency 15 and value 6114).
 */
public class PortfolioValueUpdate implements Iterable<PortfolioCashPosition>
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

	public PortfolioValueUpdate( String line)
	{
		FixMessageFields fields = new FixMessageFields( line);
		String accountCode = fields.getString( 1);
		String time = fields.getString( TIME_TAG);

		this.account = new AccountSpec( accountCode == null ? "" : accountCode);
		this.key = fields.getString( KEY_TAG);
		this.partitionKey = fields.getString( PARTITION_TAG);

		ArString symbols = fields.getStrings( SYMBOL_TAG);
		int count = symbols == null ? 0 : symbols.size();

		// Each listed symbol takes the currency and value of the same occurrence.
		for (int i = 0; i < count; i++)
		{
			positions.add( new PortfolioCashPosition( symbols.get( i), key, fields.getString( CURRENCY_TAG, i), i,
					fields.getString( VALUE_TAG, i), time, Integer.MAX_VALUE, accountCode));
		}

		// Without symbols, the value is the section's own.
		String value = fields.getString( VALUE_TAG);

		this.cashPosition = count > 0  ||  value == null ? null
				: new PortfolioCashPosition( key, key, fields.getString( CURRENCY_TAG), 0, value, time, Integer.MAX_VALUE, accountCode);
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
