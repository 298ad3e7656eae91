/*
 * Base for hidden portfolio group tables whose live data flows through a
 * PortfolioSummaryController. setActive owns the controller's lifecycle: it releases any current
 * controller, creates one from createState when activating, and starts it. onActivate and
 * onDeactivate route into setActive. Subclasses supply the spec, the acceptance rule, and how
 * account updates enter the rows.
 */
package portfolio;

import jalrotor.def.AccountSpec;

import java.util.Arrays;
import java.util.List;

import jclient.AccountUpdate;
import jclient.ClientApp;
import jcolumn.Layout;
import jtable.layout.LayoutMode;
import jfix.LogRegistry;

import jutils.Log;

abstract class PortfolioGroupBase extends AccountPortfolioTable {
    protected boolean active;

    private PortfolioSummaryController state;

    protected static final List<String> defaultTags = Arrays.asList("NetLiquidation", "$LEDGER");

    @Override
    public boolean isVisible() {
        return false;
    }

    protected PortfolioSummaryController getState() {
        return this.state;
    }

    abstract AccountSpec createSpec();

    abstract boolean accepts(AccountSpec accountSpec);

    abstract void applyEntry(AccountUpdate p0);

    PortfolioGroupBase(final PortfolioManager portfolioManager, final Layout layout) {
        super(portfolioManager, layout, LayoutMode.DEFAULT);
        this.setTableName("Portfolio Group ReAllication");
    }

    @Override
    public boolean isCellEditable(final int n, final int n2) {
        Log[] log = LogRegistry.getLogs();
        // Cells stay read-only until a controller exists. With no logs registered, they also need
        // the controller to be ready and the inherited rule to allow editing.
        if (this.state == null) {
           return false;
        }
        boolean rv = this.state.getReady();
        if (log == null) {
            if (!rv)
                return false;
            rv = super.isCellEditable(n, n2);
        }
        if(log != null)
            return rv;
        if(rv?true:false)
            return true;
        else
            return false;
    }

    @Override
    public void onActivate() {
        // Activates after the inherited activation; onDeactivate below releases the controller
        // before the inherited deactivation.
        super.onActivate();
        this.setActive(true);
    }

    @Override
    public void onDeactivate() {
        this.setActive(false);
        super.onDeactivate();
    }

    /**
     * This hook and onPortfolioChange are left empty, so inherited content refreshes and portfolio
     * change events have no effect on group tables.
     */
    @Override
    public void updateContent() {
    }

    @Override
    public void onPortfolioChange(final PortfolioChangeEvent.EventType type, final PortfolioRecord portfolioRecord, final boolean b, final boolean b2, final int n) {
    }

    public void setActive(final boolean active) {
        Log[] log = LogRegistry.getLogs();
        // With no logs registered, an unchanged flag returns early. Past that point the old
        // controller is released before a new one is made, so only one runs at a time.
        if (log == null) {
            if (this.active == active) {
                return;
            }
            this.active = active;
        }
        if (this.state != null) {
            this.state.release();
            this.state = null;
        }
        this.state = (active? this.createState(): null);
        if (this.state == null) {
            return;
        }
        this.state.start();
    }

    protected PortfolioSummaryController createState() {
        return new PortfolioSummaryController(this);
    }

    static ClientApp getGroupApp() {
        return getClientApp();
    }

    static ClientApp getControllerApp() {
        return getClientApp();
    }

    static PortfolioSummaryController stateOf(PortfolioGroupBase group) {
        return group.state;
    }
}
