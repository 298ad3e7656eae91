package com.ib.chart.spreadanalyzer.gui;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

import belvalio.WindowGroup;

/**
 * Hands out one controller a window group, so that the charts of a group share their domain range;
 * all of them use the class's single pricescan business instance.
 */
class SpreadAnalyzerControllerFactory {

	private final Map<WindowGroup, WeakReference<SpreadAnalyzerControllerApi>> controllers = new WeakHashMap<WindowGroup, WeakReference<SpreadAnalyzerControllerApi>>();

	synchronized SpreadAnalyzerControllerApi getController(WindowGroup windowGroup) {
		WeakReference<SpreadAnalyzerControllerApi> ref = controllers.get(windowGroup);
		SpreadAnalyzerControllerApi controller = ref == null ? null : ref.get();
		if (controller == null) {
			controller = new SpreadAnalyzerController(SpreadAnalyzerController.getBusiness(), windowGroup);
			controllers.put(windowGroup, new WeakReference<SpreadAnalyzerControllerApi>(controller));
		}
		return controller;
	}
}
