package feature.company.fundamentals.ui;

import feature.rss.research.ResearchType;

/**
 * The footer format of the overview page: it names the sources of the overview data.
 */
class OverviewSource extends ResearchType {

    OverviewSource() {
        super("OVERVIEW");
    }
}
