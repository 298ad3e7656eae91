package feature.rss.tabable;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import trader.action.HotkeyMenuAction;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

public class NewsConfigAction extends HotkeyAction {
    /**
     * This is public and mutable. The constructor reads it once, but getTitle reads it on every
     * call.
     */
    public static String titleKey = TagType.NEWS_CONFIGURATION.getKey();
    
    @Override
    public String getTitle() {
        return Language.translate(titleKey);
    }
    
    public NewsConfigAction() {
        super(titleKey, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void takeAction(ClientApp client, Component comp) {
        // The invoking component is ignored, and the page always opens over the main frame. The news
        // configuration is a page of the configuration dialog, opened as the news links open it.
        client.getConfigurations().showConfiguration(client.getMainFrame(), "Information_Tools", "News_Configuration",
                feature.configure.plugins.generic.GenericConfigPanels.NEWS);
    }

    public static HotkeyMenuAction createAction(HotkeyMgr mgr) {
        return new HotkeyMenuAction(mgr, new NewsConfigAction(), TagType.NEWS_CONFIGURATION, IconCatalog.CONFIGURE);
    }
}
