package feature.analystaction;

import belvalio.SavedWindowContent;
import belvalio.SplitConfiguration;

/**
 * The saved content of an analyst actions page: the region, the day shown and the split of the
 * page. The page is opened by its own action, so there is no tab state to restore and a copied
 * page does not copy it.
 */
public class AnalystActionContent extends SavedWindowContent {

	private AnalystActionRegion m_region = AnalystActionRegion.US;
	private AnalystActionPeriod m_period = AnalystActionPeriod.TODAY;

	public AnalystActionRegion getRegion() {
		return m_region;
	}

	public void setRegion(AnalystActionRegion region) {
		m_region = region;
	}

	public AnalystActionPeriod getPeriod() {
		return m_period;
	}

	public void setPeriod(AnalystActionPeriod period) {
		m_period = period;
	}

	/** Keeps the split's configuration under its key, as saveSplit does. */
	public void setSplitConfiguration(String split, SplitConfiguration configuration) {
		putExtendedConfiguration(split, configuration);
	}
}
