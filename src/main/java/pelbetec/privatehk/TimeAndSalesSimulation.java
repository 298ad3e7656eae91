/*
 * Feeds made-up ticks to an open Time&Sales request. perform takes the symbol and request id of
 * the first key the request map yields and reads 'contract,type,count' from the user. It then
 * schedules a PortfolioView task through ReportWriter.runLater and hands it this object, so the
 * ticks are produced after perform has returned. That task reaches the private builder through
 * tickMessageOf. The builder returns a text message that wraps an XML ResultSetTick document.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import jclient.ClientApp;

import jutils.StrictDateFormat;
import jutils.DecimalPattern;
import jutils.Log;

import twslaunch.jutils.ReportWriter;

/**
 * Simulate time&sales ticks for the first open Time&Sales frame.
 */
class TimeAndSalesSimulation extends PrivateHotkeyAction {
	
	final SimulationMgr m_rdr;
	TimeAndSalesSimulation(SimulationMgr r,String name) {
		super(name);
		m_rdr = r;
	}

	@Override
	public void perform(ClientApp app, Component comp) {
		int reqId = 0;
		String symbolDescr = null;
		// The keys are symbol strings and each value carries the request id that is used with it.
		Iterator iter = app.timeAndSalesRequests().keys().iterator();
		if (iter.hasNext()) {
			symbolDescr=(String)iter.next();
			reqId=app.timeAndSalesRequests().get(symbolDescr).requestId();
		}
		// An empty request map leaves symbolDescr null, which ends up here.
		if (Log.isEmpty(symbolDescr)) {
			feedback().showMessage("Open Time&Sales frame first");
			return;
		}
		String fxPrmts=promptInput();
		try {
			if (Log.isEmpty(fxPrmts)) {
				feedback().showMessage("Please enter 'Contract (like \"SPY@SMART\"), type (like \"Ask\" or \"Bid\"), number of requests each containing 500 ticks (like \"100\", \"1000\" or \"5000\")'");
				return;
			}
			List<String> prmt = Log.splitToList(fxPrmts, ",");
			if (prmt.size()<3) {
				feedback().showMessage("Please enter 'Contract (like \"SPY@SMART\"), type (like \"Ask\" or \"Bid\"), number of requests each containing 500 ticks (like \"100\", \"1000\" or \"5000\")'");
				return;
			}

			String contract = prmt.get(0);
			String type = prmt.get(1);
			// A non-integer count throws and is only logged by the catch below.
			int nbIt = Integer.parseInt(prmt.get(2));
			
			ReportWriter.runLater("simulation", 100, new PortfolioView(this, nbIt, symbolDescr, reqId, contract, type, app));

		} catch (Exception ex) {
			Log.logException(ex);
		}
	}
	
	/**
	 * Builds one message with nbIt random ticks; an nbIt of zero or less gives an empty Events
	 * element.
	 */
	private String buildTickMessage(String conId,int iterNb,String type,String symbolDescr,int nbIt) {
		StringBuilder msgEventBuff=new StringBuilder();
		// Header fields are split by the character with code 1. The id joins the inputs: conId
		// "SPY@SMART", type "Bid", symbolDescr "S", iterNb 3 give "SPY@SMART;;Bid S;;3;;true".
		msgEventBuff.append("35=W").append((char)1)
			.append("6118=<?xml version=\"1.0\" encoding=\"UTF-8\"?>").append("\n")
			.append("\t").append("<ResultSetTick>").append("\n")
			.append("\t\t").append("<id>").append(conId).append(";;").append(type).append(" ").append(symbolDescr).append(";;"+iterNb+";;").append("true").append("</id>").append("\n")
			.append("\t\t").append("<eoq>").append("true").append("</eoq>").append("\n")
			.append("\t\t").append("<data>").append(symbolDescr).append("</data>").append("\n")
			.append("\t\t").append("<minTick>").append("0.01").append("</minTick>").append("\n")
			.append("\t\t").append("<Events>").append("\n");

		long now=System.currentTimeMillis();
		// The start time is now, minus the default zone's offset at that moment, minus one more
		// minute. With an offset of 3,600,000 ms the start is 3,660,000 ms before now.
		long time=now-TimeZone.getDefault().getOffset(now)-60*1000;
		SimpleDateFormat timeFormat=new StrictDateFormat ("yyyyMMdd-HH:mm:ss",Locale.US);
		DecimalFormat priceFmt = new DecimalPattern("0.00");


		// The base falls in 0–99, and each price is base plus a fraction below 1 shown to two
		// decimals, so a base of 42 gives values like "42.37". Sizes fall in 0–999.
		int base=(int)(100*Math.random());
		for(int i = 0 ;i < nbIt;i++) {

			msgEventBuff
			.append("\t\t\t").append("<Tick>").append("\n")
				.append("\t\t\t\t").append("<time>").append(timeFormat.format(new Long(time))).append("</time>").append("\n")
				.append("\t\t\t\t").append("<price>").append(priceFmt.format(base+Math.random())).append("</price>").append("\n")
				.append("\t\t\t\t").append("<size>").append((int)(1000*Math.random())).append("</size>").append("\n")
				.append("\t\t\t").append("</Tick>").append("\n");
			// Ticks are 10 ms apart, but the format shows whole seconds, so up to 100 consecutive
			// ticks print the same time.
			time+=10;
		}


		msgEventBuff
		.append("\t\t").append("</Events>").append("\n")
		.append("\t").append("</ResultSetTick>").append("\n");
		
		return msgEventBuff.toString();
	}

	/**
	 * Lets {@link PortfolioView} build the tick message of the given simulation.
	 */
	static String tickMessageOf(TimeAndSalesSimulation sim,String conId,int iterNb,String type,String symbolDescr,int nbIt) {
		return sim.buildTickMessage(conId, iterNb, type, symbolDescr, nbIt);
	}

}
