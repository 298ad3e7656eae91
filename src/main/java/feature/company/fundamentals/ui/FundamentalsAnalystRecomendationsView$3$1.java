/*
 * Newswire page content for analyst recommendations that cannot be configured and fills its
 * sources from the owning view's recommendations data sources.
 */
package feature.company.fundamentals.ui;

import feature.rss.newswire.NewswireSource;

import belvalio.NewswirePageContent;

class FundamentalsAnalystRecomendationsView$3$1 extends NewswirePageContent
{

    @Override
    public boolean isConfigurable()
    {
        return false;
    }

    @Override
    protected void fillSources()
    {
        final boolean compat = HtmlTable.isNotCompatMode();
        for(NewswireSource source : owner.recommendationsView.getDataSources(false))
        {
            getSources().add(source.sourceCode());
            // When HtmlTable.isNotCompatMode() is true, only the first source's code is added
            // before returning.
            if(compat) return;
        }

    }

    final AnalystRecommendationsView owner;

    FundamentalsAnalystRecomendationsView$3$1(AnalystRecommendationsView view)
    {
        owner = view;
    }
}
