package talrenex;

/**
 * This class implements a filter that allows executions to pass through
 * whose sequence value is one of the given values.
 */

public class TimestampFilter extends ExecutionFilter {

	/** the accepted values */
	private final long[] timestamps;


	/**
	 * Create a filter that accepts the specified values.
	 */
	public TimestampFilter(long ... timestamps) {
		this.timestamps = timestamps;
	}


	/**
	 * Matching is on the execution's sequence value. An empty list of values rejects every
	 * execution.
	 */
	@Override public boolean accept(ExecReportElement erm) {
		final long ltm = erm.getSequence();
		for (long myTimestamp : timestamps) {
			if (ltm == myTimestamp) return true;
		}
		return false;
	}

}
