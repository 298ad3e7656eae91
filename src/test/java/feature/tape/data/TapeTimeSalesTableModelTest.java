package feature.tape.data;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import com.ib.chart.timesales.TimeSalesRow;
import com.ib.chart.timesales.TimeSalesSeries;

import belvalio.RefreshInterval;
import belvalio.chart.ChartSettings;
import cybezo.settings.TimeSalesColumns;
import feature.tape.TapeModel;
import feature.tape.TapeSession;
import feature.tape.navigation.TapeNavigator;
import jclient.Instrument2;
import ji18n.Language;
import jfix.SecurityType;
import jtable.basic.ColumnModel;
import jtable.basic.IColumn;

/**
 * The tape's one row follows the tape: the live series of its contract, or the interval message
 * when the settings are manual and the tape shows last prices. The live series needs a bid or ask
 * column on the tape.
 */
class TapeTimeSalesTableModelTest
{
	private static TapeModel tapeWithBid(ChartSettings settings)
	{
		TapeModel tape = new TapeModel(settings);
		IColumn<TimeSalesRow, Object, Object, Object> bid = () -> Language.translate(TimeSalesColumns.BID.getNameKey());
		tape.getColumnSet().add(TimeSalesColumns.BID, bid);
		return tape;
	}

	@Test
	void theRowFollowsTheTapesContractAndMode()
	{
		ChartSettings settings = new ChartSettings();
		TapeModel tape = tapeWithBid(settings);
		TapeTimeSalesTableModel rows = new TapeTimeSalesTableModel(new ColumnModel(), new TapeSession(tape, new TapeNavigator()));
		assertEquals(0, rows.getRowCount());

		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		tape.setContract(acme);
		assertEquals(1, rows.getRowCount());
		TimeSalesSeries series = (TimeSalesSeries) rows.getRowAt(0, 0);
		assertSame(acme, series.getContract());

		Instrument2 other = new Instrument2(1002, "OTHER", SecurityType.STK, "SMART", "USD");
		tape.setContract(other);
		assertEquals(1, rows.getRowCount());
		assertSame(other, rows.getRowAt(0, 0).getContract());

		settings.setManual(true);
		tape.setInterval(new RefreshInterval(5));
		tape.setLastPrice(true);
		assertEquals(1, rows.getRowCount());
		assertTrue(rows.getIntervalMessage().contains("5"), rows.getIntervalMessage());
	}

	@Test
	void theLiveSeriesComesBackWhenTheTapeLeavesTheIntervalMessage()
	{
		ChartSettings settings = new ChartSettings();
		TapeModel tape = tapeWithBid(settings);
		TapeTimeSalesTableModel rows = new TapeTimeSalesTableModel(new ColumnModel(), new TapeSession(tape, new TapeNavigator()));
		Instrument2 acme = new Instrument2(1001, "ACME", SecurityType.STK, "SMART", "USD");
		tape.setContract(acme);

		settings.setManual(true);
		tape.setLastPrice(true);
		settings.setManual(false);
		tape.setLastPrice(false);
		assertEquals(1, rows.getRowCount());
		assertSame(acme, ((TimeSalesSeries) rows.getRowAt(0, 0)).getContract());
	}
}
