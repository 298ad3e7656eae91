/*
 * Reads six ';'-separated values from the user, in the order ib_High, com_High, com_Open, ib_Open,
 * ib_IV, competingIV, and passes them to WarrantIvSimulator.simulate with the selected
 * instrument's market data. A value that is missing or fails to parse falls back to MAX_VALUE of
 * its type.
 */
package pelbetec.privatehk;

import torlerel.WarrantIvSimulator;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Simulate IB warrant Imp Vol Competitiveness column calculation from ';'-separated values entered by the user.
 */
class WarrantImpVolSimulation extends PrivateHotkeyAction {
	
	final SimulationMgr m_rdr;
	WarrantImpVolSimulation(SimulationMgr r, String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		{
			Instrument2 ec = app.selectionModel().selectedInstrument();
			// The prompt comes before the selection check, so the user is asked for input even
			// when nothing is selected.
			String fxPrmts = promptInput();
			if (ec==null) {
				Log.alert("EC must be selected");
				return;
			}
			// StringTokenizer skips empty fields, so "1;;2" yields only two tokens and 2 lands in
			// com_High.
			StringTokenizer str = new StringTokenizer(fxPrmts,";");
			double ib_High = Double.MAX_VALUE;
			double com_High = Double.MAX_VALUE;
			// The two open values are ints, so an entry like "1.5" fails to parse and they stay at
			// Integer.MAX_VALUE.
			int com_Open = Integer.MAX_VALUE;
			int ib_Open = Integer.MAX_VALUE;
			double ib_IV = Double.MAX_VALUE;
			double competingIV = Double.MAX_VALUE;

			// A token that fails to parse has already been consumed, so the next field reads the
			// token after it: "a;2" leaves ib_High at MAX_VALUE and sets com_High to 2.
			try {
				ib_High = (!str.hasMoreTokens()) ? Double.MAX_VALUE :
					Double.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: IB Iv should be double", ex);
			}
			try {
				com_High = (!str.hasMoreTokens()) ? Double.MAX_VALUE :
					Double.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor's IV should be double", ex);
			}
			try {
				com_Open = (!str.hasMoreTokens()) ? Integer.MAX_VALUE :
					Integer.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor's IV should be double", ex);
			}
			try {
				ib_Open = (!str.hasMoreTokens()) ? Integer.MAX_VALUE :
					Integer.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor's IV should be double", ex);
			}

			try {
				ib_IV = (!str.hasMoreTokens()) ? Double.MAX_VALUE :
					Double.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: IB Iv should be double", ex);
			}
			try {
				competingIV = (!str.hasMoreTokens()) ? Double.MAX_VALUE :
					Double.valueOf(str.nextToken().trim());
			} catch (NumberFormatException ex) {
				Log.error("IB warrant Imp Vol Competitiveness column(dp 10516) simulation failed: Competitor's IV should be double", ex);
			}
			
			// Tokens after the sixth are ignored.
			new WarrantIvSimulator().simulate(ib_High, com_High, com_Open, ib_Open, ib_IV, competingIV, ec.marketData());
		}
	}
}
