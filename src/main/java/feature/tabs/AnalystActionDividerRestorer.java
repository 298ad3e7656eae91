/*
 * Restores an analyst action content from a tab's XML element: the region is fixed to US, the
 * period comes from the "period" attribute and the main split pane's divider from
 * "dividerLocation". Both attributes are applied only in the normal flow; otherwise the content
 * gets only its region and is wrapped as is.
 */
package feature.tabs;

import feature.analystaction.AnalystActionContent;
import feature.analystaction.AnalystActionPeriod;
import feature.analystaction.AnalystActionRegion;

import belvalio.AbstractContent;
import belvalio.SplitConfiguration;

import veldaren.SplitPanes;

import jutils.StringUtils;

import mivalia.parser.XmlElement;

class AnalystActionDividerRestorer extends TabContentFactory {
	AnalystActionDividerRestorer(TabSupport tabSupport) {
		super(null);
		owner = tabSupport;
	}

	/**
	 * this capture 'this' of TabSupport
	 */
	final TabSupport owner;

	@Override
	public ContentHolder<AbstractContent> createContent(final XmlElement oContentXml,
			final ContentRequest contentRequest2) {
		AnalystActionContent analystactioncontent = new AnalystActionContent();
		boolean normalFlow = TabSupport.isNormalFlow();
		analystactioncontent.setRegion(AnalystActionRegion.US);
		String periodName = oContentXml.getAttribute("period");
		AnalystActionPeriod analystActionPeriod = AnalystActionPeriod.TODAY;
		if (normalFlow) {
			// today, yesterday and tomorrow match without regard to case; any other text goes to
			// AnalystActionPeriod.findByDate, and if that returns null the error is logged and the
			// period stays TODAY.
			if (!StringUtils.isEmpty(periodName)) {
				if ("today".equalsIgnoreCase(periodName)) {
					analystActionPeriod = AnalystActionPeriod.TODAY;
				} else if ("yesterday".equalsIgnoreCase(periodName)) {
					analystActionPeriod = AnalystActionPeriod.YESTERDAY;
				} else if ("tomorrow".equalsIgnoreCase(periodName)) {
					analystActionPeriod = AnalystActionPeriod.TOMORROW;
				} else {
					AnalystActionPeriod analystactionperiod = AnalystActionPeriod.findByDate(periodName);
					if (analystactionperiod != null) {
						analystActionPeriod = analystactionperiod;
					} else {
						TabSupport.logger().error("Ptabs: Invalid analyst actions period: " + periodName);
					}
				}
			}
			analystactioncontent.setPeriod(analystActionPeriod);
		}
		SplitConfiguration splitconfigration = new SplitConfiguration();
		String dividerText = oContentXml.getAttribute("dividerLocation");
		// The divider defaults to 100 when the attribute is empty; "250" gives 250 for both
		// current and last location, and non-numeric text makes Integer.parseInt throw
		// NumberFormatException out of createContent.
		int dividerLocation = 100;
		if (normalFlow) {
			boolean hasDivider = !StringUtils.isEmpty(dividerText);
			if (hasDivider) {
				dividerLocation = Integer.parseInt(dividerText);
			}
			splitconfigration.setDividerLocation(dividerLocation);
			splitconfigration.setLastDividerLocation(dividerLocation);
			analystactioncontent.setSplitConfiguration(SplitPanes.MAIN, splitconfigration);
		}
		return TabSupport.wrapContent(analystactioncontent);
	}
}
