package jalrotor.marketvalue;

import jalrotor.BasicDrillDownColumn;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.swing.JTable;

import jclient.ClientApp;

import jtable.basic.NonEditableColumn;
import jtable.basic.IColumn;
import jtable.basic.TableColumns;
import jtable.row.JtsTableLayout;

import trader.cm.ClientConfig;

public class MarketValueLayout extends JtsTableLayout {

    /*
     * Reference to the global instance.
     */
    final private static MarketValueLayout instance = MarketValueFilters.createLayout();
    
    /*
     * Id of the drill-down column.
     */
    public static final int DRILL_DOWN_ID=7653;
    private int m_fxCashBalanceIdx;
    private MFxCashBalance m_fxCashBalance;
    /** The tables that show this layout, with the refresh listener each was registered with. */
    private final transient Map<MarketValueTable, Runnable> m_tables = new ConcurrentHashMap<MarketValueTable, Runnable>();
    /** Layouts with more shown columns than this scroll sideways instead of squeezing them. */
    private static final int MAX_FITTED_COLUMNS = 10;

    final static public String LAYOUT_NAME = "MARKET_VALUE_LAYOUT";
    
    @Override
    public String getLayoutName() {
        return LAYOUT_NAME;
    }

    @Override
    public String getPackageName(){
        return "jalrotor.marketvalue";
    }

    /*
     * The shown columns, in order.
     */
    public TableColumns columns() {
        return getColumnList();
    }

    public TableColumns currentColumns() {
        return getColumnList();
    }

    /*
     * The column of the layout with this id, or null when the layout holds none.
     */
    public IColumn getColumnById(int colId) {
        for (IColumn column : this) {
            if (column instanceof NonEditableColumn && ((NonEditableColumn) column).getColId() == colId) {
                return column;
            }
        }
        return null;
    }

    /*
     * Shows or hides the column with this id. True when that changed the column, false when the
     * layout holds no such column or it already was so.
     */
    public boolean showColumn(int colId, boolean show) {
        final IColumn column = getColumnById(colId);
        if (column == null || column.shown() == show) {
            return false;
        }
        setColumnVisible(column, show);
        return true;
    }
    
    /** Wide layouts scroll sideways; narrow ones give the extra width to the columns. */
    public int autoResizeMode() {
        return getColumnList().size() > MAX_FITTED_COLUMNS ? JTable.AUTO_RESIZE_OFF : JTable.AUTO_RESIZE_SUBSEQUENT_COLUMNS;
    }

    /** The table shows the layout's shown columns from now on, fitted to them, after each refresh. */
    public void register(final MarketValueTable table) {
        final Runnable listener = () -> {
            final TableColumns columns = currentColumns();
            table.portfolioTableModel().setColumns(columns);
            table.setColumnModel(columns.columnModel());
            table.optimizeSize();
            table.fitWidth(Integer.MAX_VALUE);
        };
        m_tables.put(table, listener);
        addRefreshListener(listener);
    }

    public void unregister(final MarketValueTable table) {
        final Runnable listener = m_tables.remove(table);
        if (listener != null) {
            removeRefreshListener(listener);
        }
    }

    /**
     * Brings the columns up to the template and the drill-down column up to the session. A held
     * FX cash balance column is put back first, so the template does not add a second one.
     */
    public void reload() {
        restoreFxCashBalance();
        arrangeFuturesColumns();
        addDrillDownColumn();
    }

    /** Shows the segments: the FX cash balance column goes back where it stood. */
    public void enableSegments() {
        restoreFxCashBalance();
    }

    /** Hides the segments: the FX cash balance column is taken out until they show again. */
    public void disableSegments() {
        extractFxCashBalance();
    }

    public void arrangeFuturesColumns() {
        int pnlIdx = -1;
        int optionIdx = -1;
        
        final boolean altPath = MarketValueColumn.isAltPath();
        
        if(!altPath) {
            for(int idx = 0; idx < size(); ++idx) {
                if(get(idx) instanceof MFuturesPnl) pnlIdx = idx;
                else if(get(idx) instanceof MFuturesOptionValue) optionIdx = idx;
            }
            
            if(pnlIdx >= 0) {
                
                final MFuturesPnl futuresPnl = (MFuturesPnl) get(pnlIdx);
                if(futuresPnl.getVersion() < 1) {
                    // The Pnl column is moved before the option value column when it comes after
                    // it. The version is set even with no option column, so this runs at most
                    // once.
                    if(pnlIdx > optionIdx) {
                        if(optionIdx >= 0) {
                            set(pnlIdx, get(optionIdx));
                            set(optionIdx, futuresPnl);
                        }
                        futuresPnl.setVersion(1);
                    }
                }
            }
        }
        
        // Missing template columns are inserted after the last one already present. For example,
        // with template [A,B,C] and this layout [A,C], the result is [A,B,C].
        int insertAt = 0; 
        
        for(Object item : instance) {
            
            if(!altPath && !(item instanceof MarketValueColumn)) continue;
            final MarketValueColumn col = (MarketValueColumn) item;
            
            // On the alternate path only the first template item is added, at its column id.
            if(altPath) {
                add(col.getColId(), col);
                break;
            }
            if(getColumnById(col.getColId()) != null) ++insertAt;
            else add(insertAt++, col);
        }
    }
    
    public void addDrillDownColumn() {
        final IColumn existing = getColumnById(DRILL_DOWN_ID);
        
        final boolean altPath = MarketValueColumn.isAltPath();
        
        // Any existing drill-down column is removed first, so at most one is ever present.
        if(existing != null) this.remove(existing);
        
        final ClientConfig config = ClientApp.getInstance().getConfig();
        
        if(!altPath) {
            if(ClientApp.getInstance().isDrillDownSupported()
                    && config.hasMultipleAccounts() && !config.getDefaultSpec().isAggregate()) {
                add(0, new BasicDrillDownColumn(DRILL_DOWN_ID));
            }
            refresh();
        }
    }
    
    /*
     * Removes the FX cash balance column, remembering its position.
     */
    public void extractFxCashBalance() {       
        final boolean altPath = MarketValueColumn.isAltPath();
         
        // While a column is held, later calls do nothing, so the saved index is not overwritten.
        if(altPath || m_fxCashBalance != null) return;
        
        // Counts the columns before the FX column. If none exists, nothing is removed and the
        // field stays null.
        m_fxCashBalanceIdx = 0;
        for(IColumn col : this) {
            if(col instanceof MFxCashBalance) {
                m_fxCashBalance = (MFxCashBalance)col;
                this.remove(col);
                break;
            }            
            ++m_fxCashBalanceIdx;
        }
        
    }
    
    public void restoreFxCashBalance() {                
        final boolean mainPath = MarketValueColumn.isMainPath();
    
        // Off the main path the held column is dropped instead of put back. Clearing it lets
        // extract run again.
        if(mainPath) {
            if(m_fxCashBalance == null) return;        
            this.add(m_fxCashBalanceIdx, m_fxCashBalance);
        }
        m_fxCashBalance = null;
    }
}
