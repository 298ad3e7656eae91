package jutils.health;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import jconnection.AccountMessageListener;
import jfix.SessionFixMessage;

import jutils.Log;

/**
 * Dispatches incoming messages to the AWT event loop and reports message types whose processing exceeds the allowed thresholds.
 */
public class EventThrottle implements AccountMessageListener
{
	/** Look into MessageDispatch#run() method implementation for details */
	static final int MAX_CPU_PERCENT = 45;
		
	/** Look into MessageDispatch#run() method implementation for details */
	public static final long MAX_MESSAGES = 25;

	/** Look into MessageDispatch#run() method implementation for details */
	public static final long PERIOD_MILLIS = 1000;
	
	/**
	 * 60 s of history in 1 s buckets gives 60 buckets.
	 */
	public static final int HISTORY_MILLIS = 60 * 1000;
	
	public static final int BUCKET_MILLIS = 1000;
	
	/** Look into MessageDispatch#run() method implementation for details */
	public static final double MAX_LOAD_FRACTION = 0.15;
	
	/** Throttling is done by message type, so here we store message rates by message type */
	private final Map<Integer, MessageRate> rates = new HashMap<Integer, MessageRate>();	
	
	/** Message types that are ignored by this class. */
	private static final HashSet<Integer>	ignoredTypes	= defaultIgnoredTypes();

	/** Wrapped listener. */
	private final AccountMessageListener	delegate;
	
	private final SlidingWindow window = new SlidingWindow(HISTORY_MILLIS,BUCKET_MILLIS);
	
	public EventThrottle(AccountMessageListener dlg)
	{
		delegate = dlg;
	}

	@Override
	public boolean isAllowed( int msgType )
	{
		return delegate.isAllowed(msgType);
	}

	/**
	 * Returns at once; MessageDispatch later runs the delegate, times it and checks the
	 * thresholds.
	 */
	@Override
	public void onMessage(final int type, final SessionFixMessage msg)
	{
		//now, delegate all the work to AWT event loop
		Log.invokeLater(new MessageDispatch(this, type, msg));
	}
	
	/**
	 * Only the load window is cleared; the per-type rates and their reported flags are kept.
	 */
	public void reset(){
		window.clear();
	}
	
	@Override
	public void finalize()
	{
		reset();
	}
	
	/**
	 * Message types that are dispatched without the threshold checks.
	 */
	private static HashSet<Integer> defaultIgnoredTypes(){
		HashSet<Integer> result = new HashSet<Integer>();
		result.add(7);
		result.add(36);
		result.add(66);
		result.add(43);
		result.add(5);
		result.add(13);
		result.add(64);
		
		return result;
	}
	
	/**
	 * Package-level accessors used by MessageDispatch. The rates map is a plain HashMap and is
	 * updated only from MessageDispatch.run().
	 */
	static Map<Integer, MessageRate> getRates(EventThrottle throttle){
		return throttle.rates;
	}
	
	static AccountMessageListener getDelegate(EventThrottle throttle){
		return throttle.delegate;
	}
	
	static HashSet<Integer> getIgnoredTypes(){
		return ignoredTypes;
	}
	
	static SlidingWindow getWindow(EventThrottle throttle){
		return throttle.window;
	}

}
