package jutils.health;

import jfix.SessionFixMessage;

import jutils.Log;
import jutils.HealthStatNames;

/**
 * One queued message: it runs the delegate, records how long it took, then checks the per-type
 * thresholds.
 */
class MessageDispatch implements Runnable{

final int messageType;
final SessionFixMessage message;
final EventThrottle throttle;

MessageDispatch(EventThrottle t, int mt, SessionFixMessage m){
	this.throttle=t;
	this.messageType=mt;
	this.message=m;
}

@Override
public void run(){
	boolean enabled=HealthCheck.isEnabled();
	// --- update message rate
	MessageRate q = EventThrottle.getRates(throttle).get(messageType);
	if (enabled && q == null)
	{
		q = new MessageRate(EventThrottle.HISTORY_MILLIS,EventThrottle.BUCKET_MILLIS);
		EventThrottle.getRates(throttle).put(messageType, q);
	}

	// Only the delegate call is timed, in nanoseconds.
	long time = System.nanoTime();
	EventThrottle.getDelegate(throttle).onMessage(messageType, message);
	time = System.nanoTime() - time;
	if (q != null)
		q.addDuration(time);
	
	// --- check if this message has to be ignored
	boolean malicious = EventThrottle.getIgnoredTypes().contains(messageType);
	
	if (enabled)
	{
		if (malicious)
			return;
		
		//the rate threshold is reported only once per message type
		if (!q.isRateReported()){
			//check if we exceeded number of messages per PERIOD_MILLIS
			long c = q.getCount();
			
			// Strictly greater: a count of 25 passes and 26 is reported.
			if (c > EventThrottle.MAX_MESSAGES)
			{
				String errMsg = "Messages processing in AWT exceeds allowed threshold in " + EventThrottle.MAX_MESSAGES + " messages per " + EventThrottle.PERIOD_MILLIS +
				" milliseconds. Message type is " + messageType;
				Log.error(errMsg, new Exception(errMsg));
				// The flag limits each message type to one rate report.
				q.setRateReported(true);
			}
		}
		
		//check if CPU load is critical
		malicious = (HealthCheck.getInstance().getStats().getValue(HealthStatNames.CPU_LOAD) > EventThrottle.MAX_CPU_PERCENT);
		if (!malicious)
			return;
		
		//the load threshold is reported only once per message type
		if (q.isLoadReported())
			return;
		
		// The load is compared only once the window is ready.
		if (!EventThrottle.getWindow(throttle).isReady())
			return;
		
		//we could allocate up to 15% of AWT load on one message type
		double avg = q.getAverageDuration();
		// For example, a window load of 200 gives a limit of 30 for the average duration of one
		// type.
		double limit = EventThrottle.getWindow(throttle).getLoad() * throttle.MAX_LOAD_FRACTION;
		malicious = avg > limit;
	}
	
	if (malicious)
	{
		String errMsg = "Messages processing in AWT exceeds allowed threshold in " + throttle.MAX_LOAD_FRACTION * 100 + " % from AWT load. Message type is " +
		messageType;
		Log.error(errMsg, new Exception(errMsg));
		// The flag limits each message type to one load report.
		if (q != null)
			q.setLoadReported(true);
	}
}

}
