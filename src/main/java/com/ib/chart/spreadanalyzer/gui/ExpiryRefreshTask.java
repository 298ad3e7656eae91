/*
 * Re-picks the expiry after a graph refresh and then hands the content back to the panel.
 * PortfolioEventListener resets the content and posts this task with the expiry captured before
 * that reset. run reads the pricing underlying, its contracts and its expiry range from the
 * panel's graph group. It filters these to a sorted expiry set, then keeps the captured expiry or
 * falls back to the latest filtered one.
 */
package com.ib.chart.spreadanalyzer.gui;

import com.ib.jolt.ref.time.Expiry;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.awt.Color;
import java.util.Set;
import java.util.SortedSet;

import jclient.Instrument2;

import com.ib.chart.spreadanalyzer.ExecutionGuard;

/**
 * Task to be executed on the event dispatch thread in order to refresh the content on the panel for the expiries.
 */
class ExpiryRefreshTask implements Runnable {
	final PortfolioEventListener   listener;
	final Expiry                   expiry;
	final SpreadAnalyzerDualExpiryContent content;

	ExpiryRefreshTask(PortfolioEventListener portfolioEventListener, Expiry originalExpiry,
	                             SpreadAnalyzerDualExpiryContent content) {
		this.listener = portfolioEventListener;
		this.expiry = originalExpiry;
		this.content = content;
	}

	@Override
	public void run() {
		Instrument2 ref = SpreadAnalyzerPanel.graphGroupOf(this.listener.spreadAnalyzerPanel).getPricingUnderlying();
		Set contracts = SpreadAnalyzerPanel.graphGroupOf(this.listener.spreadAnalyzerPanel).getContractsFor(ref);
		String stateProblemMessage = SpreadAnalyzerChartPanel.checkState();
		SortedSet<Expiry> expiries = ExecutionGuard.filterExpiries(contracts,
		    SpreadAnalyzerPanel.graphGroupOf(this.listener.spreadAnalyzerPanel).getExpiryRange(ref),
		    SpreadAnalyzerPanel.graphGroupOf(this.listener.spreadAnalyzerPanel));
		if (stateProblemMessage == null) {
			// The captured expiry stays when nothing was filtered or when the latest filtered
			// expiry is after it. For example, with filtered {E1, E3} a captured E2 stays, while a
			// captured E4 switches to E3 on the next branch.
			if (this.expiry != null && (expiries == null || expiries.isEmpty() || expiries
			    .last().after(this.expiry))) {
				this.content.setExpiry(this.expiry);
			} else if (expiries != null && !expiries.isEmpty()) {
				this.content.setExpiry(expiries.last());
			}
		} else if (this.expiry != null && expiries.isEmpty()) {
			this.content.setExpiry(this.expiry);
		} else if (!expiries.isEmpty()) {
			this.content.setExpiry(expiries.last());
		}
		// The rejected-contract flag and the reference are set before setContent, so the panel
		// gets filled content.
		this.content.setHasRejectedContracts(SpreadAnalyzerPanel.graphGroupOf(this.listener.spreadAnalyzerPanel).hasRejectedContracts());
		this.content.setReference(ref, Color.WHITE, 1, true);
		SpreadAnalyzerPanel.onReferenceSet(this.listener.spreadAnalyzerPanel);
		this.listener.spreadAnalyzerPanel.setContent(this.content);
	}
}
