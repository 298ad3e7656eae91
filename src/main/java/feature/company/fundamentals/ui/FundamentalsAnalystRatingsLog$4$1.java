/*
 * Newswire page content for analyst ratings that cannot be configured and takes its source codes
 * from the owning AnalystRatingsView's data sources.
 */
package feature.company.fundamentals.ui;

import java.util.Iterator;

import feature.rss.newswire.NewswireSource;

import belvalio.NewswirePageContent;

class FundamentalsAnalystRatingsLog$4$1 extends NewswirePageContent
{

    @Override
    public boolean isConfigurable()
    {
        return false;
    }

    @Override
    protected void fillSources()
    {
        boolean compat = HtmlTable.isCompatMode();
        NewswireSource source;
        // In compat mode every source code is added; otherwise the loop stops after the first one.
        for(Iterator iterator = owner.ratingsLog.getDataSources(false).iterator(); iterator.hasNext();){
            source = (NewswireSource)iterator.next();
            getSources().add(source.sourceCode());
            if(!compat) break;
        }

    }

    /**
     * View whose ratingsLog supplies the data sources.
     */
    final AnalystRatingsView owner;

    FundamentalsAnalystRatingsLog$4$1(AnalystRatingsView view)
    {
        owner = view;
        
    }
}
