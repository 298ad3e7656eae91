/*
 * Filter panel that lists the names of a set of SecurityInfo objects in a list owned by a lazily
 * created presenter. The constructor gathers the names into a sorted set that ignores case, hands
 * them to the presenter and rebuilds it. With token data present it also forces single selection,
 * binds the presenter, marks the panel initialized and lays it out, and it activates the filter at
 * once when only one name exists. layoutComponents adds nothing until initialized is set.
 * scheduleRefresh queues a relayout task and limits the visible rows.
 */
package elrelin;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListSelectionModel;

public final class SecDefListPanel extends FilterPanel {
    //\-------------------------------------------------------------------------------------------------------

    private       FilterColumn<String>   presenter;
    /**
     * Relayout task queued on ActivityTimer by every scheduleRefresh; it is created once and
     * reused.
     */
    private final Runnable            refreshTask2 = new NameListRelayout(this);
    /**
     * Set near the end of construction; until then layoutComponents returns without adding the
     * presenter component.
     */
    private       boolean             initialized;

    //\-------------------------------------------------------------------------------------------------------

    public SecDefListPanel(FilterModel filterModel, Set<jfix.SecurityInfo> securities) {
        super(filterModel);

        boolean logged;

        Set<String>     s;
        Iterator<jfix.SecurityInfo> security;

        logged = BatchDefinition.getTokens() != null;
        // Sorts names without regard to case and drops entries that differ only in case; e.g.
        // "abc" after "ABC" is not added, and the first name added is the one kept.
        s = new TreeSet<String>(String.CASE_INSENSITIVE_ORDER);

        security = securities.iterator();

        // Drains the iterator into the set, then passes the complete set to the presenter and
        // rebuilds it once.
        while (true) {
            if (security.hasNext()) {
                s.add(security.next().getName());
                if (!logged) {
                    break;
                }
                continue;
            }
            getPresenter().setItems(s);
            getPresenter().rebuild();
            break;
        }

        JList l = getPresenter().getList();
        int size;

        // Starts with one visible row per distinct name; scheduleRefresh may lower this to four.
        l.setVisibleRowCount(s.size());
        size = l.getSelectionMode();

        // Only one selection, please.
        if (logged) {
            if (size != ListSelectionModel.SINGLE_SELECTION) {
                l.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            }

            bindPresenter();
            initialized = true;
            layoutComponents();
            // size is reused: up to here it held the selection mode, from here on it holds the
            // name count tested below.
            size = s.size();
        }

        // A single entry is applied right away
        if (size == 1) {
            // With a single name there is nothing to choose, so the presenter becomes the active
            // filter; the field is read directly because getPresenter has already created it.
            getFilterModel().setActiveFilter(presenter);
        }
    }

    //\-------------------------------------------------------------------------------------------------------

    // Lazy init..
    private FilterColumn<String> getPresenter() {
        // Creates the presenter on the first call with this panel as its owner; later calls return
        // the same instance.
        boolean logged;

        FilterColumn m;

        logged = BatchDefinition.getTokens() != null;
        m = presenter;

        if (logged) {
            if (null == m) {
                presenter = new SecDefListPresenter(this, null);
            }
            m = presenter;
        }

        return m;
    }

    //\-------------------------------------------------------------------------------------------------------

    private void bindPresenter() {
        getPresenter().setOwner(this);
    }

    //\-------------------------------------------------------------------------------------------------------
    @Override
    public void layoutComponents() {
        boolean logged;

        JComponent c;

        logged = BatchDefinition.getTokens() != null;
        c = this;

        if (logged) {
            if (!this.initialized) {
                return;
            }
            c = getPresenter().getComponent();
        }

        if (c != null) {
            // The presenter component is added before the superclass lays out the panel.
            add(getPresenter().getComponent());
        }

        super.layoutComponents();
    }

    //\-------------------------------------------------------------------------------------------------------
    @Override
    public void onClear() {
        super.onClear();
        // The superclass clears first, then the list selection is dropped and the filter model is
        // told that filters were cleared.
        getPresenter().getList().clearSelection();
        getFilterModel().onFiltersCleared();
    }

    //\-------------------------------------------------------------------------------------------------------
    @Override
    public void scheduleRefresh() {
        super.scheduleRefresh();

        boolean logged;

        JList l;

        int count;
        int rows;

        logged = BatchDefinition.getTokens() != null;
        // Queues the shared relayout task on ActivityTimer with a delay value of 100.
        twslaunch.jutils.thread.ActivityTimer.schedule(100, refreshTask2);

        l = getPresenter().getList();
        count = getListPanel().getComponentCount();
        rows = l.getModel().getSize();

        if (logged) {
            // When the list panel holds exactly one component the list shows all its rows;
            // otherwise it shows at most four, e.g. 10 names give 4 visible rows and 3 names give
            // 3.
            if (count != 1) {
                l.setVisibleRowCount(Math.min(4, rows));
                return;
            }
            l.setVisibleRowCount(rows);
            return;
        }
        l.setVisibleRowCount(Math.min(4, rows));
    }

  //\-------------------------------------------------------------------------------------------------------
    @Override
    protected void onBeforeAddingFilters() {
        // Rebinds the presenter to this panel before the superclass adds filters.
        bindPresenter();
    }

  //\-------------------------------------------------------------------------------------------------------

    static FilterColumn presenterOf(SecDefListPanel panel) {
        // Package access to the presenter; creates it if it does not exist yet.
        return panel.getPresenter();
    }

  //\-------------------------------------------------------------------------------------------------------
    
} // end of elrelin.SecDefListPanel
