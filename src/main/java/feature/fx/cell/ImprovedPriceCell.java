/*
 * Supplies a price cell that watches a primary instrument and an optional secondary one, and
 * reports when the secondary quote beats the primary with a lower ask or a higher bid. Both
 * instruments are subscribed with one shared record listener, and their quotes are read back by
 * casting that same listener to RecordKey. The constructor registers feed, secondary-source and
 * configuration listeners, and destroy removes them again. attachSecondary brings in the secondary
 * instrument after construction. getExchange and getSymbol build the improvement text, while
 * isVisible and isEnabled only test whether that text exists.
 */
package feature.fx.cell;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.QuoteSource;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordKey;
import jclient.record.RecordListener;

import jfix.ConidExchangePair;

import jmarketrules.MarketRules;

import trader.common.UniqueQuoteSet;

import trader.configuration.ConfigurationListener;

public class ImprovedPriceCell extends AbstractCellInfo implements QuoteSource {

  /**
   * Looks up the primary's quote under the shared listener, which doubles as the key it was
   * subscribed with.
   */
  private OptionQuote getPrimaryQuote() {
    return getPrimary().getSubscriptions().get((RecordKey) recordListener);
  }

  private OptionQuote getSecondaryQuote() {
    return secondary.getSubscriptions().get((RecordKey) recordListener);
  }

  @Override
  public KeepAlivePreference getKeepAlivePreference() {
    return KeepAlivePreference.resolve(recordListener);
  }

  @Override
  public String getTitle() {
    return description;
  }

  @Override
  public KeepAlivePreference getKeepAlive() {
    return getKeepAlivePreference();
  }

  /**
   * The feed listener is registered before onDataEcChanged runs. Destroy removes the feed, secondary
   * and configuration listeners added here.
   */
  public ImprovedPriceCell(PriceQuote context) {
    this.context = context;
    this.context.getFeed().addListener(this.dataListener);
    this.onDataEcChanged();
    // The secondary listener is added only when the context reports a secondary and that source is
    // not SecondarySource.EMPTY.
    if (this.context.isSecondaryAvailable()) {
      final SecondarySource source = this.context.getSecondary();
      if (source != SecondarySource.EMPTY) {
        source.addListener(this.secondaryListener);
      }
    }
    getPlatform().getConfiguration().addListener(this.configListener);
  }

  /**
   * Returns at once when Instrument2.isAttached reports true for the primary. Otherwise it
   * registers this cell on the primary, subscribes the shared listener with the argument 6, and
   * rebuilds the description from getData and the keep-alive preference.
   */
  public void onDataEcChanged() {
    final boolean primaryInstrument = Instrument2.isAttached(this.getPrimary());
    if (primaryInstrument) {
      return;
    }
    this.getPrimary().addListener(this);
    this.getPrimary().getSubscriptions().subscribe(this.recordListener, 6);
    this.description = getPlatform().getSettings().getFormatter().format(getData(), getKeepAlivePreference());
  }

  /**
   * Static package-level entry point that forwards to the private attachSecondary.
   */
  static void attachSecondary(ImprovedPriceCell cell, Instrument2 instrument) {
    cell.attachSecondary(instrument);
  }

  /**
   * Replaces the secondary, registers this cell on it and subscribes the shared listener, then
   * asks the data listener to refresh.
   */
  private void attachSecondary(Instrument2 instrument) {
    this.secondary = instrument;
    this.secondary.addListener(this);
    this.secondary.getSubscriptions().subscribe(recordListener, 6);
    this.dataListener.refresh();
  }

  @Override
  public Instrument2 getData() {
    return context.getData();
  }

  @Override
  public boolean isCompatible(int state) {
    // Returns true when the primary's state equals the given one, or when isAttached is false for
    // the secondary and its state matches. A secondary for which isAttached is true never matches.
    return getPrimary().getState() == state
        || ((Instrument2.isAttached(secondary) ? false : secondary.getState() == state));
  }

  @Override
  public void applyOrder(UniqueQuoteSet uniqueQuoteSet) {
    // Each instrument is added only when Instrument2.isAttached is false for it.
    if (!Instrument2.isAttached(getPrimary())) {
      uniqueQuoteSet.add(getPrimary());
    }
    if (!Instrument2.isAttached(secondary)) {
      uniqueQuoteSet.add(secondary);
    }
  }

  @Override
  public void destroy() {
    // Subscriptions are dropped before the base cleanup runs and before any listener is removed.
    this.setActive(false);
    super.destroy();
    final boolean instrument = Instrument2.isAttached(getPrimary());
    if (!instrument) {
      getPrimary().removeListener(this);
    }
    if (!Instrument2.isAttached(secondary)) {
      secondary.removeListener(this);
    }
    this.context.getFeed().removeListener(this.dataListener);
    this.context.getSecondary().removeListener(this.secondaryListener);
    getPlatform().getConfiguration().removeListener(this.configListener);
  }

  @Override
  public void setActive(boolean active) {
    // When the primary is attached, nothing is subscribed or unsubscribed, not even on the
    // secondary.
    if (!Instrument2.isAttached(getPrimary())) {
      if (active) {
        getPrimary().getSubscriptions().subscribe(recordListener, 6);
        if (!Instrument2.isAttached(secondary)) {
          secondary.getSubscriptions().subscribe(recordListener, 6);
        }
      } else {
        getPrimary().getSubscriptions().unsubscribe(recordListener);
        if (!Instrument2.isAttached(secondary)) {
          secondary.getSubscriptions().unsubscribe(recordListener);
        }
      }
    }
  }

  @Override
  public PriceValue getSecondValue() {
    // The previous bid value is passed back to create along with the context, the bid model and
    // the price calculator. The returned value replaces the field on every call.
    this.bidCell = PriceValue.create(bidCell, context, QuoteModel.BID, getProvider());
    return bidCell;
  }

  private PriceCalculator getProvider() {
    return context.getProvider();
  }

  @Override
  public QuoteFormatter getSecondFormat() {
    this.bidLevel = QuoteFormatter.create(this.bidLevel, context, QuoteModel.BID, getProvider());
    return bidLevel;
  }

  @Override
  public PriceValue getFirstValue() {
    // The first value is the ask side, mirroring getSecondValue for the bid.
    this.askCell = PriceValue.create(askCell, context, QuoteModel.ASK, getProvider());
    return askCell;
  }

  @Override
  public QuoteFormatter getFirstFormat() {
    this.askLevel = QuoteFormatter.create(askLevel, context, QuoteModel.ASK, getProvider());
    return askLevel;
  }

  @Override
  public boolean isVisible() {
    // Visible exactly when getExchange finds an improved ask.
    return this.getExchange() != null;
  }

  // Describes the secondary quote's ask when it is lower than the primary one, otherwise null.
  @Override
  public String getExchange() {
    if (Instrument2.isAttached(secondary)) {
      return null;
    }
    if (Instrument2.isAttached(this.getPrimary())) {
      return null;
    }
    final OptionQuote primaryQuote = getPrimaryQuote();
    final OptionQuote secondaryQuote = getSecondaryQuote();
    // When neither quote reports isLoaded, raw ask prices are compared; when both do, ask limits
    // are compared; when only one does, the result is null. For example, a secondary ask of 1.10
    // below a primary ask of 1.12, with a size of 5, gives the secondary's name followed by " has
    // an improved ask 1.10@5".
    if (!secondaryQuote.isLoaded() && !primaryQuote.isLoaded()) {
      final double secondaryAsk = secondaryQuote.getAskPrice();
      if (secondaryQuote.hasAskPrice() && secondaryAsk < primaryQuote.getAskPrice()) {
        final MarketRules rules = this.secondary.getMarketRules();
        return describeImprovement(this.secondary.getName(),
            secondaryQuote.getAskPriceText(rules) + "@" + secondaryQuote.getAskSizeText(rules), false);
      }
      return null;
    }
    // Reached only when at least one quote is loaded, so this rejects the mixed case where just
    // one of them is.
    if (!secondaryQuote.isLoaded() || !primaryQuote.isLoaded()) {
      return null;
    }
    final double secondaryLimit = secondaryQuote.getAskLimit();
    if (secondaryQuote.hasAskLimit() && secondaryLimit < primaryQuote.getAskLimit()) {
      return describeImprovement(this.secondary.getName(),
          secondaryQuote.getAskFormattedPrice() + "@" + secondaryQuote.getAskFormattedSize(), false);
    }
    return null;
  }

  public static String describeImprovement(String name, String toAppend, boolean isBidSide) {
    // For example, ("X", "1.10@5", false) gives "X has an improved ask 1.10@5", and passing true
    // puts "bid" in place of "ask".
    return name + " has an improved " + (isBidSide ? "bid" : "ask") + " " + toAppend;
  }

  @Override
  public boolean isEnabled() {
    // Enabled exactly when getSymbol finds an improved bid.
    return this.getSymbol() != null;
  }

  // Describes the secondary quote's bid when it is higher than the primary one, otherwise null.
  @Override
  public String getSymbol() {
    if (Instrument2.isAttached(secondary)) {
      return null;
    }
    if (Instrument2.isAttached(this.getPrimary())) {
      return null;
    }
    final OptionQuote primaryQuote = getPrimaryQuote();
    final OptionQuote secondaryQuote = getSecondaryQuote();
    // Uses the same loaded-state split as getExchange, but for bids: the secondary must be
    // strictly higher, so equal bids give null.
    if (!secondaryQuote.isLoaded() && !primaryQuote.isLoaded()) {
      final double secondaryBid = secondaryQuote.getBidPrice();
      if (secondaryQuote.hasBidPrice() && secondaryBid > primaryQuote.getBidPrice()) {
        final MarketRules rules = this.secondary.getMarketRules();
        return describeImprovement(this.secondary.getName(),
            secondaryQuote.getBidPriceText(rules) + "@" + secondaryQuote.getBidSizeText(rules), true);
      }
      return null;
    }
    if (!secondaryQuote.isLoaded() || !primaryQuote.isLoaded()) {
      return null;
    }
    final double secondaryLimit = secondaryQuote.getBidLimit();
    if (secondaryQuote.hasBidLimit() && secondaryLimit > primaryQuote.getBidLimit()) {
      return describeImprovement(this.secondary.getName(),
          secondaryQuote.getBidFormattedPrice() + "@" + secondaryQuote.getBidFormattedSize(), true);
    }
    return null;
  }

  private static ClientApp getPlatform() {
    return ClientApp.getInstance();
  }

  @Override
  public boolean isLoaded() {
    return this.context.isLoaded();
  }

  @Override
  public boolean isEmpty() {
    return this.context.isEmpty();
  }

  private Instrument2 getPrimary() {
    return context.getPrimary();
  }

  @Override
  public String getDescription() {
    return context.getDescription();
  }

  @Override
  public ConidExchangePair getContract() {
    return context.getContract();
  }

  /**
   * Assigned only by attachSecondary; the constructor leaves it unset.
   */
  private Instrument2 secondary;
  private final PriceQuote context;
  private PriceValue askCell;
  private PriceValue bidCell;
  private QuoteFormatter askLevel;
  private QuoteFormatter bidLevel;
  private String description;
  /**
   * Each listener is built with this cell; the record listener also serves as the subscription key
   * for both instruments.
   */
  private final RecordListener recordListener = new RecordUpdateListener(this);
  private final InstrumentDataListener dataListener = new ContractUpdateListener(this);
  private final ConfigurationListener configListener = new ConfigUpdateListener(this);
  private final SecondarySource.Listener secondaryListener = new SecondaryAttachListener(this);

}
