/*
 * Holds the current gradient type, which starts as backend-driven, and delegates the creation of
 * row metrics, dot indicators and color scales to it, using a fixed row count of four. Changing
 * the type resets the shared renderer and, once the application is initialized, refreshes the
 * gradients of every window from SidecarScannerWindows.all().
 */
package scanner.sidecar.gradient;

import jclient.ClientApp;
import jtable.basic.IRowsMetrics;
import jtable.basic.MetricValues;
import jtable.basic.Metric;
import scanner.sidecar.MosaicScannerPage;
import scanner.sidecar.SidecarScannerWindow;
import trader.qx.SidecarScannerWindows;

public class GradientSettings {

	private GradientConfiguration$Type type;
	
	public GradientSettings() {
		this.type = GradientConfiguration$Type.BACKEND_DRIVEN;
	}

	public MetricValues createRowMetrics(MosaicScannerPage scanPanel) {
		return type.createRowMetrics(scanPanel, this.getRowCount());
	}

	public ColorDot createGradientIndicator() {
		return type.createGradientIndicator();
	}

	public ColorScale createGradientColors(
		IRowsMetrics.MetricRange range, MetricValues instrument2, Metric metric) {
		return type.createGradientIndicatorColors(instrument2.metricsFor(metric, range));
	}
	
	public int getRowCount() {
		return 4;
	}

	public void setType(GradientConfiguration$Type type) {
		this.type = type;
		GradientIndicatorColumn.getRenderer().reset();
		if (ClientApp.isInitialized()) {
			for (Object window : SidecarScannerWindows.all()) {
				((SidecarScannerWindow) window).refreshGradients();
			}
		}
	}
}
