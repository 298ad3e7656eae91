package trader.configuration.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import jclient.ClientApp;

import belvalio.Settings;

import twslaunch.trader.common.ConfigElement;

/**
 * The settings of a menu or toolbar feature that are edited on pages of their own. init keeps the
 * session, lets the subclass set itself up from the settings, then refreshes it as newly created;
 * a subclass adds its pages in addPages, which rebuild calls after dropping the old ones.
 */
public abstract class AbstractMenuToolbarConfiguration {

    private final List<ConfigElement> pages = new ArrayList<ConfigElement>();
    private ClientApp session;

    public void init(ClientApp session, Settings settings) {
        this.session = session;
        setup(session, settings);
        refresh(true);
    }

    public ClientApp getSession() {
        return session;
    }

    /** Custom defaults are off unless a subclass says otherwise. */
    public boolean isCustomDefaultsEnabled() {
        return false;
    }

    public List<ConfigElement> getPages() {
        return Collections.unmodifiableList(pages);
    }

    protected void addPage(ConfigElement page) {
        pages.add(page);
    }

    /** Drops the pages and has the subclass add them again. */
    protected void rebuild() {
        pages.clear();
        addPages();
    }

    public abstract void setup(ClientApp session, Settings settings);

    public abstract void addPages();

    public abstract void refresh(boolean created);

    public abstract String getName();

    public abstract boolean isReadOnly();
}
