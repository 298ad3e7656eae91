package jcolumn.bond;

import feature.company.issuer.IssuerFilter;
import feature.company.issuer.IssuerFundamentals;
import feature.company.issuer.IssuerValidator;
import feature.selector.FeatureFlags;
import feature.selector.FeatureKey;

import java.awt.Component;
import java.awt.event.MouseEvent;
import javax.swing.SwingConstants;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Position;

import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.sort.SnapshotSortableTickerColumn;

import pelbetec.selection.WindowGroups;

import belvalio.WindowGroup;

import jtable.basic.BranchFlags;

import jutils.Log;

/**
 * Base for issuer fundamentals columns. Subclasses supply formatValue for display and rawValue for
 * sorting; both read the fundamentals of the position's instrument issuer.
 */
public abstract class IssuerFundamentalsColumn extends SnapshotSortableTickerColumn {

    // The guard array is checked against null throughout the columns' control flow.
    static {
        // Runs once at class load and keeps any guard already set through setGuard.
        if (IssuerFundamentalsColumn.getGuard() == null) {
            IssuerFundamentalsColumn.setGuard(new Log[2]);
        }
    }

    protected abstract String formatValue(IssuerFundamentals fundamentals);

    protected abstract double rawValue(IssuerFundamentals fundamentals);

    public IssuerFundamentalsColumn(int headerId, int order) {
        super(headerId, order, ColumnDefaults.DEFAULT);
    }

    /**
     * Initializes the column and sets its alignment.
     */
    @Override
    public void configure(ClientApp app, Layout layout, int columnId) {
        super.configure(app, layout, this.getId());
        // Alignment is set after the base call. Subclasses that call super first inherit it.
        this.setAlignment(SwingConstants.RIGHT);
    }

    /**
     * Returns the feature key of this column.
     */
    @Override
    public FeatureKey getFeatureKey() {
        return FeatureFlags.ISSUER_FUNDAMENTALS;
    }

    /**
     * Hands the clicked position and the window group of the event source to the issuer feature.
     */
    @Override
    public void onCellClicked(BranchFlags branchFlags, Object object, MouseEvent evt) {
        // With the guard set, non-Position objects are ignored. The window group is resolved only
        // when the event source is a Component; otherwise null is passed to open.
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        boolean applicable = object instanceof Position;
        WindowGroup windowGroup = null;
        if (guards != null) {
            if (!applicable) {
                return;
            }
            applicable = evt.getSource() instanceof Component;
        }
        if (applicable) {
            Object source = evt.getSource();
            windowGroup = WindowGroups.forComponent((Component) source);
        }
        this.getApp().getFeatures().getIssuerFeature().open((Position) object, windowGroup);
    }

    /**
     * Returns the formatted value for display.
     */
    @Override
    public Object getValue(Position position) {
        // Returns null for instruments IssuerFilter rejects or whose fundamentals IssuerValidator
        // reports empty, so such cells get no value.
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        Object value = null;
        Instrument2 instrument = position.getInstrument();
        if (guards != null) {
            if (!IssuerFilter.accepts(instrument)) {
                return value;
            }
            instrument = position.getInstrument();
        }
        IssuerFundamentals issuerFundamentals = instrument.getIssuer().getFundamentals();
        if (!IssuerValidator.isEmpty(issuerFundamentals)) {
            value = this.formatValue(issuerFundamentals);
        }
        return value;
    }

    /**
     * With the guard set, returns Double.MAX_VALUE when Log.isZero accepts the divisor or
     * Log.isValid rejects either operand. Otherwise it returns the plain quotient, e.g. 500 and
     * 250 give 2.0.
     */
    protected static double safeDivide(double dividend, double divisor) {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        boolean check = Log.isZero(divisor);
        if (guards != null) {
            if (check) {
                return Double.MAX_VALUE;
            }
            check = Log.isValid(dividend);
        }
        if (guards != null) {
            if (!check) {
                return Double.MAX_VALUE;
            }
            check = Log.isValid(divisor);
        }
        if (check) {
            return dividend / divisor;
        }
        return Double.MAX_VALUE;
    }

    protected static String formatNumber(double value) {
        return Log.format(value);
    }

    /**
     * Returns the raw value for sorting.
     */
    @Override
    protected double getSortValue(Position position) {
        Log[] guards = IssuerFundamentalsColumn.getGuard();
        // Rows without usable fundamentals keep Double.MAX_VALUE, the same value a failed ratio
        // gives, so both group at the high end of the sort.
        double value = Double.MAX_VALUE;
        Instrument2 instrument = position.getInstrument();
        if (guards != null) {
            if (!IssuerFilter.accepts(instrument)) {
                return value;
            }
            instrument = position.getInstrument();
        }
        IssuerFundamentals issuerFundamentals = instrument.getIssuer().getFundamentals();
        if (!IssuerValidator.isEmpty(issuerFundamentals)) {
            value = this.rawValue(issuerFundamentals);
        }
        return value;
    }

    /**
     * Static and shared by every column and by IssuerColumnRegistry, so replacing it changes
     * behaviour everywhere at once. Null skips all the guarded checks.
     */
    public static void setGuard(Log[] guards) {
        IssuerFundamentalsColumn.guard = guards;
    }

    public static Log[] getGuard() {
        return guard;
    }

    private static Log[] guard;

    /** The application the column runs in. */
    public ClientApp getApp() {
        return app();
    }

    /** Whether the user has the data subscription the column needs; true when none is needed. */
    public boolean isSubscribed() {
        return true;
    }

    /** The message shown to offer the subscription; none by default. */
    public feature.messages.MessageType getSubscriptionMessage() {
        return null;
    }

    /** The SSO action that opens the subscription page; none by default. */
    public String getSubscriptionAction() {
        return null;
    }

    /** Whether the subscription can be requested from the column. */
    public boolean canSubscribe() {
        return false;
    }
}
