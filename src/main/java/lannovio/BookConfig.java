package lannovio;

import trader.configuration.data.BaseBookConfig;
import trader.configuration.data.ConfigFlavor;

import twslaunch.trader.common.ConfigElement;

/**
 * Settings of the market depth book: whether a double click on a price selects it for an order
 * (on until the user turns it off), whether the book is shown compact and whether it trades.
 * They are kept with the configuration of the window that shows the book.
 */
public class BookConfig extends BaseBookConfig implements ConfigElement
{
    private boolean m_selectEnabled = true;
    private boolean m_compact;
    private boolean m_tradingEnabled;

    public BookConfig()
    {
        super(ConfigFlavor.MARKET_DEPTH);
    }

    public boolean isSelectEnabled() {return m_selectEnabled;}

    public void setSelectEnabled(boolean selectEnabled) {m_selectEnabled = selectEnabled;}

    public boolean isCompact() {return m_compact;}

    public void setCompact(boolean compact) {m_compact = compact;}

    public boolean isTradingEnabled() {return m_tradingEnabled;}

    public void setTradingEnabled(boolean tradingEnabled) {m_tradingEnabled = tradingEnabled;}
}
