package feature.details.common;

/**
 * What a walk of the details tree looks for: the node it is aimed at.
 */
public class DetailsContext {
	private final TimeSalesData target;

	public DetailsContext(TimeSalesData target) {
		this.target = target;
	}

	public TimeSalesData getTarget() {
		return target;
	}
}
