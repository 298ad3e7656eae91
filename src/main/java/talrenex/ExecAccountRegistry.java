/*
 * Keeps one CommissionRecords per trade date and fills it from incoming FIX execution messages.
 * handleMessage turns each message not marked as ignored into an Execution, files it under the
 * date taken from field 52, and hands the message to ComboTransferStorage. findOrder searches
 * every record, using a snapshot list that is rebuilt after each change to the map. clearAll,
 * which runs overnight and on destroy, empties the map and tears down each record. A single-thread
 * save executor is created on first request and shut down by destroy.
 */
package talrenex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import jfix.Execution;
import jfix.SessionFixMessage;
import jfix.FixMessageFields;

import jutils.CalendarWrapper;
import jutils.NamedThreadFactory;

import twslaunch.trader.common.AccountSearchListener;

public final class ExecAccountRegistry implements AccountSearchListener {

	private final Map<String,CommissionRecords> accounts = new HashMap<String,CommissionRecords>();
	private List<CommissionRecords> accountList;

	public final CommissionRecords getOrCreateAccount( String accountName, String accountType, boolean defaultAccount) {
		CommissionRecords a;
		synchronized ( this.accounts) {
			// The map key is accountType, not accountName. handleMessage passes the date string as
			// the type, so there is one record per day.
			a = this.accounts.get( accountType);
		}
		if ( a == null) {
			synchronized ( this.accounts) {
				// The map is checked again under the lock because another thread may have added
				// the record between the two locked blocks. This way concurrent callers share one
				// instance.
				a = this.accounts.get( accountType);
				if ( a == null) {
					a = new CommissionRecords( this, accountName, accountType, defaultAccount);
					this.accounts.put( accountType, a);
					// Dropping the cached list makes the next findOrder rebuild it with the new
					// record included.
					this.accountList = null;
				}
			}
		}
		return a;
	}

	public final void clearAll() {
		Map<String,CommissionRecords> accountsCopy;
		synchronized ( this.accounts) {
			// A copy is taken under the lock so that destroy and clear run on each record outside
			// it.
			accountsCopy = new HashMap<String,CommissionRecords>( this.accounts);
			this.accounts.clear();
			this.accountList = null;
		}
		for ( CommissionRecords a: accountsCopy.values()) {
			a.destroy();
			a.clear();
		}
	}
	
	private ScheduledExecutorService pscheduler;
	ScheduledExecutorService getSaveExecutor() {
		synchronized ( this) {
			// The executor is created once under this object's monitor and then reused for every
			// later save.
			if ( this.pscheduler == null) {
				this.pscheduler = Executors.newSingleThreadScheduledExecutor( new NamedThreadFactory( "ExecCommissionSave"));
			}
		}
		return this.pscheduler;
	}
	

	public void handleMessage( SessionFixMessage msg) {
		FixMessageFields m = msg.getFields();
        final Execution exec = new Execution( m);
        if ( exec.isIgnored() == false) {
            final CalendarWrapper forDate = CalendarWrapper.parse( m.getString( 52) );
            final String accountType = forDate.toDateString();
            // The record is named after the day of the week of that date. It is the default
            // account only when the date is today.
            final String accountName = jutils.Log.asString( forDate.get( Calendar.DAY_OF_WEEK) );
            final CommissionRecords cr = getOrCreateAccount( accountName, accountType, accountType.equals( CalendarWrapper.todayString()));
            cr.add( exec, false);
            jalrotor.trades.ComboTransferStorage.writeCommission( msg, accountName);
        }
	}

	public Execution findOrder( String orderId) {
		// The cached list is read without the lock. When it is null, a fresh snapshot of the map
		// values is built under the lock.
		List<CommissionRecords> acccts = this.accountList;
		if ( acccts == null) {
			synchronized ( this.accounts) {
				acccts = new ArrayList<CommissionRecords>( this.accounts.values());
				this.accountList = acccts;
			}
		}

		Execution r = null;
		// Returns the first match in snapshot order, or null when no record knows the order id or
		// none exist.
		for ( CommissionRecords a: acccts) {
			r = a.find( orderId);
			if ( r != null) {
				break;
			}
		}

		return r;
	}

	public void onOvernight() {
		this.clearAll();
	}

	@Override
	public void destroy() {
		this.clearAll();
		// The executor exists only if getSaveExecutor was ever called.
		if ( this.pscheduler != null) {
			this.pscheduler.shutdown();
		}
	}

}
