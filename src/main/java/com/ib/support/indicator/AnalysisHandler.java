package com.ib.support.indicator;

/**
 * Receives the analysis chosen in a list of available analyses, by its id.
 */
public interface AnalysisHandler {

   void select(String analysisId);
}
