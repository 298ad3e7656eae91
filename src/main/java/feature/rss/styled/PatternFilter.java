/*
 * Groups items by provider: an item matches when its provider name equals the link pattern's
 * supplier name. That supplier name is also the label, regardless of tag or flags. Under strict
 * checks, an item with no provider fails to match.
 */
package feature.rss.styled;

import feature.rss.NewsItem;

import belvalio.LinkPattern;

import jutils.Log;

import trader.common.tag.TagType;

/**
 * Filter which groups items by news provider.
 */
public class PatternFilter extends DateFilter {
    private LinkPattern pattern;
    
    public PatternFilter(LinkPattern pattern) {
        super(TagType.NEWS_PROVIDER);
        this.pattern = pattern;
    }
    
    @Override
    public String getLabel() {
        return pattern.getSupplierName();
    }
    
    @Override
    public boolean matches(NewsItem item) {
        return getFlags() != null ? item.getProvider() != null && Log.safeEquals(item.getProvider().getName(), pattern.getSupplierName()) : 
               Log.safeEquals(item.getProvider().getName(), pattern.getSupplierName());
    }
}
