package twslaunch.jutils;

import java.util.Timer;
import java.util.TimerTask;

import jutils.Log;

/**
 * The server's overnight procedure, as a client sees it: for its duration the client's context
 * reports it in progress.
 */
public class OvernightActivity {
	public static final long DEFAULT_DURATION = 5000;

	private final long duration;

	public OvernightActivity() {
		this(DEFAULT_DURATION);
	}

	public OvernightActivity(long duration) {
		this.duration = duration;
	}

	/** Marks the procedure in progress in the context, until the duration is over. */
	public void run(final AppContext context) {
		Log.info("Overnight activity started for client " + context.getClientId());
		context.setOvernightInProgress(true);
		final Timer timer = new Timer("OvernightActivity", true);
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				context.setOvernightInProgress(false);
				Log.info("Overnight activity ended for client " + context.getClientId());
				timer.cancel();
			}
		}, duration);
	}
}
