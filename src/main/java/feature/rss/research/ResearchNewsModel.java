package feature.rss.research;

import feature.rss.newswire.NewsTableModel;

/**
 * The table of a research news page: its items come from research providers and carry no
 * sentiment score.
 */
public class ResearchNewsModel extends NewsTableModel {
    private static final long serialVersionUID = 1L;
}
