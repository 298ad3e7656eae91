package feature.rss.styled;

import feature.rss.NewsItem;
import feature.rss.newswire.NewswireSource;

import jutils.Log;

final class CopyrightFilter extends DateFilter {
    final NewswireSource copyrightSource;

    CopyrightFilter(String label, NewswireSource source) {
        super(label);
        copyrightSource = source;
    }
    
    @Override
    public boolean matches(NewsItem item) {
        return getFlags() != null ? item.getProvider() != null && Log.safeEquals(item.getProvider().getName(), copyrightSource.copyright().getName()) :
               Log.safeEquals(item.getProvider().getName(), copyrightSource.copyright().getName());
    }
}
