package jclient;

import feature.performance.portfolio.FetchCallbacks;
import feature.spreadanalyzer.FetchDoneListener;
import feature.spreadanalyzer.SpreadAnalysis;

import jalrotor.models.Callback;

/**
 * Fetches the data of a chart's analysis: hands the analysis to the callback once its formula
 * data is there, reports progress to the fetch callbacks and tells the listener when it is done.
 */
public interface ChartFetcher
{
	void requestAnalysis(Callback<SpreadAnalysis> onFormulaDataAvailable, FetchCallbacks callbacks, FetchDoneListener doneListener);
}
