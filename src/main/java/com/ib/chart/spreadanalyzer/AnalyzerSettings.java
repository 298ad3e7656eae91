package com.ib.chart.spreadanalyzer;

/**
 * The settings of the option strategy analyzer that a spread analyzer state was built with. A state
 * carries them on to the states built from it (ExpiryGroup, GraphGroup).
 */
public class AnalyzerSettings
{
}
