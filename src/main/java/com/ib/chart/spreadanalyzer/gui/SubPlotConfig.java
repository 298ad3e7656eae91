package com.ib.chart.spreadanalyzer.gui;

import com.ib.chart.spreadanalyzer.gui.SubPlotGUIDef.GraphDef;

import feature.spreadanalyzer.SpreadAnalyzerDualExpiryContent.SubPlot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * One subplot of a spread analyzer chart: its place among the chart's subplots, which of the
 * content's subplots it is, the dataset each of its graphs is drawn from, and its weight (its share
 * of the chart's height).
 */
public class SubPlotConfig {

	private final int index;
	private final SubPlot subPlot;
	private final SortedMap<GraphDef, Integer> graphDefs;
	private final int weight;

	/**
	 * @param graphDefs the dataset id of each graph
	 */
	public SubPlotConfig(int index, SubPlot subPlot, SortedMap<GraphDef, Integer> graphDefs, int weight) {
		this.index = index;
		this.subPlot = subPlot;
		this.graphDefs = Collections.unmodifiableSortedMap(new TreeMap<GraphDef, Integer>(graphDefs));
		this.weight = weight;
	}

	public int getIndex() {
		return index;
	}

	public SubPlot getSubPlot() {
		return subPlot;
	}

	public SortedMap<GraphDef, Integer> getGraphDefs() {
		return graphDefs;
	}

	/** @return the ids of the subplot's datasets, each once, in the order of its graphs */
	public List<Integer> getDatasetIds() {
		List<Integer> ids = new ArrayList<Integer>();
		for (Integer id : graphDefs.values()) {
			if (!ids.contains(id)) {
				ids.add(id);
			}
		}
		return ids;
	}

	/** @return the subplot's share of the chart's height */
	public int getPlotSettings() {
		return weight;
	}
}
