package belvalio;

import mivalia.ISetting;

/**
 * Settings of the chart legends: whether a legend pops up over the chart.
 */
public class LegendSettings implements ISetting {
	private boolean m_popUpLegend = true;

	public void setPopUpLegend(boolean popUp) { m_popUpLegend = popUp; }
}
