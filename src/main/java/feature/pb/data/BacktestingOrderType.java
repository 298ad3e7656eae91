package feature.pb.data;

import feature.pb.data.order.InvestmentOrderStrategy;

import jfix.TwsEnum;

import mivalia.INative;
import mivalia.IReadResolvable;

import trader.common.tag.TagDescription;
import trader.common.tag.TagType;

/**
 * Order type used in backtesting.
 *
 *
 */
public class BacktestingOrderType extends TwsEnum
  implements IReadResolvable, INative
{
  /**
   * Market on open.
   */
  public static final BacktestingOrderType marketOnOpen =
    new BacktestingOrderType(
      0, TagType.MARKET_ON_OPEN, InvestmentOrderStrategy.MarketOnOpen);

  /**
   * Market on close.
   */
  public static final BacktestingOrderType marketOnClose =
    new BacktestingOrderType(
      1, TagType.MARKET_ON_CLOSE, InvestmentOrderStrategy.MarketOnClose);

  /**
   * Volume weighted average price order.
   */
  public static final BacktestingOrderType vwap =
    new BacktestingOrderType(
      2, TagType.VWAP, InvestmentOrderStrategy.VWAP);

  /**
   * Marketable peg to bid/ask order.
   */
  public static final BacktestingOrderType pegToBidAskMarketable =
    new BacktestingOrderType(
      3, TagType.PEG_TO_BID_ASK_MARKETABLE, InvestmentOrderStrategy.PegToBidAskMarketable);

  /**
   * Non-marketable peg to bid/ask order.
   */
  public static final BacktestingOrderType pegToBidAskNonMarketable =
    new BacktestingOrderType(
      4, TagType.PEG_TO_BID_ASK_NON_MARKETABLE, InvestmentOrderStrategy.PegToBidAskNonMarketable);

  /**
   * The marketable limit bid-ask order.
   */
  public static final BacktestingOrderType limitBidAskMarketable =
    new BacktestingOrderType(
      5, TagType.LIMIT_BID_ASK_MARKETABLE, InvestmentOrderStrategy.LimitBidAskMarketable);

  /**
   * The non-marketable limit bid-ask order.
   */
  public static final BacktestingOrderType limitBidAskNonMarketable =
    new BacktestingOrderType(
      6, TagType.LIMIT_BID_ASK_NON_MARKETABLE, InvestmentOrderStrategy.LimitBidAskNonMarketable);

  /**
   * Market order.
   */
  public static final BacktestingOrderType market =
    new BacktestingOrderType(
      7, TagType.MARKET, InvestmentOrderStrategy.Market);

  /**
   * Limit on open order.
   */
  public static final BacktestingOrderType limitOnOpen =
    new BacktestingOrderType(
      8, TagType.LIMIT_ON_OPEN, InvestmentOrderStrategy.LimitOnOpen);

  /**
   * Limit on close order.
   */
  public static final BacktestingOrderType limitOnClose =
    new BacktestingOrderType(
      9, TagType.LIMIT_ON_CLOSE, InvestmentOrderStrategy.LimitOnClose);

  /**
   * Default order type (VWAP).
   */
  public static final BacktestingOrderType defaultType = vwap;

  /**
   * Array of all type values.
   */
  public static final BacktestingOrderType[] allTypes = new BacktestingOrderType[]
  {
    marketOnOpen, marketOnClose, vwap,
    pegToBidAskMarketable, pegToBidAskNonMarketable,
    limitBidAskMarketable, limitBidAskNonMarketable,
    limitOnOpen, limitOnClose, market
  };

  /**
   * Finds a type by enumeration number.
   * 
   * @param value The enumeration value.
   * @return The BacktestingOrderType or defaultType if not found.
   */
  public static BacktestingOrderType fromCode(int value)
  {
    // Lookup is by code, not array position: allTypes lists market (7) last. vwap, as defaultType,
    // is the fallback passed to find.
    return find(allTypes, defaultType, value);
  }

  /**
   * Returns output label.
   * 
   * @return Output label.
   */
  public String getTitle()
  {
    return m_titleTag.getText();
  }

  /**
   * Returns the corresponding tool strategy.
   * 
   * @return The tool strategy used to apply this order.
   */
  public InvestmentOrderStrategy getInvestmentStrategy()
  {
    return m_investmentStrategy;
  }

  /**
   * Creates an instance of the order type.
   * 
   * @param titleTag Title tag.
   * @param strategy Investment order strategy.
   */
  BacktestingOrderType(int value,
    TagDescription titleTag,
    InvestmentOrderStrategy strategy)
  {
    // The title text is taken here once, while getTitle reads the tag again on each call.
    super(value, titleTag.getText());
    m_titleTag = titleTag;
    m_investmentStrategy = strategy;
  }

  /**
   * The output title tag.
   */
  private final TagDescription m_titleTag;
  
  /**
   * The method used to perform the order.
   */
  private final InvestmentOrderStrategy m_investmentStrategy;


//  Implementation of IReadResolvable ===========================================

  @Override
  public Object readResolve()
  {
    // Replaces a restored instance with the shared constant of the same code, so == checks such as
    // isLimitOnOpenOrClose keep working.
    return fromCode(getValue());
  }

//  Implementation of INative ===================================================

  /* (non-Javadoc)
   * @see mivalia.INative#toKeyString()
   */
  @Override
  public String toKeyString()
  {
    // The key is the decimal code, e.g. vwap gives "2". findByKey reverses it.
    return "" + getValue();
  }


  public static BacktestingOrderType findByKey(String key)
  {
    // Integer.parseInt throws NumberFormatException on a null or non-numeric key. A numeric code
    // with no type is left to the fallback in fromCode.
    return fromCode(Integer.parseInt(key));
  }

 
  public static boolean isLimitOnOpenOrClose(BacktestingOrderType type)
  {
    // This is an identity check, so only the two constant instances match.
    return type == limitOnClose || type == limitOnOpen;
  }
}
