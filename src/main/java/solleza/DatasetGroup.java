package solleza;

import java.util.logging.Level;

import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesGroup;

import jutils.ChartDebugLog;
import jutils.ChartLogWriter;

import org.jfree.data.time.TimeSeriesCollection;

/**
 * The datasets of one chart: the primary one (prices) and the secondary one (volume and lower
 * panes), with the series collections a chart keeps of them.
 */
public abstract class DatasetGroup {

	/** A JFreeChart dataset that counts its series. */
	public static class Dataset extends TimeSeriesCollection {
		public int getCount() {
			return getSeriesCount();
		}
	}

	private final int chartIdx;
	private final Dataset primaryDataset = new Dataset();
	private final Dataset secondaryDataset = new Dataset();

	protected DatasetGroup(int chartIdx) {
		this.chartIdx = chartIdx;
	}

	public int getChartIdx() {
		return chartIdx;
	}

	public Dataset getPrimaryDataset() {
		return primaryDataset;
	}

	public Dataset getSecondaryDataset() {
		return secondaryDataset;
	}

	public abstract SeriesCollection getPrimarySeries();

	public abstract SeriesCollection getSecondarySeries();

	public abstract SeriesCollection getTertiarySeries();

	public abstract SeriesGroup getSeriesGroup();

	/**
	 * Empties the datasets for good.
	 */
	public void destroy() {
		clearAll();
	}

	/**
	 * The series read their values again.
	 */
	public void reset() {
		getPrimarySeries().refresh();
		getSecondarySeries().refresh();
		getTertiarySeries().refresh();
	}

	/**
	 * Takes every series out of the datasets.
	 */
	public void clearAll() {
		primaryDataset.removeAllSeries();
		secondaryDataset.removeAllSeries();
	}

	public void logState() {
		ChartDebugLog.logToChart(ChartLogWriter.DebugArea.DATA, Level.FINEST, this, "chart " + chartIdx + ": "
				+ primaryDataset.getCount() + " primary, " + secondaryDataset.getCount() + " secondary series");
	}
}
