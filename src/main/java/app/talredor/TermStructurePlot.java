/*
 * Keeps the context's tooltip flag and domain mode current through its listener and uses them to
 * choose the tooltip threshold.
 */
package app.talredor;

import com.ib.chart.axis.HighlightingAxis;
import com.ib.chart.plot.scroll.ScrollableXYPlot;

import veldaren.wintab.ViewChange;
import veldaren.wintab.ContextListener;

import org.jfree.chart.renderer.xy.XYItemRenderer;

public class TermStructurePlot extends ScrollableXYPlot implements ContextListener {

	private final TermStructureContext<?> owner;
	private TermStructureDomainMode domainMode;
	private boolean showTooltips;

	public TermStructurePlot(TermStructureContext<?> owner, HighlightingAxis domainAxis, HighlightingAxis rangeAxis,
			XYItemRenderer renderer) {
		super(domainAxis, rangeAxis, renderer);

		this.owner = owner;

		setDomainGridlinesVisible(false);
		// The domain crosshair snaps to data points.
		setDomainCrosshairLockedOnData(true);
		getHighlighter().setAddSeriesSuffix(false);

		domainMode = ((TermStructureContent) owner.getContent()).getDomainMode();
		showTooltips = ((TermStructureContent) owner.getContent()).isTooltip();
		this.owner.addListener(this);
	}

	@Override
	public void destroy() {
		// The listener is removed before the superclass tears the plot down.
		owner.removeListener(this);
		super.destroy();
	}

	@Override // ScrollableXYPlot
	protected double getTooltipThreshold() {
		// With tooltips on in DAYS mode the threshold is raised to Double.MAX_VALUE; in any other
		// case the superclass value applies.
		return (showTooltips && (domainMode == TermStructureDomainMode.DAYS))
				? Double.MAX_VALUE : super.getTooltipThreshold();
	}

	@Override
	public void onEvent(ViewChange event) {
		if (event == TermStructureContext.TOOLTIPS_CHANGED) {
			// The flag is re-read from the content, since this event is only a marker.
			showTooltips = ((TermStructureContent) owner.getContent()).isTooltip();
		} else if (event instanceof TermStructureDomainMode) {
			domainMode = (TermStructureDomainMode) event;
		}
	}

}
