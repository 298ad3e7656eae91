/*
 * Splits a list of windows into preferred tabs, which belong to the host account, and fallback
 * tabs, skipping any excluded tabs. TabManager's selection queries are then answered from those
 * lists. Queries read the preferred tabs in registry order. selectPrimary and selectSecondary want
 * an active tab whose window state is primary or secondary, and selectFirstInactive wants the
 * first tab that is not active. selectBest wants the highest rank and falls back to the fallback
 * list only when there are no preferred tabs at all. Each query reads TabManager's guard again;
 * while it is set, the loops scan every entry.
 */
package feature.page;

import feature.desktop.AccountData;
import feature.desktop.DesktopHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import jclient.DesktopWindow;

import jutils.Log;

import trader.tab.TabEvent;

class TabSelector {
    private final AccountData host;
    private final List<TabEvent> preferredTabs;
    private final List<TabEvent> fallbackTabs;

    /**
     * A null or empty excluded array skips nothing. Each window is cast to TabEvent, which holds
     * because both filters accept only TabEvents.
     */
    TabSelector(final AccountData host, final List<DesktopWindow> windows, final TabEvent[] excluded) {
        this.preferredTabs = new ArrayList<TabEvent>();
        this.fallbackTabs = new ArrayList<TabEvent>();
        final int[] guard = TabManager.getGuard();
        this.host = host;
        int[] guard2 = guard;
        TabEvent[] tabArray = excluded;
        List<TabEvent> excludedList;
        resolve:
        {
            if (guard2 != null) {
                if (tabArray == null) {
                    excludedList = Collections.emptyList();
                    break resolve;
                }
                tabArray = excluded;
            }
            if (guard2 != null) {
                if (tabArray.length == 0) {
                    excludedList = Collections.emptyList();
                } else {
                    tabArray = excluded;
                    excludedList = Arrays.asList(tabArray);
                }
            } else {
                excludedList = Arrays.asList(tabArray);
            }
        }
        final List<TabEvent> skipped = excludedList;
        for (final DesktopWindow window : windows) {
            // List.contains matches excluded tabs with equals.
            if (!skipped.contains(window)) {
                this.register((TabEvent) window);
            }
            if (guard2 == null) {
                break;
            }
        }
        // When a Log instance exists, the guard is replaced with a new two-element array, so it
        // stays non-null.
        if (Log.getInstance() != null) {
            TabManager.setGuard(new int[2]);
        }
    }

    /**
     * Returns the first preferred tab that is both active and primary in its window state, or null
     * if there is none.
     */
    TabEvent selectPrimary() {
        final int[] guard = TabManager.getGuard();
        for (final TabEvent tab : this.preferredTabs) {
            boolean matches = tab.isTabActive();
            int[] loopGuard = guard;
            check:
            {
                TabEvent found;
                if (loopGuard != null) {
                    if (!matches) {
                        break check;
                    }
                    found = tab;
                    if (loopGuard == null) {
                        return found;
                    }
                    matches = found.getWindowState().isPrimary();
                }
                if (matches) {
                    found = tab;
                    return found;
                }
            }
            if (loopGuard == null) {
                break;
            }
        }
        return null;
    }

    /**
     * Same scan as selectPrimary, but for a secondary window state.
     */
    TabEvent selectSecondary() {
        final int[] guard = TabManager.getGuard();
        for (final TabEvent tab : this.preferredTabs) {
            boolean matches = tab.isTabActive();
            int[] loopGuard = guard;
            check:
            {
                TabEvent found;
                if (loopGuard != null) {
                    if (!matches) {
                        break check;
                    }
                    found = tab;
                    if (loopGuard == null) {
                        return found;
                    }
                    matches = found.getWindowState().isSecondary();
                }
                if (matches) {
                    found = tab;
                    return found;
                }
            }
            if (loopGuard == null) {
                break;
            }
        }
        return null;
    }

    /**
     * Returns null for an empty preferred list and otherwise the entry at index 0.
     */
    TabEvent getFirstPreferred() {
        final int[] guard = TabManager.getGuard();
        Object first = this.preferredTabs;
        if (guard != null) {
            if (((List) first).size() <= 0) {
                return null;
            }
            first = this.preferredTabs.get(0);
        }
        return (TabEvent) first;
    }

    /**
     * Returns the first preferred tab that is not active, or null if every preferred tab is
     * active.
     */
    TabEvent selectFirstInactive() {
        final int[] guard = TabManager.getGuard();
        for (final TabEvent tab : this.preferredTabs) {
            TabEvent found = tab;
            int[] loopGuard = guard;
            if (loopGuard == null) {
                return found;
            }
            loopGuard = guard;
            if (loopGuard != null) {
                if (!found.isTabActive()) {
                    found = tab;
                    return found;
                }
            }
            if (loopGuard == null) {
                return null;
            }
        }
        return null;
    }

    public TabEvent selectPreferred() {
        return this.selectHighestRanked(this.preferredTabs);
    }

    /**
     * The fallback list is used only when the preferred list gives null, which happens only when
     * it is empty. Example: no preferred tabs and fallback ranks 2 and 5 give the rank-5 tab.
     */
    public TabEvent selectBest(final TabEvent... array) {
        final int[] guard = TabManager.getGuard();
        TabEvent best = this.selectHighestRanked(this.preferredTabs);
        int[] guard2 = guard;
        TabEvent result = best;
        if (guard2 != null) {
            if (result == null) {
                best = this.selectHighestRanked(this.fallbackTabs);
            }
            result = best;
        }
        return result;
    }

    /**
     * Tabs that DesktopHelper.belongsTo matches to the host go to the preferred list, and all
     * others go to the fallback list; while the guard is null, nothing is added.
     */
    private void register(final TabEvent tab) {
        final int[] guard = TabManager.getGuard();
        final boolean belongs = DesktopHelper.belongsTo(tab, this.host);
        int[] guard2 = guard;
        if (guard2 != null) {
            if (belongs) {
                this.preferredTabs.add(tab);
                guard2 = guard;
                if (guard2 != null) {
                    return;
                }
            }
            this.fallbackTabs.add(tab);
        }
    }

    /**
     * Keeps the first tab it sees and replaces it only when a later tab has a strictly greater
     * rank, so ties go to the earlier tab. Example: ranks 3, 7, 7 give the first rank-7 tab, and
     * an empty list gives null.
     */
    private TabEvent selectHighestRanked(final List<TabEvent> list) {
        final int[] guard = TabManager.getGuard();
        TabEvent best = null;
        for (final TabEvent tab : list) {
            TabEvent candidate = best;
            int[] loopGuard = guard;
            if (loopGuard == null) {
                return candidate;
            }
            loopGuard = guard;
            if (loopGuard != null) {
                if (candidate != null) {
                    candidate = tab;
                    loopGuard = guard;
                    if (loopGuard == null) {
                        best = candidate;
                    } else if (candidate.getRank() > best.getRank()) {
                        candidate = tab;
                        best = candidate;
                    }
                } else {
                    candidate = tab;
                    best = candidate;
                }
            } else {
                best = candidate;
            }
            if (loopGuard == null) {
                break;
            }
        }
        return best;
    }
}
