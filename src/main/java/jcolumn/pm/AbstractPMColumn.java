/*
 * Base for the PM market-scanner columns. It sets width 40 and precision 4, builds tooltips from
 * the header name, and takes tick tags from the layout's tick settings. A static tick-level array,
 * shared by every subclass, is set at class load to a five-element array when it is still null.
 */
package jcolumn.pm;

import torlerel.TorleRelBase;

import jcolumn.CompanyTickerModel;
import jcolumn.ColumnDefaults;
import jcolumn.Layout;
import jcolumn.MarketScannerColumn;
import jcolumn.TickTagSource;

import ji18n.Language;

public abstract class AbstractPMColumn extends MarketScannerColumn implements TickTagSource{
    /**
     * Static, so a call to setTickLevels changes the null checks in every PM column at once.
     */
    private static int[] tickLevels;
    static {
        if(getTickLevels() == null){
            setTickLevels(new int[5]);
        }
            
    }
    
    public AbstractPMColumn(int i, int j, CompanyTickerModel mod) {
        super(i, j, mod);
        m_width = 40;
        setPrecision(4);
    }

    public AbstractPMColumn(int i, int j) {
        this(i, j, ColumnDefaults.DEFAULT_TICKER_MODEL);
    }
    
    /**
     * Reads headerName, so each subclass calls it only after setting its header in configure.
     */
    protected void initToolTip(){
        toolTip = Language.format("Column_Tip_TOMSBOND_only", new String[] { headerName });
    }
    
    public static void setTickLevels(int[] is) {
        tickLevels = is;
    }
    
    public static int[] getTickLevels() {
        return tickLevels;
    }
    
    @Override
    public TorleRelBase[] getTickTags(Layout layout) {
        return layout.getSettings().getTickSettings().pmTickTags();
    }
}
