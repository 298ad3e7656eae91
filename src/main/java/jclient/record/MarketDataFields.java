/*
 * Static helpers for quote records and order-book data. OptionQuote values move through the
 * RecordField constants: copyField copies one field and compareField applies one field through
 * update. Book diagnostics walk a DeepLevel's entries or a list of BookUpdate rows and write one
 * text line per entry to a MessageWriter. The sink is a LogSink for log output or a BuilderSink
 * when text must be gathered into a buffer. checkPriceOrder checks the price order of a book and
 * reports failures; buildBook parses a compact text description into a DeepLevel, which makes
 * books easy to build for tests and tracing.
 */
package jclient.record;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.List;
import java.util.StringTokenizer;

import lannovio.BookUpdate;
import jccp.BookEntry;
import jccp.BookPrice;
import jccp.DeepLevel;
import jccp.IndivBookDataSide;
import jccp.MarketDataType;

import jclient.Instrument2;
import jclient.OptionQuote;

import jutils.CalendarWrapper;
import jutils.Log;
import twslaunch.jutils.MessageWriter;

/**
 * Each constant pairs a RecordField subclass with its display name. CLOSE and CLOSE_PRICE are
 * different classes that both use the name "close", so a lookup by name cannot tell them apart.
 */
public class MarketDataFields {
  /** Last quote price */
  public static final RecordField<Double> LAST_PRICE = new LastPriceField("last");
  /** Last quote timestamp */
  public static final RecordField<MarketTime> LAST_TIMESTAMP =
      new LastTimestampField("last_timestamp");
  /** Last quote size */
  public static final RecordField<Integer> LAST_SIZE = new LastSizeField("last size");
  /** Last quote attributes */
  public static final RecordField<Integer> LAST_ATTRIBS = new LastAttribsField("last attribs");
  /** Last quote yield */
  public static final RecordField<Double> YIELD_LAST = new YieldLastField("yield_last");
  /** Daily High price */
  public static final RecordField<Double> HIGH = new HighField("high");
  /** Daily Low price */
  public static final RecordField<Double> LOW = new LowField("low");
  /** Open price */
  public static final RecordField<Double> OPEN = new OpenField("open");
  /** Close price */
  public static final RecordField<Double> CLOSE = new CloseField("close");
  /** Exchange of last price */
  public static final RecordField<Integer> LAST_EXCHANGE = new LastExchangeField("last_exch");
  /** Mark price */
  public static final RecordField<Double> MARK_PRICE =
      new MarkPriceField("mark price");
  /** Daily volume */
  public static final RecordField<Integer> VOLUME = new VolumeField("volume");
  /** Shortable indicator */
  public static final RecordField<Integer> SHORTABLE = new ShortableField("shortable");
  /** close prices attributes available */
  public static final RecordField<Integer> CLOSE_ATTRIBS =
      new CloseAttribsField("close_attribs");
  
  /** close prices */
  public static final RecordField<Double> CLOSE_PRICE =
      new ClosePriceField("close");
  
  /** Last delayed quote price */
  public static final RecordField<Double> DELAYED_LAST = new DelayedLastField("delayed_last");
  /** Last delayed quote size */
  public static final RecordField<Integer> DELAYED_LAST_SIZE =
      new DelayedLastSizeField("delayed_last_size");
  /** Last delayed quote yield */
  public static final RecordField<Double> DELAYED_YIELD_LAST =
      new DelayedYieldLastField("delayed_yield_last");
  /** Last delayed bid price */
  public static final RecordField<Double> DELAYED_BID = new DelayedBidField("delayed_bid");
  /** Last delayed bid size */
  public static final RecordField<Integer> DELAYED_BID_SIZE =
      new DelayedBidSizeField("delayed_bid_size");
  /** Last delayed ask price */
  public static final RecordField<Double> DELAYED_ASK = new DelayedAskField("delayed_ask");
  /** Last delayed ask size */
  public static final RecordField<Integer> DELAYED_ASK_SIZE =
      new DelayedAskSizeField("delayed_ask_size");
  /**  Daily High delayed price */
  public static final RecordField<Double> DELAYED_HIGH = new DelayedHighField("delayed_high");
  /** Daily Low delayed price */
  public static final RecordField<Double> DELAYED_LOW = new DelayedLowField("delayed_low");
  /** Daily delayed volume */
  public static final RecordField<Integer> DELAYED_VOLUME =
      new DelayedVolumeField("delayed_volume");
  /** Delayed close price */
  public static final RecordField<Double> DELAYED_CLOSE = new DelayedCloseField("delayed_close");
  /** Delayed close attributes */
  public static final RecordField<Integer> DELAYED_CLOSE_ATTRIBS =
      new DelayedCloseAttribsField("delayed_close_attribs");
  /** Delayed open price */
  public static final RecordField<Double> DELAYED_OPEN = new DelayedOpenField("delayed_open");

  /** Last frozen quote price */
  public static final RecordField<Double> FROZEN_LAST = new FrozenLastField("frozen_last");
  /** Last frozen quote timestamp */
  public static final RecordField<MarketTime> FROZEN_LAST_TIMESTAMP =
      new FrozenLastTimestampField("frozen_last_timestamp");
  /** Last frozen quote size */
  public static final RecordField<Integer> FROZEN_LAST_SIZE =
      new FrozenLastSizeField("frozen_last_size");
  /** Last frozen quote attributes */
  public static final RecordField<Integer> FROZEN_LAST_ATTRIBS =
      new FrozenLastAttribsField("frozen_last_attribs");
  /** Last frozen quote yield */
  public static final RecordField<Double> FROZEN_YIELD_LAST =
      new FrozenYieldLastField("frozen_yield_last");
  /** Daily frozen High price */
  public static final RecordField<Double> FROZEN_HIGH = new FrozenHighField("frozen_high");
  /** Daily frozen Low price */
  public static final RecordField<Double> FROZEN_LOW = new FrozenLowField("frozen_low");
  /** Frozen open price */
  public static final RecordField<Double> FROZEN_OPEN = new FrozenOpenField("frozen_open");
  /** Frozen close price */
  public static final RecordField<Double> FROZEN_CLOSE = new FrozenCloseField("frozen_close");
  /** Frozen close attributes available */
  public static final RecordField<Integer> FROZEN_CLOSE_ATTRIBS =
      new FrozenCloseAttribsField("frozen_close_attribs");
  /** Frozen daily volume */
  public static final RecordField<Integer> FROZEN_VOLUME = new FrozenVolumeField("frozen_volume");

  public static <T> void copyField(final OptionQuote qSource, final OptionQuote qTarget,
      final RecordField<T> field) {
    // The value is read from the source and written to the target unchanged, even when it equals
    // what the target already holds.
    final T value = field.get(qSource);
    field.set(qTarget, value);
  }

  public static <T> RecordChangeEnum compareField(final OptionQuote qSource,
      final OptionQuote qTarget, RecordField<T> field) {
    // Unlike copyField, this goes through update, so the returned RecordChangeEnum is the field's
    // own verdict on whether the target changed.
    final T value = field.get(qSource);
    return field.update(qTarget, value);
  }

  /** Debugging tools */
  static public void logBook(DeepLevel deep, IndivBookDataSide side, String title) {
    // Routes the book dump through a LogSink labelled with the title; logBookTo does the
    // formatting.
    logBookTo(deep, side, new LogSink(title));
  }

  /**
   * The tick size comes from the instrument's primary exchange. deep.getInstrument() must
   * therefore be an Instrument2, or the cast throws before anything is written.
   */
  private static void logBookTo(DeepLevel deep, IndivBookDataSide side, MessageWriter sink) {
    final double tick =
        ((Instrument2) deep.getInstrument()).getExchanges().getPrimary().getTickSize();
    // A fresh CalendarWrapper stamps the start line and another stamps the end line, so the two
    // times bracket the dump.
    sink.write("Update start:" + new CalendarWrapper().format());
    // Entries are visited in list order and each one goes to logEntry, which applies the side
    // filter.
    for (final BookEntry entry : deep.getEntries()) {
      logEntry(entry, side, tick, sink);
    }
    sink.write("Update End:" + new CalendarWrapper().format());
  }

  /**
   * This does the same walk as logBookTo, but the caller supplies the tick and the start and end
   * lines carry no timestamps.
   */
  public static void logBookEntries(DeepLevel deep, IndivBookDataSide side, double tick,
      MessageWriter sink) {
    sink.write("Update start");
    final List<BookEntry> list = deep.getEntries();
    for (final BookEntry entry : list) {
      logEntry(entry, side, tick, sink);
    }
    sink.write("Update End");
  }

  /**
   * Within each level, bid prices must never rise and ask prices must never fall from one entry to
   * the next. Entries without a price are skipped. For example, bids 10 then 11 on one level add
   * "Bid price out of order: 11.0" to the report.
   */
  public static boolean checkPriceOrder(DeepLevel deep, double tick) {
    boolean bRet = true;
    final Instrument2 instrument = (Instrument2) deep.getInstrument();
    double prevBid = Double.MAX_VALUE;
    // Asks start at -1, so any non-negative first ask passes. Unbounded instruments start at
    // -Double.MAX_VALUE instead, so a negative first ask is also accepted.
    final double askStart = instrument.getSpec().isUnbounded() ? -Double.MAX_VALUE : -1;
    double prevAsk = askStart;
    // Starting at -1 forces the reset below on the first priced entry. This assumes no entry
    // reports level -1.
    int level = -1;
    final StringBuilder info = new StringBuilder();
    final List<BookEntry> list = deep.getEntries();
    for (final BookEntry entry : list) {
      if (entry.getPrice() == null)
        continue;
      // the price sequence restarts with every level
      if (level != entry.getLevel()) {
        prevBid = Double.MAX_VALUE;
        prevAsk = askStart;
        level = entry.getLevel();
      }
      // The price is converted using the caller's tick, not the exchange tick used by logBookTo.
      final double price = entry.getPrice().toPrice(tick);
      // Any side other than BID, including NONE, is checked against the ask sequence.
      if (entry.getSide() == IndivBookDataSide.BID) {
        if (prevBid < price) {
          info.append("Bid price out of order: " + price + "\n");
        }
        prevBid = price;
      } else {
        if (prevAsk > price) {
          info.append("Ask price out of order: " + price + "\n");
        }
        prevAsk = price;
      }
    }
    // An empty report means every priced entry was in order, and the method returns true.
    if (info.length() != 0) {
      bRet = false;
      // The full dump is built only when logging is enabled. Without it, a failure produces just
      // the warning below.
      if (Log.isEnabled()) {
        info.append("EC: " + instrument.getSymbol() + "@" + instrument.getExchange() + "("
            + instrument.getSecType() + " " + instrument.getDisplay(false) + ")\n");
        // Dump the book entries along with the error report
        MessageWriter sink = new BuilderSink(info);
        info.append("=====================\n");
        // NONE makes logEntry print every entry, not one side.
        logBookTo(deep, IndivBookDataSide.NONE, sink);
        // The Exception is created only to carry a stack trace for the dump; it is never thrown.
        Log.dump(info.toString(), new Exception("Deep Data Error"));
      }
      // The warning is issued on every failure whether or not logging is enabled. This method
      // itself does not resubscribe; it only returns false.
      Log.warn("Wrong price sequence in market data for EC: " + instrument.getSymbol() + "@"
          + instrument.getExchange() + "(" + instrument.getSecType() + " "
          + instrument.getDisplay(false) + "), resubscribing\n");
    }
    return bRet;
  }

  /**
   * Each entry becomes one line: side/op/id[/tag]/price/size/altPrice. A "?" stands for a missing
   * price, size or alt price.
   */
  public static void logEntry(BookEntry entry, IndivBookDataSide side, double tick,
      MessageWriter sink) {
    // NONE logs every entry, otherwise only the entries of the requested side
    if (side != IndivBookDataSide.NONE && entry.getAltSide() != side)
      return;
    final String sideStr = entry.getSide() == IndivBookDataSide.BID ? "BID"
        : entry.getSide() == IndivBookDataSide.ASK ? "ASK" : "NONE";
    // The operation label is taken from the entry's level. Levels 0 to 3 get names and any other
    // level is printed as its number.
    String op = "" + entry.getLevel();
    switch (entry.getLevel()) {
      case 0:
        op = "Ins";
        break;
      case 1:
        op = "Upd";
        break;
      case 2:
        op = "DelBid";
        break;
      case 3:
        op = "DelAsk";
        break;
    }
    String price = "?";
    final String size = entry.getSizeField() != null ? ("" + entry.getSizeField().getValue()) : "?";
    final BookPrice bookPrice = entry.getPrice();
    if (bookPrice != null) {
      // If a secondary value is present (not Double.MAX_VALUE), both raw values are printed as
      // value|secondary with no tick scaling. Otherwise the value is treated as a tick count and
      // multiplied by tick, so 125 at 0.01 prints about 1.25.
      if (entry.getPrice().getSecondary() != Double.MAX_VALUE)
        price = entry.getPrice().getValue() + "|" + entry.getPrice().getSecondary();
      else
        price = "" + entry.getPrice().getValue() * tick;
    }
    final String altPrice =
        entry.getAltPrice() != null ? ("" + entry.getAltPrice().getValue()) : "?";
    final String tag = entry.getTag();
    // The tag segment, with its leading slash, is added only when the tag is not empty.
    final String tagOut = Log.isNotEmpty(tag) ? "/" + tag : "";
    sink.write(sideStr + "/" + op + "/" + entry.getId() + tagOut + "/" + price + "/" + size + "/"
        + altPrice);
  }

  /**
   * The int field number is turned into a readable name by searching BookPrice's public fields for
   * one whose value equals field. When s names a mapping table ("misc1", "conidexch" or "misc0"),
   * the name is extended with the bond mode and a target label. Example: s="conidexch" with the
   * constant named Bid and bondLast=true gives "Bid bondLast->bondLastQuantity".
   */
  public static String tickFieldName(String s, int field, boolean bondBidAsk, boolean bondLast,
      boolean bondMisc) {
    String res = "?";
    try {
      final Field[] fields = BookPrice.class.getFields();
      for (final Field field2 : fields) {
        // The test passes for a field that is static or final, not only one that is both. The
        // first int field whose value matches wins.
        if ((field2.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
          final Class<?> type = field2.getType();
          if (type == int.class) {
            if ((Integer) field2.get(null) == field) {
              res = field2.getName();
              break;
            }
          }
        }
      }
      // For the label, bondBidAsk takes precedence over bondLast, and bondLast over bondMisc. The
      // mapping branches below test the flags in their own order, so the label and the target can
      // come from different flags when several are set.
      String bonds = "bondNone->";
      if (bondBidAsk)
        bonds = "bondBidAsk->";
      else if (bondLast)
        bonds = "bondLast->";
      else if (bondMisc)
        bonds = "bondMisc->";
      bonds = " " + bonds;

      // The comparisons ignore case. A name with no rule in a table is returned bare, with no bond
      // label.
      if ("misc1".equalsIgnoreCase(s)) {
        if ("Bid".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "volume" : "noop");
        if ("Ask".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "highPrice" : "noop");
        // TimestampBase maps the same way in every bond mode, so it gets no bond label.
        if ("TimestampBase".equalsIgnoreCase(res))
          return res + "->" + "lastTradeDate";
        if ("BidSize".equalsIgnoreCase(res) || "AskSize".equalsIgnoreCase(res))
          return res + bonds + "noop";
        if ("Last".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "lowPrice" : "noop");
        if ("LastSize".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "yieldClose" : "noop");
        if ("MarketMakerBid".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "closeAttribs" : "noop");
        // For PreOpenAsk, closeAttribs applies only when no bond flag is set; any flag gives noop.
        if ("PreOpenAsk".equalsIgnoreCase(res))
          return res + bonds + (bondMisc || bondBidAsk || bondLast ? "noop" : "closeAttribs");
        return res;
      }

      // In this table bondLast is checked before bondBidAsk and then bondMisc. If none applies,
      // most branches fall through and the bare name is returned.
      if ("conidexch".equalsIgnoreCase(s)) {
        if ("Bid".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastQuantity";
          if (bondBidAsk)
            return res + bonds + "bondBidAskBid";
          if (bondMisc)
            return res + bonds + "bondMiscVolume";
        }
        if ("Ask".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastPrice";
          if (bondBidAsk)
            return res + bonds + "bondBidAskAsk";
          if (bondMisc)
            return res + bonds + "bondMiscHigh";
        }
        if ("Last".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "yieldLast";
          if (bondBidAsk)
            return res + bonds + "yieldBid";
          if (bondMisc)
            return res + bonds + "bondMiscLow";
        }
        if ("Close".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastOutsideMktHour";
          if (bondBidAsk)
            return res + bonds + "yieldAsk";
          if (bondMisc)
            return res + bonds + "bondMiscLast+close";
        }
        if ("BidSize".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastWeightedAvg";
          if (bondBidAsk)
            return res + bonds + "bondBidAskBidSize";
          if (bondMisc)
            return res + bonds + "bondMiscHighYield";
        }
        if ("AskSize".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastSoldLate";
          if (bondBidAsk)
            return res + bonds + "bondBidAskAskSize";
          if (bondMisc)
            return res + bonds + "bondMiscLowYield";
        }
        if ("LastSize".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastWhenIssue";
          if (bondBidAsk)
            return res + bonds + "noop";
          if (bondMisc)
            return res + bonds + "bondMiscLastYield";
        }
        if ("High".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastSpecialPrice";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
        }
        if ("Low".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastAsof";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
        }
        if ("Volume".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastReversal";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
        }
        if ("LastAttribs".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastSettlement";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
        }
        // AuctionLast gives noop whenever bondLast is false, including when no flag is set.
        if ("AuctionLast".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastQuantityEstimated";
          return res + bonds + "noop";
        }
        if ("AuctionLastSize".equalsIgnoreCase(res))
          return res + bonds + "noop";
        if ("PreOpenBid".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastCurrentDayTrade";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
          // With no bond flag set, PreOpenBid gets this fixed label text, which is returned
          // exactly as written.
          return res + bonds + ".|imlpied|pastLimit|improved";
        }
        if ("PreOpenAsk".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastExecTime";
          return res + bonds + "noop";
        }
        if ("BestEligible".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastCommission";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
        }
        // MarketMakerBid gives noop when neither bondMisc nor bondBidAsk is set.
        if ("MarketMakerBid".equalsIgnoreCase(res)) {
          if (bondMisc)
            return res + bonds + "closeAttribs";
          if (bondBidAsk)
            return res + bonds + "bondBidAskAttribs";
          return res + bonds + "noop";
        }
        return res;
      }

      // Most rules here map only under bondLast and give noop otherwise. Last, LastSize and
      // LastAttribs differ: they return the bare name when no flag is set.
      if ("misc0".equalsIgnoreCase(s)) {
        if ("Bid".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "lastSize" : "noop");
        if ("Ask".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "lastPrice" : "noop");
        if ("Close".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondcloseprice" : "noop");
        if ("BidSize".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastWeightedAvg" : "noop");
        if ("AskSize".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastSoldLate" : "noop");
        if ("High".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastSpecialPrice" : "noop");
        if ("Low".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastAsof" : "noop");
        if ("Volume".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastReversal" : "noop");
        if ("AuctionLast".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastQuantityEstimated" : "noop");
        if ("PreOpenBid".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastCurrentDayTrade" : "noop");
        if ("PreOpenAsk".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastExecTime" : "noop");
        if ("BestEligible".equalsIgnoreCase(res))
          return res + bonds + (bondLast ? "bondLastCommission" : "noop");
        if ("Last".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondlastyield";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
          return res;
        }
        if ("LastSize".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastWhenIssue";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
          return res;
        }
        if ("LastAttribs".equalsIgnoreCase(res)) {
          if (bondLast)
            return res + bonds + "bondLastSettlement";
          if (bondBidAsk || bondMisc)
            return res + bonds + "noop";
          return res;
        }
        if ("MarketMakerBid".equalsIgnoreCase(res))
          return res + bonds + (bondMisc ? "closeAttribs" : "noop");
        return res;
      }
      // An unknown table name returns just the matched constant name, or "?" if nothing matched.
      return res;
    } catch (final Exception e) {
      Log.report(e);
    }
    return res;
  }

  /**
   * Each BookUpdate goes to logBookRow between dashed, timestamped start and end lines.
   */
  public static void logBooks(Instrument2 instrument, List<BookUpdate> list, String title) {
    logBookList(instrument, list, new LogSink(title));
  }

  private static void logBookList(Instrument2 instrument, List<BookUpdate> list, MessageWriter sink) {
    sink.write("------------------------------");
    sink.write("Update start:" + new CalendarWrapper().format());
    for (final BookUpdate update : list) {
      logBookRow(instrument, update, sink);
    }
    sink.write("Update End:" + new CalendarWrapper().format());
    sink.write("------------------------------");
  }

  public static void logBookRow(Instrument2 instrument, BookUpdate update, MessageWriter sink) {
    String side = "?";
    // The action's ordinal indexes PriceTypeMap.codes. Codes 1, 2 and 3 become None, Bid and Ask,
    // and any other code leaves "?".
    switch (PriceTypeMap.codes[update.getAction().ordinal()]) {
      case 1:
        side = "None";
        break;
      case 2:
        side = "Bid";
        break;
      case 3:
        side = "Ask";
        break;
    }
    // The type is labelled the same way as logEntry labels its level: 0 to 3 get names, and other
    // values print as the number.
    String op = "" + update.getType();
    switch (update.getType()) {
      case 0:
        op = "Ins";
        break;
      case 1:
        op = "Upd";
        break;
      case 2:
        op = "DelBid";
        break;
      case 3:
        op = "DelAsk";
        break;
    }
    // The exchange code is resolved to a name through the instrument's exchanges.
    final String exch = instrument.getExchanges().name(update.getExchangeCode(), instrument);
    final String id = "" + update.getPosition();
    final String tag = update.getText();
    final String tagOut = Log.isNotEmpty(tag) ? "/" + tag : "";
    // Each line has the form side/op/id[/tag]/exchange/position. The tag is added only when not
    // empty.
    sink.write(side + "/" + op + "/" + update.getId() + tagOut + "/" + exch + "/" + id);
  }

  public static DeepLevel buildBook(Instrument2 instrument, String bookDescription, double tick) {
    final DeepLevel deep = new DeepLevel(instrument, tick, MarketDataType.DEEP);
    final StringTokenizer st1 = new StringTokenizer(bookDescription, ",");
    // Points is the number of ticks per unit price, truncated to an int. A tick of 0.25 gives 4.
    final int points = (int) (1.0 / tick);
    while (st1.hasMoreTokens()) {
      final String description = st1.nextToken();
      final StringTokenizer st2 = new StringTokenizer(description, "/");
      String nt = st2.nextToken();
      // Only a trailing b marks a bid. Every other op code, including unknown ones, builds an ask
      // entry.
      final boolean isBid = nt.endsWith("b");
      // An unknown op yields -1, which is passed on to BookEntry as-is.
      final int operation = sideCode(nt);
      final int type = Integer.parseInt(st2.nextToken());
      nt = st2.nextToken();
      // The id is optional and defaults to an empty string.
      final String id = st2.hasMoreTokens() ? st2.nextToken() : "";
      // quote is given as size@price
      final int pos = nt.indexOf("@");
      final String s = nt.substring(pos + 1);
      nt = nt.substring(0, pos);
      // The price in ticks is truncated toward zero, as is the conversion from price times points
      // to int.
      final int priceTicks = (int) (Double.parseDouble(s) * points);
      // Sizes may be written with decimals and are rounded to the nearest whole number.
      final int size = Math.round(Float.parseFloat(nt));
      BookEntry entry = new BookEntry(type, operation, id);
      // The price goes in slot 0 for a bid or 1 for an ask, and the size in slot 4 or 5. A price
      // of zero ticks is stored as null, so checkPriceOrder and logEntry treat the entry as having
      // no price.
      entry.setPrice(isBid ? 0 : 1, priceTicks != 0 ? new BookPrice(1, priceTicks) : null);
      entry.setPrice(isBid ? 4 : 5, new BookPrice(1, size));
      // Entries are appended in description order, which is the order the checks and dumps walk
      // them.
      deep.getEntries().add(entry);
    }
    return deep;
  }

  /**
   * Each op code maps to the number printed by logEntry: i is 0 (Ins), u is 1 (Upd), db is 2 and
   * ds is 3. Codes are case-sensitive, and anything else returns -1.
   */
  public static int sideCode(String nt) {
    if ("ib".equals(nt) || "is".equals(nt))
      return 0;
    if ("ub".equals(nt) || "us".equals(nt))
      return 1;
    if ("db".equals(nt))
      return 2;
    if ("ds".equals(nt))
      return 3;
    return -1;
  }

  /**
   * Copies the bid, ask, delayed and availability flags from market to result.
   */
  public static void copyQuote(OptionQuote result, OptionQuote market) {
    // All four flags are read before any is written to result.
    final boolean hasDelayedQuotes = market.hasDelayed();
    final boolean hasTopQuotes = market.hasTop();
    final boolean hasBidSize = market.hasBid();
    final boolean hasAskSize = market.hasAsk();
    // Only the flags and availability are copied; no prices or sizes change.
    result.setBid(hasBidSize);
    result.setDelayed(hasDelayedQuotes);
    result.setAsk(hasAskSize);
    // TOP availability follows the market's top flag and DELAYED_TOP follows its delayed flag.
    result.setAvailability(hasTopQuotes, MarketDataType.TOP);
    result.setAvailability(hasDelayedQuotes, MarketDataType.DELAYED_TOP);
  }
}
