package feature.configure.data_holders.layout;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.ib.support.indicator.AnalysisInfo;

import jcolumn.ListEntry;

class AnalysisListViewTest {

	@Test
	void addingHandsTheIdsOfAvailableAnalysesToTheHandlerAndStopsAtAnUnavailableOne() {
		ListEntry group = new ListEntry("Trend", null);
		AnalysisInfo avg = new AnalysisInfo("avg", "Average", group, true);
		AnalysisInfo band = new AnalysisInfo("band", "Bands", group, true);
		AnalysisInfo off = new AnalysisInfo("off", "Cycles", group, false);
		List<String> chosen = new ArrayList<String>();
		AnalysisListView view = new AnalysisListView(Arrays.asList(off, band, avg), chosen::add);

		// rows: Trend, Average, Bands, Cycles
		view.getList().setSelectedIndices(new int[] {1, 2});
		view.onAdd();
		assertEquals(Arrays.asList("avg", "band"), chosen);

		view.getList().setSelectedIndices(new int[] {1, 3});
		view.onAdd();
		assertEquals(Arrays.asList("avg", "band", "avg"), chosen);
	}
}
