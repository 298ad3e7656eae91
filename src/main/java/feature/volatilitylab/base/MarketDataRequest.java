package feature.volatilitylab.base;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.record.ImpliedVolCurve;

import torlerel.HistoricalVolatilityTick;
import torlerel.TagContext;

/**
 * A market data request of the volatility lab for one instrument. subscribe() collects the ticks
 * and queries that the subclass names in addTags, keeps the request active and asks the market
 * data farm for the ticks; the answers that reach it through deliver fill the quote that getQuote
 * returns. A single-shot request drops itself once each of its ticks and queries has been
 * answered.
 */
public abstract class MarketDataRequest
{
  private static final List<MarketDataRequest> s_active = new CopyOnWriteArrayList<MarketDataRequest>();

  private final String m_key;
  private final Instrument2 m_instrument;
  private final Quote m_quote;
  private TagContext m_tags;
  private final Set<Object> m_answered = new HashSet<Object>();

  protected MarketDataRequest( String key, Instrument2 instrument)
  {
    m_key = key;
    m_instrument = instrument;
    m_quote = new Quote( instrument);
  }

  /** @return true when the request ends once all it asked for has been answered */
  public abstract boolean isSingleShot();

  /** Names the ticks and queries that this request asks for. */
  protected abstract void addTags( TagContext tags);

  public String getKey()
  {
    return m_key;
  }

  public Instrument2 getInstrument()
  {
    return m_instrument;
  }

  public Quote getQuote()
  {
    return m_quote;
  }

  /** @return the ticks and queries asked for, or null before subscribe */
  public TagContext getTags()
  {
    return m_tags;
  }

  public void subscribe()
  {
    TagContext tags = new TagContext();
    addTags( tags);
    m_tags = tags;
    m_answered.clear();
    if (!s_active.contains( this))
      s_active.add( this);
    ClientApp app = ClientApp.getInstance();
    if (app != null && m_instrument != null)
      app.getMarketDataFarm().requestTicks( m_instrument, tags, (tick, value) -> deliver( m_instrument, tick, value.doubleValue()));
  }

  public void destroy()
  {
    s_active.remove( this);
  }

  public boolean isSubscribed()
  {
    return s_active.contains( this);
  }

  /**
   * Hands one answer for the instrument to each active request that asked for its tag: the value
   * of a volatility tick, or the implied volatility of an "expiry=yyyyMMdd" query.
   */
  public static void deliver( Instrument2 instrument, Object tag, double value)
  {
    for (MarketDataRequest request : s_active)
    {
      if (request.m_instrument == null || !request.m_instrument.equals( instrument) || !request.asksFor( tag))
        continue;
      request.onAnswer( tag, value);
      if (request.isSingleShot() && request.answered( tag))
        request.destroy();
    }
  }

  /**
   * Takes one answer: the value of a volatility tick goes to the quote, that of an "expiry=yyyyMMdd"
   * query to the quote's implied volatility curve. Requests for other ticks take their value here.
   */
  protected void onAnswer( Object tag, double value)
  {
    if (tag instanceof HistoricalVolatilityTick)
      ((HistoricalVolatilityTick) tag).setValue( m_quote, value);
    else
      m_quote.getDetails().putImpliedVolatility( ((String) tag).substring( ((String) tag).indexOf( '=') + 1), value);
  }

  /** Notes the answer to tag; true when every tick and query asked for has been answered. */
  private synchronized boolean answered( Object tag)
  {
    m_answered.add( tag);
    for (TagContext.Entry entry : m_tags.getEntries())
    {
      if (!m_answered.contains( entry.getTag()))
        return false;
    }
    return true;
  }

  private boolean asksFor( Object tag)
  {
    if (m_tags == null)
      return false;
    for (TagContext.Entry entry : m_tags.getEntries())
    {
      if (entry.getTag().equals( tag))
        return true;
    }
    return false;
  }

  /** The quote of a request, with the details that its queries bring. */
  public static class Quote extends OptionQuote
  {
    private final Details m_details = new Details();

    public Quote( Instrument2 instrument)
    {
      super( instrument);
    }

    public Details getDetails()
    {
      return m_details;
    }
  }

  /** What the queries of a request brought: the implied volatilities by expiry. */
  public static class Details
  {
    private volatile ImpliedVolCurve m_impliedVolatilities;

    /** @return the implied volatility curve, or null before the first expiry answer */
    public ImpliedVolCurve getImpliedVolatilities()
    {
      return m_impliedVolatilities;
    }

    synchronized void putImpliedVolatility( String expiry, double volatility)
    {
      if (m_impliedVolatilities == null)
        m_impliedVolatilities = new ImpliedVolCurve();
      m_impliedVolatilities.put( expiry, volatility);
    }
  }
}
