package feature.tape.query;

/**
 * The accumulated volume and VWAP of a trading day at one time.
 */
public class VwapPoint {
	private long time;
	private long volume;
	private double vwap;

	public long getTime() {
		return time;
	}

	public void setTime(long time) {
		this.time = time;
	}

	public long getVolume() {
		return volume;
	}

	public void setVolume(long volume) {
		this.volume = volume;
	}

	public double getVwap() {
		return vwap;
	}

	public void setVwap(double vwap) {
		this.vwap = vwap;
	}

	public VwapPoint copy() {
		VwapPoint copy = new VwapPoint();
		copy.time = time;
		copy.volume = volume;
		copy.vwap = vwap;
		return copy;
	}

	@Override
	public String toString() {
		return "VwapPoint[time=" + time + ", volume=" + volume + ", vwap=" + vwap + "]";
	}
}
