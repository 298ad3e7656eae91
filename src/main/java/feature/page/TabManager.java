/*
 * Finds, creates and opens tab windows for accounts and desktops. Each selection method builds a
 * TabSelector from the registry windows that pass the main or the unowned filter. It then tries
 * candidates in a fixed order, ending with creating a tab on the account's desktop or opening a
 * new MainWindow. Transfer checks and transfer targets are worked out against the AOM desktop,
 * using TabOnDesktopFilter to list the tabs already on it. A static guard array, set when the
 * class loads, gates most of the fallback steps; every value these classes assign to it is a
 * non-null array.
 */
package feature.page;

import feature.desktop.AccountData;
import feature.desktop.DesktopHelper;
import feature.desktop.DesktopPlacement;
import feature.desktop.DesktopType;
import feature.desktop.OpenWindowRequest;
import feature.group.GroupableOwner;
import feature.tabs.ContentTable;

import java.awt.Dimension;
import java.util.List;

import javax.swing.JComponent;

import jclient.BladeTab;
import jclient.ClientApp;
import jclient.DesktopWindow;
import jclient.MainWindow;

import pelbetec.selection.SelectionUtil;

import belvalio.BladeTabsType;
import belvalio.WindowGroup;

import jutils.Log;

import trader.common.FactoryOptions;
import trader.common.SelectionFilter;
import trader.common.StatusInfo;
import trader.common.factory.WindowFactory;
import trader.common.tag.TagType;
import trader.tab.TabEvent;

public class TabManager extends WindowFactory {
    /**
     * Size given to every MainWindow that openWindow creates: 800 by 600.
     */
    public static final Dimension defaultSize;
    private static SelectionFilter mainFilter;
    private static SelectionFilter unownedFilter;
    /**
     * Shared with the filters and TabSelector, which read it on every call.
     */
    private static int[] guard;

    static {
        final int[] initialGuard = new int[3];
        defaultSize = new Dimension(800, 600);
        TabManager.setGuard(initialGuard);
        TabManager.mainFilter = new MainWindowFilter();
        TabManager.unownedFilter = new UnownedTabFilter();
    }

    public TabManager() {
        super(new FactoryOptions(1));
    }

    /**
     * Needs a StatusInfo from the window registry; without one it alerts the user over the main
     * frame and returns null. A new window gets the default size, is placed by the selection's
     * target and is then shown.
     */
    public MainWindow openWindow(final SelectionUtil selection) {
        final int[] guard = getGuard();
        final StatusInfo s = this.getContext().getWindowSupport().getWindowRegistry().getStatusInfo();
        if (guard != null) {
            if (s != null) {
                final MainWindow w = new MainWindow(this.getContext(), s);
                w.setSize(TabManager.defaultSize);
                selection.getTarget().placeWindow(w, true);
                w.setVisible(true);
                return w;
            }
            Log.alert(ClientApp.getMainFrame(), TagType.NO_STATUS_MESSAGE.text());
        }
        return null;
    }

    /**
     * Tries candidates in this order and keeps the first non-null one. The first candidate is the
     * active primary tab, or the first preferred tab if the account does not prefer active tabs.
     * Then come an active secondary tab, the first inactive preferred tab, and a new tab if the
     * desktop can create one. After that come the first preferred tab, the highest-ranked tab of
     * either list and, last, a new main window. Example: an account that prefers active tabs and
     * has a single inactive tab gets that tab from selectFirstInactive.
     */
    public TabEvent selectTab(final AccountData accountData, final boolean unownedOnly, final TabEvent... array) {
        final int[] guard = getGuard();
        final TabSelector selector = this.createSelector(accountData, unownedOnly, array);
        TabEvent tab;
        if (accountData.prefersActiveTab()) {
            tab = selector.selectPrimary();
        } else {
            tab = selector.getFirstPreferred();
        }
        TabEvent result = tab;
        if (guard != null) {
            if (result == null) {
                tab = selector.selectSecondary();
            }
            result = tab;
        }
        if (guard != null) {
            if (result == null) {
                tab = selector.selectFirstInactive();
            }
            result = tab;
        }
        if (guard != null) {
            if (result == null && accountData.getDesktop().canCreateTab()) {
                tab = this.createTab(accountData, accountData.getDesktop());
            }
            result = tab;
        }
        if (guard != null) {
            if (result == null) {
                tab = selector.getFirstPreferred();
            }
            result = tab;
        }
        if (guard != null) {
            if (result == null) {
                tab = selector.selectBest(new TabEvent[0]);
            }
            result = tab;
        }
        if (guard != null) {
            if (result == null) {
                tab = this.openWindow(SelectionUtil.DEFAULT);
            }
            result = tab;
        }
        if (guard == null) {
            Log.touch(new Log[5]);
        }
        return result;
    }

    private TabEvent createTab(final AccountData accountData, final ContentTable desktop) {
        // The request is placed as a tab. Its window group comes from the account when the account
        // is a GroupableOwner, and is GROUP_UNKNOWN otherwise.
        final OpenWindowRequest section = new TabCreationSection(this, accountData, desktop);
        final int[] guard = getGuard();
        section.setPlacement(DesktopPlacement.TAB);
        WindowGroup group;
        if (guard != null) {
            if (!(accountData instanceof GroupableOwner)) {
                group = WindowGroup.GROUP_UNKNOWN;
            } else {
                group = ((GroupableOwner) accountData).getGroup();
            }
        } else {
            group = ((GroupableOwner) accountData).getGroup();
        }
        return this.openWindow(new SelectionUtil(group, section));
    }

    /**
     * Returns true if an active primary or secondary tab exists or the desktop can create a tab.
     * Failing both, it returns true only if any preferred tab exists. A null account gives false.
     */
    public boolean hasAvailableTab(final AccountData accountData, final TabEvent... array) {
        final int[] guard = getGuard();
        if (accountData == null) {
            return false;
        }
        final TabSelector selector = this.createSelector(accountData, array);
        TabEvent tab = selector.selectPrimary();
        if (guard != null) {
            if (tab != null) {
                return true;
            }
            tab = selector.selectSecondary();
        }
        if (tab == null) {
            boolean canCreate = accountData.getDesktop().canCreateTab();
            if (guard != null) {
                if (!canCreate) {
                    return selector.getFirstPreferred() != null;
                }
                canCreate = true;
            }
            return canCreate;
        }
        return true;
    }

    /**
     * A desktop accepts a tab if it can create a new one or already holds at least one main tab
     * other than the given one. A null desktop gives false.
     */
    private boolean desktopAccepts(final ContentTable desktop, final TabEvent tab) {
        final int[] guard = getGuard();
        if (guard != null) {
            if (desktop == null) {
                return false;
            }
        }
        int count = desktop.canCreateTab() ? 1 : 0;
        if (guard != null) {
            if (count != 0) {
                return true;
            }
            count = this.listEligibleTabs(desktop, tab).size();
        }
        if (guard != null) {
            count = count > 0 ? 1 : 0;
        }
        return count != 0;
    }

    public boolean isEligible(final DesktopWindow r) {
        if (r == null) {
            return false;
        }
        return TabManager.mainFilter.accept(r);
    }

    public TabEvent selectDefaultTab(final TabEvent... array) {
        return this.selectAnyTab(false, array);
    }

    /**
     * Returns the highest-ranked tab, taken from the preferred list first and then the fallback
     * list; if no window passes the filter, it opens a new main window.
     */
    public TabEvent selectAnyTab(final boolean unownedOnly, final TabEvent... array) {
        TabEvent tab = this.createSelector(null, unownedOnly, array).selectBest(new TabEvent[0]);
        final int[] guard = TabManager.getGuard();
        if (guard != null) {
            if (tab == null) {
                tab = this.openWindow(SelectionUtil.DEFAULT);
            }
        }
        return tab;
    }

    /**
     * A null tab is checked against the AOM desktop. A tab already on an AOM desktop returns
     * false. Otherwise an AOM desktop must exist and accept the tab.
     */
    public boolean canTransfer(final TabEvent tab) {
        final int[] guard = getGuard();
        ContentTable desktop;
        if (guard != null) {
            if (tab == null) {
                desktop = DesktopHelper.findDesktop(DesktopType.AOM);
                return desktop == null ? false : this.desktopAccepts(desktop, tab);
            }
        }
        desktop = tab.getDesktop();
        if (guard != null) {
            DesktopType type;
            if (desktop != null) {
                type = tab.getDesktop().getSettings().getType();
                if (type == DesktopType.AOM) {
                    return false;
                }
                type = DesktopType.AOM;
            } else {
                type = DesktopType.AOM;
            }
            desktop = DesktopHelper.findDesktop(type);
        }
        return desktop == null ? false : this.desktopAccepts(desktop, tab);
    }

    /**
     * Returns a new tab when the AOM desktop can create one, and otherwise the first other main
     * tab already on it. If the AOM desktop or such a tab is missing, it logs an error and opens a
     * new main window.
     */
    public TabEvent findTransferTarget(final TabEvent tab) {
        final ContentTable desktop = DesktopHelper.findDesktop(DesktopType.AOM);
        final int[] guard = getGuard();
        if (guard != null) {
            if (desktop == null) {
                Log.error("Missing aom desktop on transfer attempt");
                return this.openWindow(SelectionUtil.DEFAULT);
            }
        }
        if (desktop.canCreateTab()) {
            return this.createTab(desktop.getAccountData(), desktop);
        }
        final List<DesktopWindow> eligible = this.listEligibleTabs(desktop, tab);
        Object result = eligible;
        if (guard != null) {
            if (eligible.size() == 0) {
                Log.error("Aom desktop is not valid for transfer!");
                return this.openWindow(SelectionUtil.DEFAULT);
            }
            result = eligible.get(0);
        }
        return (TabEvent) result;
    }

    /**
     * Lists the main tabs on the given desktop, leaving out the given tab.
     */
    private List<DesktopWindow> listEligibleTabs(final ContentTable desktop, final TabEvent tab) {
        return this.getContext().getWindowSupport().getWindowRegistry().findWindows(new TabOnDesktopFilter(this, tab, desktop));
    }

    /**
     * Tries the active primary tab first. With a non-null blade tab it then tries an active
     * secondary tab and the first preferred tab. Last comes the highest-ranked preferred tab,
     * which can still be null.
     */
    public TabEvent selectTabFor(final BladeTab bladeTab, final TabEvent... array) {
        final TabSelector selector = this.createSelector(bladeTab, array);
        final int[] guard = getGuard();
        TabEvent tab = selector.selectPrimary();
        if (guard != null) {
            if (tab == null && bladeTab != null) {
                tab = selector.selectSecondary();
            }
        }
        if (guard != null) {
            if (tab == null && bladeTab != null) {
                tab = selector.getFirstPreferred();
            }
        }
        if (guard != null) {
            if (tab == null) {
                tab = selector.selectPreferred();
            }
        }
        return tab;
    }

    public TabEvent selectFirstTab() {
        // Uses no host and no exclusions, and never opens a window; the result is null when no
        // main tab exists.
        return this.createSelector(null, new TabEvent[0]).selectBest(new TabEvent[0]);
    }

    public static void showWindow(final MainWindow w) {
        w.addBladeTabs(BladeTabsType.MAINWIN);
        w.showTabs();
    }

    /**
     * A window without main-window blade tabs is left unchanged. Others have their tabs cleared
     * and their selection removed before the refresh.
     */
    public static void refreshWindow(final MainWindow w) {
        final int[] guard = getGuard();
        if (guard != null) {
            if (!w.hasBladeTabs(BladeTabsType.MAINWIN)) {
                return;
            }
            w.clearTabs();
            w.setSelectedComponent((JComponent) null);
        }
        w.refreshTabs();
    }

    private TabSelector createSelector(final AccountData accountData, final TabEvent... array) {
        return this.createSelector(accountData, false, array);
    }

    private TabSelector createSelector(final AccountData accountData, final boolean unownedOnly, final TabEvent... array) {
        // With unownedOnly set, windows must also have no owner tab.
        return new TabSelector(accountData, this.getContext().getWindowSupport().getWindowRegistry().findWindows(unownedOnly ? TabManager.unownedFilter : TabManager.mainFilter), array);
    }

    @Override
    public String getName() {
        return "MainFrame";
    }

    @Override
    public void onStateChanged(final int n, final boolean b) {
    }

    static SelectionFilter getMainFilter() {
        return TabManager.mainFilter;
    }

    public static void setGuard(final int[] guard) {
        TabManager.guard = guard;
    }

    public static int[] getGuard() {
        return TabManager.guard;
    }
}
