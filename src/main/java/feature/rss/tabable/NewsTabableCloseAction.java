/*
 * Hotkey action that closes the NewsContentPanel enclosing the invoking component, found with
 * findAncestor. createAction wraps it in a menu action with the CLOSE_NEWS tag and the close icon.
 */
package feature.rss.tabable;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;
import pelbetec.HotkeyMgr;

import ji18n.Language;

import jutils.Log;

import trader.action.HotkeyMenuAction;
import trader.common.IconCatalog;
import trader.common.tag.TagType;

public class NewsTabableCloseAction extends HotkeyAction {
    private static final long serialVersionUID = 1L;
    public static String titleKey = TagType.CLOSE_NEWS.getKey();
    
    @Override
    public String getTitle() {
        return Language.translate(titleKey);
    }
    
    public NewsTabableCloseAction() {
        super(titleKey, ApplicationMode.FINANCIAL_DATA);
    }

    @Override
    public void takeAction(ClientApp client, Component window) throws HotkeyException {
        int state = NewsTabableBase.getState();
        NewsContentPanel newsTabable = (NewsContentPanel)findAncestor(NewsContentPanel.class, window);
        // With state zero, a found panel is closed and the method returns, so only a failed lookup
        // reaches the error log. With a non-zero state, close is called on the lookup result and
        // the error line is logged afterwards as well.
        if (state != 0 || newsTabable != null) {
            newsTabable.close();
            if (state == 0)
                return;
        }
        Log.error("can't locate NewsContentPanel implementer");
    }

    public static HotkeyMenuAction createAction(HotkeyMgr mgr) {
        return new HotkeyMenuAction(mgr, new NewsTabableCloseAction(), TagType.CLOSE_NEWS, IconCatalog.CLOSE);
    }
}
