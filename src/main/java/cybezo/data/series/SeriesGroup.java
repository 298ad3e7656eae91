package cybezo.data.series;

import java.util.ArrayList;
import java.util.List;

/**
 * The series of a chart that are shown together, such as an indicator's lines.
 */
public class SeriesGroup {

	private final List<ChartSeries> members = new ArrayList<ChartSeries>();

	public void add(ChartSeries series) {
		members.add(series);
	}

	public void remove(ChartSeries series) {
		members.remove(series);
	}

	public int getCount() {
		return members.size();
	}
}
