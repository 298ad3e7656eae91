package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.GraphGroup;

import feature.performance.portfolio.PerformanceSource;
import feature.performance.portfolio.SourceListener;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.awt.BorderLayout;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JPanel;

import ji18n.Language;

import jclient.Instrument2;

import sollerex.BasicPositionIf;

/**
 * The spread analyzer's panel: a dual-expiry chart of a portfolio's performance source, with a
 * status line. It follows the source's events (PortfolioEventListener): a refresh starts the
 * content over at the expiry it had, a reference contract or a beta request is shown in the
 * status line.
 */
public class SpreadAnalyzerPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	private final transient SpreadAnalyzerChartBase<SpreadAnalyzerDualExpiryContent> chart;
	private final transient PerformanceSource source;
	private final JLabel status = new JLabel(" ");
	private final transient PortfolioEventListener listener = new PortfolioEventListener(this);
	private final transient SourceListener sourceListener = event -> listener.onPerformanceEvent(event);
	private transient GraphGroup shownGroup;
	private volatile boolean refreshing;

	public SpreadAnalyzerPanel(PerformanceSource source, SpreadAnalyzerChartBase<SpreadAnalyzerDualExpiryContent> chart) {
		super(new BorderLayout());
		this.source = source;
		this.chart = chart;
		add(chart.getComponent(), BorderLayout.CENTER);
		add(status, BorderLayout.SOUTH);
		source.addListener(sourceListener);
	}

	SpreadAnalyzerDualExpiryContent getCurrentContent() {
		return chart.getContent();
	}

	void setContent(SpreadAnalyzerDualExpiryContent content) {
		chart.setContent(content);
	}

	/** The group whose graphs the panel shows now. */
	public void setShownGroup(GraphGroup group) {
		shownGroup = group;
	}

	public boolean isRefreshing() {
		return refreshing;
	}

	/** Stops following the source; the chart is disposed. */
	public void destroy() {
		source.removeListener(sourceListener);
		chart.dispose();
	}

	/**
	 * @return the group shown, else an empty one of the content's instrument
	 */
	static GraphGroup graphGroupOf(SpreadAnalyzerPanel panel) {
		GraphGroup group = panel.shownGroup;
		if (group == null) {
			Instrument2 instrument = panel.getCurrentContent().getInstrument();
			group = new GraphGroup(new ExpiryGroup(instrument, instrument, Collections.<BasicPositionIf>emptyList(),
					panel.getCurrentContent().getExpiry(), panel.chart.getDomainRangePriceChangePercentage(), null, null, instrument));
		}
		return group;
	}

	static void markRefreshing(SpreadAnalyzerPanel panel) {
		panel.refreshing = true;
		panel.status.setText(Language.get("Refreshing") + "...");
	}

	/** The refresh is over: the status line names the reference contract the profile is drawn against. */
	static void onReferenceSet(SpreadAnalyzerPanel panel) {
		panel.refreshing = false;
		Instrument2 reference = panel.getCurrentContent().getReference();
		panel.status.setText(reference == null ? " " : Language.get("Reference") + ": " + reference.shortDescription());
	}

	/** The profile is weighted by the betas to the reference contract: the content is shown again at once. */
	static void onBetaRequested(SpreadAnalyzerPanel panel) {
		SpreadAnalyzerDualExpiryContent content = panel.getCurrentContent();
		Instrument2 reference = content.getReference();
		panel.status.setText(reference == null ? " " : Language.get("Beta_weighted") + ": " + reference.shortDescription());
		content.setUpdateImmediate(true);
		panel.setContent(content);
	}

	static SpreadAnalyzerChartBase<SpreadAnalyzerDualExpiryContent> chartOf(SpreadAnalyzerPanel panel) {
		return panel.chart;
	}
}
