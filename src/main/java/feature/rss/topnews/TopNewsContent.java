package feature.rss.topnews;

import belvalio.AbstractContent;
import belvalio.ContentCopySettings;

import trader.tab.TabEvent;
import trader.tab.Tabable;

/**
 * Settings of a top news page: the region whose top stories it shows and the provider that
 * supplies them. The page is restored from these settings alone.
 */
public class TopNewsContent extends AbstractContent {
    private int regionConid;
    private String provider;

    public int getRegionConid() {
        return regionConid;
    }

    public void setRegionConid(int regionConid) {
        this.regionConid = regionConid;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    @Override
    public void restoreTabState(int flags, TabEvent event) {
    }

    @Override
    public void restoreState(Tabable tab) {
    }

    /**
     * Back to no region (conid 0) and the default provider.
     */
    @Override
    public void initContent() {
        regionConid = 0;
        provider = null;
    }

    /**
     * The user may pick another region while none is set.
     */
    @Override
    public boolean isCustomizable() {
        return regionConid == 0;
    }

    @Override
    public ContentCopySettings getCopySettings() {
        return ContentCopySettings.of(getAppSettings());
    }
}
