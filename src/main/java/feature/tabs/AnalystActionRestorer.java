/*
 * Restores an analyst action content from a tab's XML element, with the region fixed to US and the
 * period read from the "period" attribute. The main split pane always gets a fixed divider instead
 * of one read from the XML.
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

class AnalystActionRestorer extends TabContentFactory {
    AnalystActionRestorer(TabSupport tabSupport) {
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
        // In the bypass flow the period attribute is ignored and no period is set on the content.
        boolean bypass = TabSupport.isBypassFlow();
        AnalystActionContent analystactioncontent = new AnalystActionContent();
        analystactioncontent.setRegion(AnalystActionRegion.US);
        String periodName = oContentXml.getAttribute("period");
        AnalystActionPeriod analystActionPeriod = AnalystActionPeriod.TODAY;
        if (!bypass) {
            // An empty attribute keeps TODAY; the three keywords match without regard to case,
            // other text is resolved by AnalystActionPeriod.findByDate, and a null result is
            // logged while TODAY is kept.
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
        // The divider is never read from XML: location 100 and last location 101 are set in either
        // flow.
        splitconfigration.setDividerLocation(100);
        splitconfigration.setLastDividerLocation(101);
        analystactioncontent.setSplitConfiguration(SplitPanes.MAIN, splitconfigration);
        return TabSupport.wrapContent(analystactioncontent);
    }
}
