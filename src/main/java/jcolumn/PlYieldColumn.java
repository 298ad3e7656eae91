/*
 * Ticker column showing PL yield market data for a row's instrument. It requests the single PL
 * yield generic tick. It reads the PL_YIELD record through getRecord, formatting the display value
 * for the cell and the detail value for the tooltip, and sorts on the raw display value.
 * getRecordForView fetches the record from the secondary instrument when this column is a
 * SecondaryInstrumentColumn, otherwise from the primary one. Delayed quotes switch the cell
 * coloring rule.
 */
package jcolumn;

import jtable.basic.IColumn;
import torlerel.TorleRelBase;
import torlerel.GenericTicks;

import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.List;

import javax.swing.JLabel;

import jclient.ClientApp;
import jclient.TopView;
import jclient.OptionQuote;
import jclient.Position;
import jclient.RowBase;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketDataRecord;
import jclient.record.MarketDataUnit;

import jcolumn.sort.SnapshotSortableTickerColumn;

import jclient.Instrument2;

import jmarketrules.MarketRules;

import jtable.basic.BranchFlags;

import jutils.Log;

import trader.common.tag.TagType;

public class PlYieldColumn extends SnapshotSortableTickerColumn implements TorleRelColumn {
    /**
     * Only the PL yield tick is requested from market data for this column.
     */
    private static final TorleRelBase[] tickTypes = { 
        GenericTicks.PL_YIELD_TICK
    };

    @Override
    public TorleRelBase[] getGenericTicks() {
        return tickTypes;
    }
    
    @Override
    public String getSortLabel() {
        return getLabel();
    }    
    
    @Override
    public List<MarketDataUnit> getMarketDataUnits() {
        return Arrays.asList(MarketDataUnit.PL_YIELD);
    }     
    
    /**
     * constructor 
     */
    public PlYieldColumn() {
        super(969, 1361, ColumnDefaults.PL_YIELD_DEFAULTS);
        setHeaderText(TagType.PL_YIELD_HEADER.getText());
        setShortName( TagType.PL_YIELD_HEADER.getText());
        setDescription( TagType.PL_YIELD_DESCRIPTION.getText());
        setAlignment(JLabel.RIGHT);
    }

    /**
     * Get the cell coloring rule for the row.
     * @param row_ the Position for the row.
     */   
    @Override
    public IColumn.CellColoringRule getCellColoringRule(Object row_) {
        Position row = (Position)row_;
        OptionQuote opQuote = getQuote(row);
        // Delayed quotes get the rule that allows the delayed/frozen background; other rows keep
        // their own coloring rule.
        if (opQuote.isDelayed()) {
            return IColumn.CellColoringRule.DELAYED_FROZEN_BG_ALLOWED;
        }

        return ((RowBase) row_).getRowColoringRule();
    }
    
    /**
     * Configure state of this column
     */
    @Override
    public void configure(ClientApp mediator, Layout layout, int key) {
        super.configure( mediator, layout, key);
        // Header, description and alignment are set again after the parent's configure, so these
        // values hold after configuration as well as after construction.
        setHeaderText(TagType.PL_YIELD_HEADER.getText());
        setDescription( TagType.PL_YIELD_DESCRIPTION.getText());
        setAlignment(JLabel.RIGHT);
    }

    @Override
    protected double getSortValue(Position row) {
        MarketDataUnit  mdu = MarketDataUnit.PL_YIELD;
        MarketDataRecord pYield = getRecord(row, mdu);
        // A missing record or display value sorts as Double.MAX_VALUE, the same marker used for
        // unknown values elsewhere.
        if (pYield != null && pYield.getDisplayValue() != null)
            return pYield.getDisplayValue();
            
        return Double.MAX_VALUE;
    }

    /**
     * @return a formatted PL yield value.
     */
    @Override
    public Object getValue(Position row) {
        MarketDataUnit  mdu = MarketDataUnit.PL_YIELD;
        MarketDataRecord pYield = getRecord(row, mdu);
        // A missing record, a null value or an invalid value all show EMPTY_VALUE rather than a
        // number.
        if (pYield == null) return Log.EMPTY_VALUE;
        Double val = pYield.getDisplayValue();
        if (val == null) return Log.EMPTY_VALUE;
        return (Log.isValid(val.doubleValue()) )? MarketRules.format(OptionQuote.VALUE_FORMAT, val.doubleValue()) : Log.EMPTY_VALUE;
    }

    @Override
    public MarketDataRecord getRecordForView(Position row, MarketDataUnit mdu, TopView view) {
        MarketDataRecord pYield = null;
        // Rows that are not quotable return null without touching either instrument.
        if (!isQuotable(row)) {
            return pYield;
        }
        boolean useSecondary = this instanceof SecondaryInstrumentColumn;
            
        Instrument2 i2 = (useSecondary) ? row.getSecondaryInstrument() : row.getInstrument();
        if (!Instrument2.isUndefined(i2)) {
            // The record comes from the instrument's market data with keep-alive left as is and
            // scoped to the given view; an undefined instrument leaves null.
            pYield = i2.marketData().withKeepAlive(KeepAlivePreference.AS_IS).forView(view);
        }
        return pYield;
    }

    @Override
    public String getToolTip( BranchFlags bf, Object row, MouseEvent ev) {
        MarketDataUnit  mdu = MarketDataUnit.PL_YIELD;
        Double ttVal = null;
        
        MarketDataRecord pYield = getRecord((Position)row, mdu);        
        if (pYield == null) return Log.EMPTY_VALUE;        
        // The tooltip uses the detail value with DETAIL_FORMAT, which can differ from the cell's
        // display value and format.
        ttVal = pYield.getDetailValue();
        if (ttVal == null) return Log.EMPTY_VALUE;
        return (Log.isValid(ttVal.doubleValue()) )? MarketRules.format(OptionQuote.DETAIL_FORMAT, ttVal.doubleValue()) : Log.EMPTY_VALUE;
        
    }
}
