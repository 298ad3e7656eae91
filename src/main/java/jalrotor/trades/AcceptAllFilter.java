package jalrotor.trades;

import java.util.List;

import talrenex.ReportBase;

/**
 * Defines criteria. Any report from any storage would be accepted.
 */
final class AcceptAllFilter extends ReadingMode {
	/**
	 * The null passed to the base constructor is not read by either override below.
	 */
	AcceptAllFilter(List list, boolean async) {
		super(list, async, null);
	}

	@Override
	public boolean acceptsSource(Exportable exportable) {
		return true;
	}

	@Override
	public boolean acceptsReport(ReportBase reportBase) {
		return true;
	}
}
