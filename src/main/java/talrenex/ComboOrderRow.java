/*
 * A table row for one combo order that keeps position totals in three calculators (buy, sell and
 * neutral) and a PositionData aggregate built from them. The constructor gets contract details
 * either from the order itself or by an asynchronous combo-contract or contract lookup. The
 * result, or the onNoECAvailable fallback, sets the amount and trade multipliers and then posts a
 * deferred update. That update notifies the row model's listener while holding the model's lock.
 * Order changes and refreshes go through selectCalc to a single calculator and are then recombined
 * into PositionData, which the value getters read.
 */
package talrenex;

import feature.configure.data_holders.avgprice.AveragePriceDisplay;

import jalrotor.def.AccountSpec;

import java.math.RoundingMode;

import jclient.Instrument2;
import jclient.RowBase;

import jalrorio.ConidExchangeComboKey;

import jfix.OrderHandler;
import jfix.PriceFormat;
import jfix.SecurityType;

import jmarketrules.MarketRules;

import belvalio.IPriceFormatter;

import jtable.layout.LayoutModel;

import jutils.CalendarWrapper;
import jutils.CommonUtils;
import jutils.thread.ResultCallback;

import twslaunch.trader.common.AccountSearchListener;

public class ComboOrderRow extends RowBase implements PositionRow {
  private final AccountSpec account;
  private final ExecReportElement order;
  private final int conid;
  private final PriceFormat priceFormat;
  private final IPriceFormatter priceFormatter;
  private final AveragePriceDisplay displayType;
  /**
   * Set only in onOrderChanged, and only once the order's legs are closed and its transact time is
   * not older than the last one recorded.
   */
  private boolean pending;
  /**
   * Fetched lazily by getMarketRules and cached after the first non-null result.
   */
  private MarketRules marketRules;
  
  @Override
  public int getConid() {
    return conid;
  }
  
  /** The combo key of the row's order, which ExecReportElement.equals compares. */
  public jfix.ComboKey getComboKey() {
    return order.getComboKey();
  }

  PriceFormat getPriceFormat() {
    return priceFormat;
  }
  
  IPriceFormatter getPriceFormatter() {
    return priceFormatter;
  }

  public String getDisplayedAmount() {
    return PositionData.displayedAmount( m_positionData);
  }
  
  @Override
  public ExecReportElement getExecReport() {
    return order;
  }
  
  @Override
    public OrderHandler getHandler() {
      return order.getOrCreateHandler();
    }
  
  /**
   * These getters read the aggregate that recalcAllData and recalcPositionData rebuild, so they
   * show the state as of the last recalculation.
   */
  public double getMarketValue() { return PositionData.marketValue( m_positionData); }
  public double getCostBasis() { return PositionData.costBasis( m_positionData); }
  public double getBuyValue() {
    return m_buyCalc.getValue();
  }
  public double getSellValue() { return m_sellCalc.getValue(); }
  public double getNeutralValue() { return m_neutralCalc.getValue(); }
  
  public double getPosition() { return PositionData.position( m_positionData); }
  public double getBuyQuantity() { return m_buyCalc.getQuantity(); }
  public double getSellQuantity() { return m_sellCalc.getQuantity(); }
  public double getNeutralQuantity() { return m_neutralCalc.getQuantity(); }
  
  /**
   * Realized figures are scaled by the trade multiplier. For example, a realized quantity of 2
   * with a trade multiplier of 100 reports 200.
   */
  public double getRealizedValue() { return PositionData.realizedValue( m_positionData) * m_tradeMultiplier; }
  public double getRealizedQuantity() { return PositionData.realizedQuantity( m_positionData) * m_tradeMultiplier; }
  
  public double getAmountMultiplier() { return m_amountMultiplier; }
  
  @Override
  public int getRowType() {
    return 6;
  }
  
  @Override
  public AccountSpec getAccount() {
      return account;
  }
  
  public boolean isFlat() { return PositionData.isFlat( m_positionData); }
  public boolean isHedged() { return PositionData.isHedged( m_positionData); }
  
  public double getOpenPnl() { return PositionData.openPnl( m_positionData); }
  public double getClosedPnl() { return PositionData.closedPnl( m_positionData); }
  
  @Override
  public boolean isAggregate() {
    return true;
  }

  @Override
  public int getColorType() {
    return 2;
  }
  
  public boolean isPending() {
    return pending;
  }
  
  /**
   * Both stay at 1 until applyMarketData or onNoECAvailable replaces them.
   */
  private double m_amountMultiplier = 1;
  private double m_tradeMultiplier = 1;
  
  /**
   * Combo state is used to decide whether an order's combo name is registered, which picks the
   * calculator and triggers recalculation in postUpdate.
   */
  private static ComboState getClientState() { return getClient().getComboState(); }
  /**
   * There is one calculator per selectCalc branch. Each update feeds a single calculator, and
   * recalcAllData then recombines all three.
   */
  private final BuyCalc m_buyCalc = new BuyCalc( this);
  private final SellCalc m_sellCalc = new SellCalc( this);
  private final PositionData m_positionData = new PositionData();
  private final NeutralCalc m_neutralCalc = new NeutralCalc( this);
  
  @Override
  public ComboRowModel getModel() { return (ComboRowModel)super.getModel(); }
  
  /**
   * Once set, any listener added later is destroyed at once instead of being registered.
   */
  private boolean m_disposed;
  
  ComboOrderRow(ExecReportElement l_order, LayoutModel l_model, IPriceFormatter l_priceFormatter, AveragePriceDisplay l_displayType,AccountSpec l_account) {
    super(l_model);
    updateValues(true);
    
    order = l_order;
    conid = order.getConid();
    priceFormat = order.getPriceFormat();
    displayType = l_displayType;
    priceFormatter  =   l_priceFormatter;
    account = l_account;
    // A multi-leg neutral order whose contract info is already set is resolved synchronously and
    // returns early, so it skips the combo-contract request below.
    if ( ComboState.isMultiLeg(order)) {
      if ( ComboState.isNeutral(order)) {
        if ( !Instrument2.isUnset( l_order.getContractInfo() )) {
          applyMarketData( l_order.getContractInfo() );
          m_neutralCalc.update( l_order);
          recalcAllData();
          return;
        }
      }
      // The cast requires multi-leg orders to carry a ConidExchangeComboKey; any other pair type
      // throws ClassCastException here.
      ConidExchangeComboKey legKey = (ConidExchangeComboKey)l_order.getConidExchangePair();
      // The callback applies each instrument it receives and calls onNoECAvailable from onFinish.
      getClient().getComboContracts().request( legKey, true, false, new ResultCallback<Instrument2>() {
        @Override
        public void onResult( Instrument2 st) {
          applyMarketData( st );
        }
        @Override
        public void onFinish() { onNoECAvailable(); }
      } );
    }
    else {
        // Single-leg orders are looked up by conid and security type.
        getClient().getContracts().lookup( conid, l_order.getSideType() )
         .whenDone(  new ResultCallback<Instrument2>() {
            @Override
            public void onResult( Instrument2 st) {
              applyMarketData( st );
            }

            @Override
            public void onFinish() { onNoECAvailable(); }
    
            } );
     
    }
  }                           
  
  /**
   * Synchronized so that multiplier writes do not interleave with calculator updates. For a combo
   * whose model reports a unit multiplier, the trade multiplier is 1: with a contract multiplier
   * of 100, amounts scale by 100 but realized figures stay unscaled.
   */
  private synchronized void applyMarketData( Instrument2 st) {
    attach( st );
    updateValues(true);
    
    m_amountMultiplier = st.getMultiplier();
    
    if ( st.isCombo() ) {
      m_tradeMultiplier = st.getComboModel().isUnitMultiplier() ? 1.0 : m_amountMultiplier;
    }
    else m_tradeMultiplier = m_amountMultiplier;
    
    postUpdate(st.getCurrency(), st);
  }
  
  @Override
  public void dispose(int l_value) { super.dispose(l_value); m_disposed = true; }
  @Override
  public void addListener( AccountSearchListener oer) { if ( m_disposed) oer.destroy(); else super.addListener( oer); }
  
  
  /**
   * Fallback when no contract arrives. A numeric instrument name sets the multiplier for
   * non-spread, non-basket orders; an ordinary name is passed over.
   */
  private void onNoECAvailable() {
    CommonUtils.log( "Warning: no EC available for " + conid + "; could be an expired contract");
    
    // The key only labels the multiplier source in the log line.
    String key = "Original";
    
    // The pattern accepts a plain number such as "25" or "0.5". An instrument name of "25" on a
    // non-spread, non-basket order gives an amount multiplier of 25. Options with any other name
    // get 100, and every other order keeps its current value.
    if ( CommonUtils.isNotEmpty( order.getInstrumentName() ) && 
        order.getInstrumentName().matches( "\\d*\\.?\\d+") &&
        order.getSideType() != SecurityType.SPREAD &&
        order.getSideType() != SecurityType.BASKET ) {
      m_amountMultiplier = Double.parseDouble( order.getInstrumentName());
      key = "tag_231";
    }
    else if ( order.getSideType() == SecurityType.OPTION) {
      m_amountMultiplier = 100;
      key = "default_for_opt";
    }
    // Orders with legs take 1 when their leg model is unit-multiplied; all other orders copy the
    // amount multiplier.
    m_tradeMultiplier = !order.hasNoLegs() ? 
      ( order.getLegModel().isUnitMultiplier() ?
        1 : m_amountMultiplier ) :
      m_amountMultiplier;

    CommonUtils.log( "Using multipliers: " +
        " m_amountMultiplier=" + m_amountMultiplier +
        " m_tradeMultiplier=" + m_tradeMultiplier +
        " for conid=" + conid + " source=" + key);
    
    // Null is passed because no instrument was resolved; the order's own currency is used instead.
    postUpdate( order.getCurrency(), null);
  }
  
  /**
   * The work is deferred through invokeLater and done under the model's lock. For a row whose
   * combo name is unregistered, both the aggregate and the positions are rebuilt before the
   * listener is told about the change.
   */
  private void postUpdate(final String l_currency, final Instrument2 l_st) {
    CommonUtils.invokeLater( new Runnable() { public void run() {
      ComboRowModel s = getModel();
      synchronized ( s) {
        ComboOrderRow.this.updateValues(true);
        if ( isUnregistered(order)) {
          recalcAllData();
          recalcPositionData();
        }
	      s.getListener().altered( ComboOrderRow.this, l_currency, l_st);
      }
      } } );
  }
  
  private final boolean isUnregistered(ExecReportElement l_order) {
    return getClientState().find( l_order.getComboName()) == null;
  }
  
  /**
   * The order of checks matters. A neutral order goes to the neutral calculator even when it is
   * unregistered; only non-neutral orders are split into sell (unregistered) or buy (registered).
   */
  private PositionCalc selectCalc(ExecReportElement l_order) {
    if ( ComboState.isNeutral( l_order) )
      return m_neutralCalc;
    if ( isUnregistered(l_order)) {
      return m_sellCalc;
    }
    return m_buyCalc;
  }
  
  private CalendarWrapper m_lastTradeDate;
  
  synchronized void onOrderChanged( ExecReportElement l_order) {
    // The calculator update and the recalculation happen before the legs check, so totals change
    // even when the pending state does not.
    PositionCalc caclr = selectCalc(l_order);
    caclr.update( l_order);
    recalcAllData();
    
    if ( !l_order.isLegsClosed()) {
      return;
    }
    
    CalendarWrapper ct = CalendarWrapper.parse(l_order.getTransactTime());
    boolean p = l_order.isPendingRefresh();
    // A pending refresh is accepted the first time, and after that only when it is strictly later.
    // With 10:00 stored, a pending report at 10:00 is ignored.
    if ( p) {
      if ( m_lastTradeDate != null) {
        if ( !m_lastTradeDate.before( ct)) {
          return;
        }
        m_lastTradeDate = ct;
      }
      else m_lastTradeDate = ct;
      this.pending = p;
    }
    else if ( m_lastTradeDate != null) {
      if ( m_lastTradeDate.after( ct) ) {
        return;
      }
      m_lastTradeDate = ct;
      this.pending = p;
    }
  }
    
  private synchronized void recalcAllData() { PositionData.recalcAll( m_positionData, m_buyCalc, m_sellCalc, m_neutralCalc); }
  
  /**
   * While the registry returns null, nothing is cached and every call queries it again.
   */
  public MarketRules getMarketRules() {
    if ( marketRules == null) marketRules = getClient().getRulesRegistry().getRules( conid, null);
    return marketRules;
  }

  /**
   * A refresh rebuilds only the position figures, not the full aggregate that onOrderChanged
   * recomputes.
   */
  synchronized void onOrderRefresh(ExecReportElement l_order) {
    selectCalc(l_order).refresh( l_order);
    recalcPositionData();
  }
  private synchronized void recalcPositionData() { PositionData.recalcPositions( m_positionData, m_buyCalc, m_sellCalc); }
  
  public boolean isMultiLeg() {
    return ComboState.isMultiLeg( order);
  }
  
  /**
   * True only when the position and the cost basis are both exactly zero.
   */
  public synchronized boolean isActive() { 
  	return getPosition() == 0 && getCostBasis() == 0; }
  
  OrderDetails getOrderDetails() { return order.getSecondaryKey(); }
  
  /**
   * An empty value means not built yet. getDescription builds it once, appending the instrument
   * detail as " (detail)" when present; resetDescription forces a rebuild.
   */
  private String m_cachedDescription = "";
  public String getDescription() {
    if ( CommonUtils.isEmpty( m_cachedDescription) ) {
      StringBuffer buf = new StringBuffer( ComboState.describe( order) );
      Instrument2 st = getInstrument();
      if ( st != null && CommonUtils.isNotEmpty( st.getDetail() )) buf.append( " (" + st.getDetail() + ")");
      m_cachedDescription = buf.toString();
    }
    return m_cachedDescription;
  }
  public void resetDescription() { m_cachedDescription = ""; }
  
  CalendarWrapper getLastTradeDate() { return order.getLastTime(); }
  
  /**
   * PositionData keeps its old totals until the next recalculation.
   */
  void resetCalculators() { m_buyCalc.reset(); m_sellCalc.reset(); m_neutralCalc.reset(); }
  
  /**
   * Without an average price, the realized value is divided by the amount-to-trade multiplier
   * ratio. For example, with multipliers of 100 and 1 and a realized value of 500, the price is 5,
   * which is then divided by the cost basis and rounded up.
   */
  public String formatBuyAverage( AveragePriceDisplay l_display) {
    double price = order.hasAveragePrice() ? PositionData.buyAverage( m_positionData) : 
            PositionData.realizedValue( m_positionData) / ( m_amountMultiplier / m_tradeMultiplier);
    return formatAveragePrice( price, getCostBasis(), l_display, RoundingMode.UP);
  }
    
  /**
   * Works like formatBuyAverage, except that it divides by the position and rounds down.
   */
  public String formatSellAverage( AveragePriceDisplay l_display) {
    double price = order.hasAveragePrice() ? PositionData.sellAverage( m_positionData) : 
    PositionData.realizedValue( m_positionData) / ( m_amountMultiplier / m_tradeMultiplier);
    return formatAveragePrice( price, getPosition(), l_display, RoundingMode.DOWN);
  }
  
  /**
   * Returns null when the divisor is zero or the price is invalid; otherwise it formats price
   * divided by divisor using the row's market rules.
   */
  public String formatAveragePrice( double l_price, double l_divisor, AveragePriceDisplay l_display, RoundingMode l_roundingMode) {
    if ( l_divisor != 0) {
      if ( CommonUtils.isValid( l_price)) {
        return OrderRow.formatAveragePrice( order, getMarketRules(), l_price / l_divisor, l_display, l_roundingMode);
      }
    }
    return null;
  }
}
