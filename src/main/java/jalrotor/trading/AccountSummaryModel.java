/*
 * Turns keyed account-value updates into cells of an account summary table built on the base table
 * model. applyUpdate strips a column suffix from each key, keeps the day-trade counts and the
 * look-ahead flag in fields, then hands the row to updateRow. createValue formats the day-trade
 * and look-ahead rows from those same fields. clearCaches resets the kept state, and filterItems
 * prunes the field list before the base constructor receives it.
 */
package jalrotor.trading;

import jalrotor.AccountSummaryField;
import jalrotor.ViewFlags;
import jalrotor.KeyValuePair;
import jalrotor.base.AccountTableModel;
import jalrotor.AccountValueKeys;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import jclient.ClientApp;

import ji18n.Language;

import jutils.CalendarWrapper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class AccountSummaryModel extends AccountTableModel
{
	private static final Logger logger2 = LogManager.getLogger(AccountSummaryModel.class);
	/**
	 * Five day-trade slots: slot 0 holds the unsuffixed DayTradesRemaining value, slots 1 to 4
	 * hold the values whose key ends in that digit.
	 */
	private final String[] values;
	private boolean lookAheadNextChange;
	/**
	 * Indexes into SUMMARY_FIELDS, or -1 when the key is absent, in which case those rows are
	 * never updated.
	 */
	private int dayTradesRow = -1, lookAheadRow = -1;

	public AccountSummaryModel(ClientApp client) {
		this( client, true);
	}

	public AccountSummaryModel(ClientApp client, boolean grouped) {
		super( client, filterItems( AccountValueKeys.SUMMARY_FIELDS), grouped);

		values = new String[5];
		for( int i = 0; i < AccountValueKeys.SUMMARY_FIELDS.length; i++) {
			String k = AccountValueKeys.SUMMARY_FIELDS[i].getKey();
			boolean b = k.equals( "DayTradesRemaining");
			if ( b) {
				dayTradesRow = i;
			} else if ( k.equals( "LookAheadNextChange")) {
				lookAheadRow = i;
			}
		}
		if ( dayTradesRow < 0) {
			logger2.info( "Cannot identify TraidingDaysRemaining row");
		}
		if ( lookAheadRow < 0) {
			logger2.info( "Cannot identify LookAheadNextChange row");
		}
	}

	@Override
	protected Set<String> getSegmentTitles() {
		Set<String> set = new HashSet<>();
		set.add( "AvailableFunds");
		set.add( "ExcessLiquidity");
		set.add( "BuyingPower");
		set.add( "SMA");
		return set;
	}

	@Override
	public void clearCaches() {
		super.clearCaches();
		
		// Emptying slot 0 makes formatDayTrades return null until a new unsuffixed value arrives.
		for( int i = 0; i < values.length; i++) {
			values[ i] = null;
		}
		lookAheadNextChange = false;
	}

	@Override
	public void applyUpdate(KeyValuePair kv) {
		String key = kv.getFirstKey();  // a -S, -C or -F suffix selects the column and is stripped from the key
		if ( key == null) {
			return;
		}

		// No suffix gives column 1, -S gives 2, -C gives 3 and -F gives 4; for example
		// "NetLiquidation-C" becomes key "NetLiquidation" in column 3.
		int col =  1;
		int n = key.indexOf( "-S");
		if ( n > 0) {
			col = 2;
			key = key.substring( 0, key.length() - "-S".length());
		} else {
			n = key.indexOf( "-C");
			if ( n > 0) {
				col = 3;
				key = key.substring( 0, key.length() - "-C".length());
			} else {
				n = key.indexOf( "-F");
				if ( n > 0) {
					col = 4;
					key = key.substring( 0, key.length() - "-F".length());
				}
			}
		}

		if ( key.indexOf( "DayTradesRemaining") >= 0) {
			int valueCol = 1;
			// a trailing digit 1..4 selects the slot, otherwise slot 0
			char ch = key.charAt( key.length() - 1);
			if ( Character.isDigit( ch)) {
				int n2 = Integer.parseInt( "" + ch);
				if (n2 >= 1 && n2 <= 4) {
					values[ n2] = kv.getValue();
				}
			} else {
				values[ 0] = kv.getValue();
			}

			// Every day-trade slot refreshes the same cell in column 1, whatever suffix was
			// stripped.
			if ( dayTradesRow >= 0) {
				updateRow( "DayTradesRemaining", valueCol, kv);
				fireTableCellUpdated( dayTradesRow, valueCol);
			}
			return;
		} else if ( "LookAheadNextChange".equals(key)) 
		{
			int valueCol = 1;
			int n2 = 0;
			// A value that does not parse returns early, leaving the flag and the row as they
			// were.
			try {
				n2 = Integer.parseInt( kv.getValue()); 
			} catch( Exception e) {
				logger2.info( "Error: failed to parse LookAheadNextChange: " + kv.getValue() + " - " + e.getMessage());
				return;
			}
			// Zero or a negative number marks the next change as unknown, which formatLookAhead
			// shows as "Unknown".
			lookAheadNextChange = n2 > 0;  
			if ( lookAheadRow >= 0) {
				updateRow( "LookAheadNextChange", valueCol, kv);
				fireTableCellUpdated( lookAheadRow, valueCol);
			}
			return;
		}

		boolean leverage = key.indexOf( "Leverage") >= 0;
		boolean segmentTitle = key.indexOf( "SegmentTitle") >= 0;

		// without a currency only leverage and segment title rows are updated
		if ( kv.getCurrency() == null && !leverage && !segmentTitle) {
			return;
		}

		// The key passed here no longer carries its suffix, so all four columns of a field share
		// one row key.
		updateRow( key, col, kv);
	}

	private String formatDayTrades() {
		String s = values[ 0];
		if ( s == null) {
			return null;
		} else if ( s.equals( "-1")) {
			return Language.translate( "Unlimited");
		} else {
			StringBuffer sb = new StringBuffer();
			sb.append( '(');
			for( int i = 0; i < values.length; i++) {
				if ( values[ i] == null) { sb.append( ' '); }
				else { sb.append( values[ i]); }
				if ( i != values.length - 1) sb.append( " ,");
			}
			sb.append( ')');
			s = sb.toString();
		}
		return s;
	}

	private String formatLookAhead(KeyValuePair kv) {
		int n = 0;
		if ( lookAheadNextChange) {
			// The value is parsed only while the flag is set, and the flag is set only after this
			// same kind of value parsed as a number greater than zero.
			n = Integer.parseInt( kv.getValue());
		} else {
			return Language.translate( "Unknown");
		}
		
		CalendarWrapper cal = new CalendarWrapper();
		cal.setTime( n);
		StringBuffer sb = new StringBuffer();
		sb.append( "@ ");
		sb.append( cal.format());
		return sb.toString();
	}

	@Override
	protected Object createValue(KeyValuePair kv) {
		String key = kv.getFirstKey();
		// A substring match, so keys that still end in a slot digit also take the day-trade text
		// built from all slots.
		if ( key.indexOf( "DayTradesRemaining") >= 0) {
			return formatDayTrades();
		} else if ( "LookAheadNextChange".equals(key)) {
			return formatLookAhead( kv);
		} else {
			if ( key.startsWith( "Leverage")) {
				return ViewFlags.formatValue( kv.getValue());
			}
		}
		return super.createValue(kv);
	}
	
	// drops the first Percentage_Excess_Liquidity field that is followed by another field
	private static AccountSummaryField[] filterItems( AccountSummaryField[] items) {
		List<AccountSummaryField> list = Arrays.stream( items).collect( Collectors.toCollection(ArrayList::new));
		AccountSummaryField prev = null;
		for( Iterator iter = list.iterator(); iter.hasNext(); ) {
			if ( prev != null && prev.getKey().equals( "Percentage_Excess_Liquidity") ) {
				iter.remove();
				break;
			}
			// The cast is needed because the iterator is raw; iter.remove() above removes the
			// element stored here as prev.
			prev = (AccountSummaryField)iter.next();
		}

		AccountSummaryField[] array = new AccountSummaryField[ list.size() ];
		array = list.toArray( array);
		return array;
	}
}
