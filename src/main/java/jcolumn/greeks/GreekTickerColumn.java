/*
 * Base for the greek columns. A subclass binds a GreekAccessor through initializeWithAccessor, and
 * then getCellValue, getValueText and getGreekValue turn each position into text or a number at
 * the column's precision level. A static lock flag, false after class loading, switches many of
 * these methods and the subclass methods to a shorter path. The precision is edited in a
 * PrecisionPanel added to the custom panel and is written back on OK.
 */
package jcolumn.greeks;

import feature.performance.PerformanceDetailsType;
import feature.performance.portfolio.trades.AccountData;

import brokerage.GreekSource;

import javax.swing.JPanel;
import javax.swing.SwingConstants;

import jclient.TopView;
import jclient.ClientApp;
import jclient.ComboPosition;
import jclient.Instrument2;
import jclient.Position;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;

import jcolumn.Layout;
import jcolumn.TickerColumn;
import jcolumn.ColumnDefaults;
import jcolumn.PrecisionPanel;

import jtable.basic.IColumn;
import jtable.basic.ColumnRenderer;
import jtable.overline.OverlineDataType;
import jtable.overline.OverlineProvider;
import jtable.row.AccountSummaryLookup;

import jutils.Log;

import trader.common.ComponentFactory;

/**
 *    This base class covers all common functionality of the greek columns
 */
public abstract class GreekTickerColumn extends TickerColumn implements GreekSource, OverlineProvider {

    private final static ColumnRenderer defaultRule = new GreekTickerRenderer(null);
    /**
     * Stays Integer.MAX_VALUE until it is set, and is passed to the accessor on every format call.
     */
    private int m_precisionLevel = Integer.MAX_VALUE;

    @Override public IColumn.CellColoringRule getCellColoringRule(Object cell) {
        return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
    }

    public int getPrecisionLevel() {
        return m_precisionLevel;
    }
    
    @Override public OverlineDataType getOverlineDataType() {
        return OverlineDataType.MARKET_DATA;
    }

    /**
     * Null until initializeWithAccessor runs. While it is null, getGreekValue returns 0.0, and the
     * unlocked getCellValue returns null.
     */
    private transient GreekAccessor accessor;

    public GreekAccessor getAccessor() {
        return accessor;
    }

    @Override public ColumnRenderer getCellRenderRule() {
        return defaultRule;
    }
    
    public void setPrecisionLevel(int m_precisionLevel) {
        this.m_precisionLevel = m_precisionLevel;
    }
    
    public GreekTickerColumn( int id, int order) {
        super(id, order, ColumnDefaults.GREEK_TICKER);
        setAlignment(SwingConstants.RIGHT);
        setPreferredWidth( 40);
    }

    /**
     * Initializes the column and sets the accessor that supplies its values
     */
    public void initializeWithAccessor(ClientApp app, Layout page, GreekAccessor accessor) {
        // Uses the preferred width from the constructor, because this method takes no width.
        super.initialize(app, page, getPreferredWidth());
        this.accessor = accessor;
    }

    public void setAccessor(GreekAccessor accessor) {
        // Unlocked, a non-null accessor replaces the current one and null is refused with a
        // warning. Locked, the accessor never changes and the warning is logged.
        final boolean locked = isAccessorLocked();
        if (!locked) {
            if (accessor == null) {
                Log.warning( "Accessor reset is prohibited");
                return;
            }
            this.accessor = accessor;
        }
        if (!locked) {
            return;
        }
        Log.warning( "Accessor reset is prohibited");
    }

    @Override public Object getCellValue( Position or) {
        final boolean locked = isAccessorLocked();
        TopView ov = or.getTopView();
        // A row with no top view is moved to the regular view. Unlocked, this happens only for a
        // RowBase whose instrument is unexpired and active. Locked, it happens for any RowBase.
        boolean n = locked;
        checkView: {
            if (ov == TopView.NONE) {
                boolean regular = or instanceof RowBase;
                if (!n) {
                    if (!regular) {
                        break checkView;
                    }
                    regular = Instrument2.isExpired( or.getInstrument());
                }
                if (!n) {
                    if (regular) {
                        break checkView;
                    }
                    regular = or.getInstrument().isActive();
                }
                if (regular) {
                    ov = TopView.REGULAR;
                }
            }
        }
        if (!n && accessor == null) {
            return null;
        }
        if (!isExcluded( or)) {
            String text = null;
            boolean show = or instanceof RowBase;
            // Unlocked, an open option row is formatted from the row in the possibly moved view,
            // but only if supportsEc accepts it; otherwise the cell is null. Other rows also need
            // isEligible to hold.
            if (!n) {
                if (show && or.getInstrument().isOption() && !or.getInstrument().isClosed()) {
                    if (supportsEc( or.getInstrument())) {
                        text = accessor.formatRowValue( ( RowBase)or, ov, getPrecisionLevel());
                    }
                    return text;
                }
                show = show && isEligible( or.getInstrument());
            }
            if (!show) {
                return text;
            }
            // Reads the position's own top view, not the moved ov.
            text = getValueText( or);
            return text;
        }
        return null;
    }

	/**
        Allows to describe natural exclusions from this column

	 	@return true if the row is excluded from column content
     */
    public boolean isExcluded(Position or) {
        // Unlocked, a row is kept if its instrument is unexpired and active, or if it is a RowBase
        // that supports its top view. Locked, only expired instruments are excluded.
        final boolean locked = isAccessorLocked();
        boolean c = Instrument2.isExpired( or.getInstrument());
        if (!locked) {
            if (!c && or.getInstrument().isActive()) {
                return false;
            }
            if (or instanceof RowBase && ((RowBase)or).supportsView( or.getTopView())) {
                return false;
            }
            c = true;
        }
        return c;
    }

    public String getValueText( Position or) {
        // Casts to RowBase. getCellValue calls this only for RowBase rows.
        return accessor.formatInstrumentValue( or.getInstrument(), or.getTopView(), KeepAlivePreference.resolve( ( RowBase)or), getPrecisionLevel());
    }

    /**
     * Get known greek
     */
    public double getGreekValue( Position or) {
        final boolean locked = isAccessorLocked();
        // Returns 0.0 with no accessor or a null instrument, and when unlocked also with a null
        // position.
        if (accessor != null) {
            if (!locked && or == null) {
                return 0.0;
            }
            if (!Instrument2.isNull( or.getInstrument())) {
                return accessor.getValue( or);
            }
        }
        return 0.0;
    }

    protected boolean isEligible(Instrument2 contract) {
        return contract.hasUnderlying();
    }
 
    protected boolean supportsEc(Instrument2 contract) {
        return PerformanceDetailsType.REGULAR.supportedEC(contract);
    }
    
    private transient PrecisionPanel precisionPanel;
    
    private void ensurePrecisionPanel() {
        // Unlocked, the panel is created once and reused. Locked, a new panel is built on each
        // call.
        final boolean unlocked = isAccessorUnlocked();
        if (unlocked && precisionPanel != null) {
            return;
        }
        precisionPanel = new PrecisionPanel();
    }
    
    @Override public JPanel createCustomPanel(final JPanel p) {
        ensurePrecisionPanel();
        p.add(ComponentFactory.createSeparator());
        p.add(precisionPanel);
        precisionPanel.setPrecision(getPrecisionLevel());
        return super.createCustomPanel(p);
    }

    @Override public void onCustomPanelOK() {
        ensurePrecisionPanel();
        // Copies the chosen precision back before the superclass finishes the OK handling.
        final int i = precisionPanel.getPrecision();
        setPrecisionLevel(i);
        super.onCustomPanelOK();
    }

    public static double getPositionGreek(Position or) {
        final boolean unlocked = isAccessorUnlocked();
        // Unlocked, an AccountData position gives its account size, negated unless the account is
        // long (a short size 100 gives -100), and a combo gives its combo size.
        boolean condition = or.getDataSource() instanceof AccountData;
        if (unlocked) {
            if (condition) {
                if (or.getAccount().isLong()) {
                    return or.getAccount().getSize();
                }
                return or.getAccount().getSize() * -1;
            }
            condition = or.isCombo();
        }
        if (condition) {
            return ((ComboPosition)or).getCombo().getSize();
        }
        return AccountSummaryLookup.getPositionSize(or);
    }
    
    public static double getRawGreek(Position or) {
        final boolean unlocked = isAccessorUnlocked();
        // Unlocked, an AccountData position gives its account size without the sign applied by
        // getPositionGreek.
        if (unlocked && or.getDataSource() instanceof AccountData) {
            return or.getAccount().getSize();
        }
        return AccountSummaryLookup.getPositionSize(or);
    }
 
    /**
     * One switch shared by all greek columns, read through isAccessorLocked.
     */
    private static boolean accessorLocked;
    
    static {
        setAccessorLocked(false);
    }
    
    public static void setAccessorLocked(boolean locked) {
        accessorLocked = locked;
    }

    /** The application the greek columns run in. */
    public static ClientApp getApplication() {
        return app();
    }

    public static boolean isAccessorLocked() {
        return accessorLocked;
    }

    public static boolean isAccessorUnlocked() {
        if (!isAccessorLocked()) {
            return true;
        }
        return false;
    }
}
