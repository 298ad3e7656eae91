package jalrotor.marketvalue;

/**
 * The Futures Pnl column.
 * 
 * <p>
 * This column allows setting its version number.
 */
class MFuturesPnl extends MarketValueColumn {    
    /**
     * Starts at 0. arrangeFuturesColumns sets it to 1 so its one-time swap is not repeated.
     */
    private int m_version; 
    
    public int getVersion() {
        return m_version;
    }

    public void setVersion(int version) {
        m_version = version;
    }
    
    MFuturesPnl() {
        super("Futures_Pnl", "M_Futures_Pnl_Tip",
                10, 7, 4);
    }  
}
