package ia.jalvatra;

import com.ib.jolt.ref.IVFitCurve;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import jclient.Instrument2;

/**
 * The risk values that the client holds for its portfolios: while active, a refresh hands them to
 * the portfolios again with the next update; while inactive, refreshes wait for the activation.
 */
public class CacheHolder {
	private final JalvaTra owner;
	private volatile boolean active;
	private volatile boolean refreshPending;
	private final CurveHandler curveHandler = new CurveHandler(this);

	CacheHolder(JalvaTra owner) {
		this.owner = owner;
	}

	public JalvaTra getJalvaTra() {
		return owner;
	}

	public boolean isActive() {
		return active;
	}

	public void setActive(boolean active) {
		this.active = active;
		if (active && refreshPending) {
			refresh();
		}
	}

	public void refresh() {
		if (!active) {
			refreshPending = true;
			return;
		}
		refreshPending = false;
		owner.scheduleUpdate();
	}

	static CurveHandler getCurveHandler(CacheHolder holder) {
		return holder.curveHandler;
	}

	/**
	 * Applies the fitted volatility curves of the underlyings one after the other, on the feed's
	 * dispatcher; each applied curve refreshes the risk values.
	 */
	static class CurveHandler implements Executor {
		private final CacheHolder holder;
		private final Map<Instrument2, IVFitCurve> curves = new ConcurrentHashMap<Instrument2, IVFitCurve>();

		CurveHandler(CacheHolder holder) {
			this.holder = holder;
		}

		@Override
		public void execute(Runnable task) {
			holder.owner.getDispatcher().execute(task);
		}

		void applyFitCurve(Instrument2 underlying, IVFitCurve curve) {
			curves.put(underlying, curve);
			holder.refresh();
		}

		/** The curve last applied for the underlying, or null. */
		IVFitCurve getFitCurve(Instrument2 underlying) {
			return curves.get(underlying);
		}
	}
}
