package com.ib.chart.spreadanalyzer.gui;

import java.util.Map;
import java.util.WeakHashMap;

import belvalio.WindowGroup;

/**
 * Hands out one controller a window group, so that the charts of a group share their domain range;
 * all of them use the class's single pricescan business instance.
 */
class SpreadAnalyzerControllerFactory {

	private final Map<WindowGroup, SpreadAnalyzerControllerApi> controllers = new WeakHashMap<WindowGroup, SpreadAnalyzerControllerApi>();

	synchronized SpreadAnalyzerControllerApi getController(WindowGroup windowGroup) {
		SpreadAnalyzerControllerApi controller = controllers.get(windowGroup);
		if (controller == null) {
			controller = new SpreadAnalyzerController(SpreadAnalyzerController.getBusiness(), windowGroup);
			controllers.put(windowGroup, controller);
		}
		return controller;
	}
}
