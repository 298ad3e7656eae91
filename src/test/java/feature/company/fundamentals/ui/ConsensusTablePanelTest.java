package feature.company.fundamentals.ui;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import feature.company.fundamentals.data.consensus.ConsensusData;
import feature.company.fundamentals.data.consensus.ConsensusHeader;
import feature.company.fundamentals.data.consensus.ConsensusInfo;
import feature.company.fundamentals.data.consensus.ConsensusValue;
import feature.company.fundamentals.data.consensus.Note;
import feature.company.fundamentals.data.consensus.NoteList;
import feature.company.fundamentals.data.consensus.PeriodGroup;
import feature.company.fundamentals.data.consensus.PeriodGroupList;
import feature.company.fundamentals.data.consensus.RatingEntryList;
import feature.company.fundamentals.data.consensus.RatingSection;
import feature.company.fundamentals.data.consensus.RowList;
import feature.company.fundamentals.data.consensus.StatList;
import feature.company.fundamentals.data.consensus.StatRow;
import feature.company.fundamentals.data.consensus.StatValue;
import feature.company.fundamentals.data.consensus.StatValues;
import feature.company.fundamentals.data.consensus.SummaryList;
import feature.company.fundamentals.data.consensus.TagEntry;
import feature.company.fundamentals.data.consensus.TagList;
import feature.company.fundamentals.data.consensus.ValueList;
import feature.company.fundamentals.logic.ReportData;
import feature.company.fundamentals.logic.ReportParams;
import feature.company.fundamentals.types.FundamentalsType;
import feature.company.fundamentals.types.PeriodType;

import jclient.ClientApp;
import jclient.TopView;

/**
 * The consensus estimates: the statistics of each coming quarter under the consensus title, long
 * past quarters left out, and the general notes behind the info link.
 */
class ConsensusTablePanelTest {

	@TempDir
	Path installDir;

	@AfterEach
	void stop() {
		ClientApp.getInstance().shutdown();
		System.clearProperty("jclient.install.dir");
	}

	@Test
	void writesTheStatisticsOfTheComingQuartersAndTheGeneralNotes() {
		System.setProperty("jclient.install.dir", installDir.toString());
		ClientApp app = ClientApp.create();
		app.register(belvalio.Settings.class, new belvalio.Settings());
		int nextYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
		ValueList values = new ValueList();
		values.add(new ConsensusValue("Q", "" + nextYear, "3", "FY" + nextYear, "1", stats(1.25, 7), null));
		values.add(new ConsensusValue("Q", "2001", "3", "FY2001", "1", stats(9.75, 3), null));
		PeriodGroupList groups = new PeriodGroupList();
		groups.add(new PeriodGroup("EPS", "M", values));
		TagList tags = new TagList();
		tags.add(new TagEntry("Consensus", "Street View"));
		NoteList notes = new NoteList();
		notes.add(new Note("General Note", "Figures are estimates|Use with care"));
		ConsensusData consensus = new ConsensusData(new ConsensusHeader(new ConsensusInfo(tags, notes)), groups,
				new RowList(), new SummaryList(), new RatingSection(new RatingEntryList()));
		Map<FundamentalsType, Object> data = new HashMap<FundamentalsType, Object>();
		data.put(FundamentalsType.CONSENSUS, consensus);
		ReportParams params = new ReportParams();
		params.set(PeriodType.VIEW, PeriodType.ESTIMATES);
		ConsensusTablePanel panel = new ConsensusTablePanel();

		HtmlTable table = new HtmlTable();
		panel.populate(table, new ReportData(data), params, TopView.REGULAR);
		String html = table.toString();
		assertTrue(html.contains("Street View"), html);
		assertTrue(html.contains("1.25") && html.contains(">7<"), html);
		assertFalse(html.contains("9.75"), html);
		assertTrue(html.contains("<a href=estimate_note>info</a>"), html);

		HtmlTable notesTable = new HtmlTable();
		panel.onSettingChanged(notesTable, new ReportData(data), params, "estimate_note");
		assertTrue(notesTable.toString().contains("<b>Figures are estimates<br>Use with care</b>"), notesTable.toString());
	}

	private static StatList stats(double mean, int count) {
		StatList stats = new StatList();
		stats.add(new StatRow("Mean", current(mean)));
		stats.add(new StatRow("NumOfEst", current(count)));
		return stats;
	}

	private static StatValues current(double value) {
		StatValues values = new StatValues();
		values.add(new StatValue("CURR", value));
		return values;
	}
}
