/*
 * Column that shows profit and loss as a percentage of an account balance. computePercent is the
 * shared core used by cells, entries and totals. When the spec names a single account with known
 * data, it divides by that account's balance less the value itself. Otherwise it falls back to net
 * liquidation, then to the total balance, and subtracts yesterday's close taken from the flex
 * daily source. getValue converts pctBase, the last value handed to setPctBase, rather than the
 * parent's displayed value.
 */
package jcolumn;

import feature.activitymonitor.columns.PnlColumnUtils$PnlColumnType;
import feature.activitymonitor.columns.PnlValueSource;

import jalrotor.def.AccountSpec;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.GroupRow;
import jclient.Position;
import jclient.PositionEntry;
import jclient.Row;

import jtable.basic.BranchFlags;
import jtable.basic.RowCollection;

import jutils.Log;

import trader.cache.AccountData;
import trader.common.tag.TagType;

public class PctPAndLColumn extends PAndLColumn {
    /**
     * Supplies yesterday's close, which computePercent uses only on the portfolio-wide fallback
     * path.
     */
    private transient PnlValueSource flexDailyMetric;
    /**
     * Last base received through setPctBase; getValue turns this number, not the parent's
     * formatted cell value, into a percentage.
     */
    private transient double pctBase;
    /**
     * Plain P&L column built on first use by getPnlColumn, used to sum raw values when totals
     * cannot be delegated to the parent.
     */
    private transient PAndLColumn pnlColumn;

    @Override
    protected void setPctBase(double base) {
        pctBase = base;
    }
    
	public PctPAndLColumn() {
        super(170, 1207);
        flexDailyMetric = new PnlValueSource(PnlColumnUtils$PnlColumnType.FLEX_DAILY);
    }
	
	@Override
    public void configure(ClientApp mediator, Layout layout, int key) {
        // The key argument is ignored; 170 matches the first constructor argument.
        super.configure( mediator, layout, 170);
        setHeaderTag(170);
    }
	
    @Override
    public double getNumericValue(Position position, boolean flex) {
        return computePercent(getRawPnl(position, flex), flexDailyMetric, position.getAccountSpec());
    } 
	
    @Override
    protected boolean isAbsoluteValue() {
        return false;
    }
	
    @Override
    public Object getValue(Position row) {
        Object val = super.getValue(row);
        // The parent's "n/a" and blank values pass through unchanged. A real value is replaced by
        // the percentage of pctBase, and an invalid percentage becomes an empty cell.
        if (!Log.areEqual(val, (Object) "n/a") && !Log.isBlank(val)) {
            double percentVal = computePercent(pctBase, flexDailyMetric, row.getAccountSpec());
            return (Log.isValid(percentVal))? Log.formatPercent(percentVal) : null;
        }
        return val;
    }

	@Override
	public String getHeaderText() {
	    boolean flexTotal = isFlexMode();
	    // Outside flex mode the plain header is used; in flex mode the header depends on whether
	    // flex settings are enabled.
	    return (!flexTotal) ? TagType.PCT_PNL_HEADER.getText() : ((flexSettings().isEnabled()) ? TagType.PCT_PNL_FLEX_ENABLED_HEADER.getText() : TagType.PCT_PNL_FLEX_DISABLED_HEADER.getText());
	}	
	
    @Override
    protected String formatValue(Position row, double val) {
        return Log.formatPercent(val);
    }

    @Override
    public double getEntryNumericValue(PositionEntry entry) {
        boolean flexTotal = isFlexMode();
        return computePercent( entry.getPnl(flexTotal, null), flexDailyMetric, entry.getAccountSpec());
    }
    
    @Override
    public void renderEntry(PositionEntry entry, Component jc) {
       JLabel jl = (JLabel) jc;
       double pnl = getEntryNumericValue(entry);
       String txt = (Log.isValid(pnl))? Log.formatPercent(pnl) : null;
       jl.setText(txt);
    }

    @Override
    public double getTotalValue(Row entry, RowCollection<Position> rows, boolean l) {
        boolean calcPnl = true;
        // Aggregate group rows take the summing path as well. Because that path calls
        // computePercent with a null spec, its percentage is always against the portfolio-wide
        // fallback balance, never a single account's.
        if (entry instanceof GroupRow && ((GroupRow)entry).isAggregate()) {
            calcPnl = false;
        } else {
            // rows from different accounts are summed before computing the percentage
            for (Position row : rows) {
                if (!Log.areEqual((Object) entry.getAccountSpec(), (Object) row.getAccountSpec())) {
                    calcPnl = false;
                    break;
                }
            }
        }
        if (calcPnl)
            return super.getTotalValue(entry, rows, l);
        
        return computePercent( sumPnl(rows, getPnlColumn(), l), flexDailyMetric, null);
    }
	
    private PAndLColumn getPnlColumn() {
    	if (pnlColumn == null)
    		pnlColumn = new PAndLColumn();
    	return pnlColumn;
    }
	
	public static double computePercent( double val, PnlValueSource pnlCol, AccountSpec spec) {
	    // Double.MAX_VALUE marks an unknown value throughout this method; flexDaily stays true
	    // until a single account's data is found.
	    double balance = Double.MAX_VALUE;
	    boolean flexDaily = true;
	    // Null specs, group specs and specs without an account id skip the per-account lookup and
	    // go straight to the fallbacks.
	    if (spec != null && !spec.isGroup() && Log.isNotEmpty(spec.getAccountId()) ) {
			AccountData manager = app().accountManager().getAccountData( spec);
			if (!AccountData.isMissing(manager)) {
				balance = manager.getBalance( spec);
				flexDaily = false;
			}
	    }
	    
	    // The fallbacks run in order: net liquidation first, then the account manager's total
	    // balance, each only when no account data was found and the earlier balance is invalid.
	    if (!Log.isValid(balance)) {
	    	if (flexDaily) {
	    		balance = app().portfolio().getAccountSummary().getNetLiquidation();
	    	}
	    }
	    
	    if (!Log.isValid(balance)) {
	    	if (flexDaily) {
	    		balance = app().accountManager().getTotalBalance();
	    	}
	    }
	    
	    // With account data the subtracted amount is val itself: a balance of 10,000 and val of
	    // 500 give 500/9,500*100 ≈ 5.26.
	    double dynYestClose = (flexDaily)? pnlCol.getYesterdayClose() : val; 

	    double pct = Double.MAX_VALUE;
	    if (Log.isValid(val)) {
	        pct = balance;
	        if (Log.isValid(pct)) {
                pct = dynYestClose;
    	        if (Log.isValid(pct)) {
        	        // A denominator below 1, or a result above 999.99 or at or below -999.99,
        	        // gives MAX_VALUE, which callers show as empty. For example, on the fallback
        	        // path a balance of 100,000, yesterday's close of 0 and val of 2,000 give 2.0.
        	        if ( (balance - dynYestClose) < 1) 
        	            pct = Double.MAX_VALUE;
        	        else {
        	            pct = (val/(balance - dynYestClose)) *100.0;
        	            if (pct > 999.99 || pct <= -999.99) {
        	                pct = Double.MAX_VALUE;
        	            }
        	        }
    	        }
	        }
	    }
        return pct;
	}

    /** Get the tool tip text
     * @param row the row object
     */
    @Override
    public String getToolTip( BranchFlags bf, Object row, MouseEvent ev) {
        return null;
    }

    /**
     * Header tool tip text.
     */
    @Override
    public String getHeaderToolTip(BranchFlags bf) {
    	StringBuilder tip = new StringBuilder();
    	// The header tooltip is HTML: the current header text in bold, then the P&L percentage
    	// description on a new line.
    	tip.append("<html>");
       tip.append("<b>").append(getHeaderText()).append("</b>");
       tip.append("<br>").append(TagType.PCT_PNL_DESCRIPTION.getText()).append("</html>");
       return tip.toString();
    }
    
}
