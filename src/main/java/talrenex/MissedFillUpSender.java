package talrenex;

import jalrotor.trades.FillsStorage;
import jalrotor.trades.TradeDaysMgr;
import jutils.Log;
import twslaunch.jutils.DayUtils;
import twslaunch.jutils.MessageWriter;

class MissedFillUpSender implements Runnable {
	/* Sequence number taken when this request was created. */
	private final int sequence;

	final RequestCounter requests;

	/**
	 * Creates a fill up request.
	 * 
	 * @param requests
	 *            The request counter. We generate a sequence from it, and if it
	 *            is not last, then the request is ignored.
	 */
	MissedFillUpSender(RequestCounter requests) {
		this.requests= requests;
		// Each new sender takes the next number, so a later sender holds a higher sequence.
		sequence= RequestCounter.counter(this.requests).incrementAndGet();
	}

	public void run() {
		if (ControlFlags.state() == 0) {
			// In state 0 only the newest request sends; older ones return. Other states always
			// send.
			if (sequence < RequestCounter.counter(requests).get())
				return;
			Log.warning("Detected missed FillUpRequest sending");
			TradeDaysMgr.dumpStorages(MessageWriter.DEFAULT_WRITER);
		}
		FillsStorage trades= FillsStorage.instance();
		Log.info("Sending FillUpRequest for today storage (missed by some reason) today=" + DayUtils.today());
		trades.sendFillUpRequest(true);
	}
}
