/*
 * Turns a graph group's price scan into chart series once a callback delivers the underlying
 * price. Each entry fills one list of series, maps every scan point's x through the chart's
 * coordinate conversion, and colours the list by its expiry group. Several entries share one
 * pending counter. The entry that brings it to zero applies the chart bounds, so bounds are set
 * once after all groups have reported.
 */
package com.ib.chart.spreadanalyzer.gui;

import feature.spreadanalyzer.SpreadAnalyzerContent$DataType;
import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent;

import java.awt.geom.Point2D;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import org.jfree.data.xy.XYSeries;

import calvarel.ia.PriceScanIf;
import calvarel.ia.TheoreticalPriceSet.UnderDomainType;

import jalrotor.models.Callback;

import com.ib.chart.spreadanalyzer.business.ExpiryGroup;
import com.ib.chart.spreadanalyzer.business.GraphGroup;

/**
 * Builds the series of a graph group once the underlying price is known.
 */
class GraphEntry implements Callback<Double> {
	final SpreadAnalyzerChartBase chart;

	final GraphGroup									spreadCalc;
	final UnderDomainType			underDomainType;
	/**
	 * Average price passed as the last argument of computeCoordinate for every point; it is also
	 * used for the bounds when the callback price is null.
	 */
	final double                                     underlyingPrice;
	final List                                       points;
	final ExpiryGroup contractSource;
	final SpreadAnalyzerDualExpiryContent       content;
	/**
	 * Shared by all entries of one refresh. For example, three entries start it at 3, and only the
	 * third to finish, reaching 0, applies the bounds.
	 */
	final AtomicInteger                              pendingCount;

	GraphEntry(SpreadAnalyzerChartBase chart, GraphGroup calc, UnderDomainType domainType, double avgPrice, List series,
	           ExpiryGroup expiryGroup, AtomicInteger pendingCount, SpreadAnalyzerDualExpiryContent content) {
		this.chart = chart;
		this.spreadCalc = calc;
		this.underDomainType = domainType;
		this.underlyingPrice = avgPrice;
		this.points = series;
		this.contractSource = expiryGroup;
		this.pendingCount = pendingCount;
		this.content = content;
	}

	/**
	 * Builds one series per data type from the price scan and maps each point's x through the
	 * chart. A null underlying price builds no series but still decrements the shared pending count.
	 */
	@Override
	public void execute(Double underPrice) {
		String stateProblemMessage = SpreadAnalyzerChartPanel.checkState();
		if (underPrice != null) {
			boolean interrupted = false;
			NEXT_TYPE: for (SpreadAnalyzerContent$DataType dataType : SpreadAnalyzerContent$DataType.values()) {
				// A null scan for a data type adds no series for that type.
				PriceScanIf psi = dataType.scan(this.spreadCalc.getPriceScan());
				XYSeries series = new XYSeries(this.spreadCalc.getUnderlying().getName() + "/" + dataType + "/ex:"
						+ this.spreadCalc.getExpiry());
				if (stateProblemMessage != null) {
					interrupted = true;
					break NEXT_TYPE;
				}
				if (stateProblemMessage == null) {
					if (psi != null) {
						for (int i = 0; i < psi.size(); i++) {
							Point2D.Double origPoint = psi.get(i);
							if (stateProblemMessage != null) break NEXT_TYPE;
							if (stateProblemMessage == null) {
								// Null points are skipped and add no value.
								if (origPoint != null) {
									double transformedX = this.chart.computeCoordinate(underPrice, this.underDomainType,
									    origPoint.getX(), this.underlyingPrice);
									// PnL points are only kept on the positive side of the domain
									if (stateProblemMessage != null || //
									        (stateProblemMessage == null && !SpreadAnalyzerContent$DataType.PnL.equals(dataType))
									        || (stateProblemMessage == null
									        && SpreadAnalyzerContent$DataType.PnL.equals(dataType) && transformedX > 0)) {
										series.add(transformedX, origPoint.getY());
									}
								}
							}
							if (stateProblemMessage != null) break;
						}
						// The series is added even when no point survived, for example a PnL scan
						// whose points all map to x <= 0.
						SpreadAnalyzerChartBase.addSeriesOf(this.chart, this.points, dataType, series);
					}
				}
			}
			// A state problem breaks out of the loop before colouring, so the list is left
			// uncoloured.
			if (!interrupted) {
				SpreadAnalyzerChartBase.setColorOf(this.chart, this.points, this.chart.colorFor(this.contractSource));
			}
			// With a state problem the bounds are applied without a decrement, so the shared count
			// stays unchanged.
			if (stateProblemMessage != null || this.pendingCount.decrementAndGet() == 0) {
				SpreadAnalyzerChartBase.applyBoundsOf(this.chart, this.content, underPrice);
			}
		} else if (this.pendingCount.decrementAndGet() == 0) {
			SpreadAnalyzerChartBase.applyBoundsOf(this.chart, this.content, this.underlyingPrice);
		}
	}
}
