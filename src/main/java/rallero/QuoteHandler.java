/*
 * Handles one farm session's inbound traffic and the quotes it produces. Incoming FIX messages are
 * routed by message type and by tag 6040 to the session, the authenticator or the feed sink. Tick
 * updates are resolved to local subscriptions through the session's service registry, and
 * sendQuote updates each instrument and records it in a recipient group kept per server tag.
 * routeQuote and sendRegSnapshot later reuse those groups for their min tick, batch mode and
 * targets. Many branches read DeepLimits.getLevel() or getMode() once per call and take different
 * paths for zero and nonzero values.
 */
package rallero;

import torlerel.TagContext;
import torlerel.TagSession;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import teltelio.FarmAuthenticator;

import jccp.DeepLevel;
import jccp.MarketDataType;

import jclient.ClientApp;
import jclient.ContractInfo;
import jclient.Instrument2;
import jclient.SubscriptionKey;
import jclient.record.SnapshotDataPermissions;

import jconnection.feed.FeedSink;
import jconnection.service.ServiceContext;
import jconnection.service.ServiceType;

import jfix.SessionFixMessage;

import jmarketrules.MarketRules;

import jutils.Log;

import twslaunch.jutils.CollectionHelper;
import twslaunch.jutils.TwsLog;

class QuoteHandler extends QuoteHandlerBase {
   /**
    * Supplies the service context, authenticator, config, service type and trace output used
    * throughout, so it is set once in the constructor and never replaced.
    */
   private final FarmSession session;
   private final FeedSink feed;
   /**
    * Read from the feed once at construction, so a later change to the feed's snapshot mode does
    * not reach this handler; publishEvent uses it to pick a null top quote and to skip the
    * frozen-quote filter.
    */
   private final boolean useSnapshot;

   protected ClientApp getDataSettings() {
      return this.getSession().getService().getClientApp();
   }

   protected FarmSession getSession() {
      return this.session;
   }

   private FarmAuthenticator getAuthService() {
      return this.getSession().getAuthenticator();
   }

   /**
    * The session's service doubles as the subscription registry; unlike getDataSettings this reads
    * the field directly rather than the overridable getSession().
    */
   private SubscriptionRegistry getBookCache() {
      return this.session.getService();
   }

   protected QuoteHandler(int reqId, String farm, Object context, FeedSink feed, FarmSession session) {
      super(reqId, farm, context, session.getConfig());
      this.feed = feed;
      this.session = session;
      this.useSnapshot = feed.isSnapshotMode();
   }

   /**
    * With a zero DeepLimits level, a SECDEFARM session gets a SecDefQuoteHandler, a
    * HISTORICAL_DATA session gets a HistoricalQuoteHandler and any other type gets a plain
    * QuoteHandler; with a nonzero level only SECDEFARM is compared, giving HistoricalQuoteHandler
    * on a match.
    */
   public static QuoteHandler create(int reqId, String farm, Object context, FeedSink feed, FarmSession session) {
      int i = DeepLimits.getLevel();
      ServiceType type = session.getServiceType();
      ServiceType expected = ServiceType.SECDEFARM;
      if (i == 0) {
         if (type == expected) {
            return new SecDefQuoteHandler(reqId, farm, context, feed, session);
         }

         type = session.getServiceType();
         expected = ServiceType.HISTORICAL_DATA;
      }

      if (type != expected) {
         return new QuoteHandler(reqId, farm, context, feed, session);
      }

      return new HistoricalQuoteHandler(reqId, farm, context, feed, session);
   }

   @Override
   public void processMessage(SessionFixMessage message, int messageType, int msgEnd) {
      int i = DeepLimits.getLevel();
      // msgEnd is used as a byte count, so the buffer must hold at least messageType + 5 + msgEnd
      // bytes or arraycopy throws IndexOutOfBoundsException.
      byte[] ret = new byte[msgEnd];
      System.arraycopy(message.getBuffer(), messageType + 5, ret, 0, msgEnd);
      // The one-character type marker sits two bytes before the copied payload, at offset
      // messageType + 3.
      String msgTypex = new String(message.getBuffer(), messageType + 5 - 2, 1);
      if (i == 0) {
         // At level zero, an "x" payload is parsed as text into a new FIX message and handled with
         // the session; any other marker goes to processRaw and returns early. Both paths end with
         // exactly one onAuthMsg call.
         if (!"x".equals(msgTypex)) {
            this.getAuthService().processRaw(message.getHeader(), msgEnd, ret, msgTypex);
            this.session.onAuthMsg();
            return;
         }

         this.getAuthService().process(new SessionFixMessage(new String(ret)), this.session);
      }

      if (i != 0) {
         this.getAuthService().processRaw(message.getHeader(), msgEnd, ret, msgTypex);
      }

      this.session.onAuthMsg();
   }

   @Override
   public void dispatchMessage(SessionFixMessage msg, int fastMsgType) {
      int i = DeepLimits.getMode();
      String msgType = msg.getString(35);
      boolean result = this.session.getService().isTraceEnabled();
      // With a nonzero mode the message type in tag 35 (FIX MsgType) is matched in turn against 0,
      // 1, 3, A, W and U, and each match stops the chain. A heartbeat ("0") is otherwise ignored.
      // Every type other than "0" and "1" first triggers refresh(), so a logon also requests a
      // refresh before it is handled.
      if (i != 0) {
         if (result) {
            this.session.getService().trace(msg.asText());
         }

         result = msgType.equals("0");
      }

      if (i != 0) {
         if (!result) {
            boolean isTestRequest = msgType.equals("1");
            if (i != 0 && !isTestRequest) {
               this.refresh();
            }

            result = msgType.equals("1");
         } else {
            result = msgType.equals("1");
         }
      }

      if (i != 0) {
         if (result) {
            this.session.handleTestRequest(msg);
            if (i != 0) {
               return;
            }
         }

         result = msgType.equals("3");
      }

      if (i != 0) {
         if (result) {
            // Holding the Log lock serializes reject handling with the feed handlers below, which
            // take the same lock.
            synchronized(Log.lock()) {
               this.session.handleReject(msg);
            }

            if (i != 0) {
               return;
            }
         }

         result = msgType.equals("A");
      }

      if (i != 0) {
         if (result) {
            this.session.handleLogon(msg);
            if (i != 0) {
               return;
            }
         }

         result = msgType.equals("W");
      }

      if (i != 0) {
         if (result) {
            this.onSecurity(msg);
            if (i != 0) {
               return;
            }
         }

         result = msgType.equals("U");
      }

      if (result) {
         this.dispatchByTag(msg);
      }
   }

   /**
    * Tag 6040 is read as an int. At level zero, 10002 and 10005 go to onOrderStatus, 10012 to
    * onMarketData, 10022 to onBookUpdate and 10032 to onTopUpdate, and other values are dropped.
    * At a nonzero level, three of these handlers run in sequence.
    */
   private void dispatchByTag(SessionFixMessage msg) {
      int i = DeepLimits.getLevel();
      int messageType = msg.getInt(6040);
      if (i == 0) {
         switch(messageType) {
         case 10002:
         case 10005:
            this.onOrderStatus(msg);
            return;
         case 10012:
            this.onMarketData(msg);
            return;
         case 10022:
            this.onBookUpdate(msg);
            return;
         case 10032:
            this.onTopUpdate(msg);
            return;
         default:
            return;
         }
      }

      this.onMarketData(msg);
      this.onBookUpdate(msg);
      this.onTopUpdate(msg);
   }

   @Override
   protected void onTextChunk(byte[] buf, int len, int trim) {
      if (this.session.getService().isTraceEnabled()) {
         // The length is capped at the buffer size, e.g. len 100, trim 4 and a 102-byte buffer
         // give a 102-character string.
         String s = new String(buf, 0, Math.min(len + trim, buf.length));
         this.session.getService().trace(s);
      }

   }

   @Override
   protected void forwardEvent(DeepLevel event) {
      int i = DeepLimits.getLevel();
      ServiceContext sink = this.session.getService();
      // At level zero the event is dropped when the service has no listener; otherwise it is
      // passed on unconditionally.
      if (i == 0) {
         if (!sink.hasListener()) {
            return;
         }

         sink = this.session.getService();
      }

      sink.onEvent(event);
   }

   private boolean isValidMinTick(double tick) {
      int i = DeepLimits.getMode();
      int sign = tick > 0.0D ? 1 : (tick == 0.0D ? 0 : -1);
      // With a nonzero mode, only ticks above zero pass, and exactly Double.MAX_VALUE is then
      // rejected by the second comparison: 0.25 passes, while 0, -0.5, NaN and Double.MAX_VALUE
      // fail.
      if (i != 0) {
         if (sign <= 0) {
            return false;
         }

         sign = tick > Double.MAX_VALUE ? 1 : (tick == Double.MAX_VALUE ? 0 : -1);
      }

      if (i == 0) {
         return (sign & 1) != 0;
      }

      return sign != 0;
   }

   @Override
   protected void handleLastInfo(String lastInfo) {
      int i = DeepLimits.getLevel();
      // Entries are "conid,minTick,serverTag" separated by ';'.
      StringTokenizer srvs = new StringTokenizer(lastInfo, ";");

      // One try wraps the whole loop, so a malformed number ends processing of every remaining
      // entry. For example, "123,0.25,7;456,abc,8" applies the first entry, then the
      // NumberFormatException on "abc" is logged and the loop stops.
      try {
         while(srvs.hasMoreElements()) {
            String lastMinTickStr = (String)srvs.nextElement();
            if (i != 0) {
               return;
            }

            if (lastMinTickStr == null || lastMinTickStr.length() <= 0) {
               continue;
            }

            StringTokenizer lastInfoAttrs = new StringTokenizer(lastMinTickStr, ",");
            // Fewer than three fields skips the entry; any fields past the third are ignored.
            if (lastInfoAttrs.countTokens() < 3) {
               Log.error("Wrong number of elements in last info, " + lastMinTickStr);
               continue;
            }

            Integer conid = Integer.valueOf((String)lastInfoAttrs.nextElement());
            Double lastMinTick = Double.valueOf((String)lastInfoAttrs.nextElement());
            Integer serverTag = Integer.valueOf((String)lastInfoAttrs.nextElement());
            ContractInfo contract = this.feed.getQuote(conid.intValue());
            if (contract == null) {
               Log.error("Error: can't find contract for conid " + conid);
               continue;
            }

            if (!this.isValidMinTick(lastMinTick.doubleValue())) {
               Log.warn("Warning: minTick from farm (" + lastMinTick + ") is not valid for:" + contract);
               // An invalid farm min tick is replaced by 0.01 before it is applied.
               lastMinTick = 0.01D;
            }

            this.applyMinTick(serverTag.intValue(), lastMinTick.doubleValue(), contract);
         }
      } catch (Exception e) {
         Log.error("Exception caught in handle last info");
      }
   }

   @Override
   protected void processTickUpdate(int serverTag, SubscriptionKey key, double minTickUpdate, String ecn, String bboExchange, String snapshotPermissions) {
      SubscriptionRegistry cache = this.session.getService();
      int i = DeepLimits.getLevel();
      // Subscriptions are looked up by the key together with this connection's server tag, so one
      // farm update can fan out to several local subscriptions.
      List localSubs = cache.getSubscriptions(key, new jccp.ServerTagKey(this.getConnectionId(), serverTag));

      for (SubscriptionKey localSub : (List<SubscriptionKey>)localSubs) {
         SubscriptionEntry sub = this.getBookCache().getEntry(localSub);
         boolean valid;
         if (i == 0) {
            // A missing or closed entry is resubscribed with whatever the registry holds for that
            // key, and no quote is sent for it.
            if (sub == null || sub.isClosed()) {
               this.resubscribe(serverTag, localSub, this.getBookCache().lookup(localSub));
               continue;
            }

            valid = this.isValidMinTick(minTickUpdate);
         } else {
            valid = sub.isClosed();
         }

         if (!valid) {
            Log.warn("Warning: minTick from farm (" + minTickUpdate + ") is not valid for:" + sub);
            // This overwrites the parameter itself, so once replaced, every later subscription in
            // the loop also uses 0.01.
            minTickUpdate = 0.01D;
         }

         MarketDataRecipient client = sub.getSource();
         if (i == 0 && client == null) {
            Log.error("Error: no EC or gen tick for local tag " + localSub + " and server tag " + serverTag);
         } else {
            boolean legacy = this.getDataSettings().getSettings().isLegacyMode();
            if (i == 0) {
               // BBO exchange and snapshot permissions are applied only outside legacy mode, only
               // for Instrument2 clients and only at login version 18 or above.
               if (!legacy && client instanceof Instrument2 && this.getLoginVersion() >= 18) {
                  if (Log.hasText(bboExchange)) {
                     this.setBboExchange((Instrument2)client, bboExchange);
                  } else {
                     Log.warn("Warning: bbo exchange is not available for " + ((Instrument2)client).getSymbol());
                  }

                  if (Log.hasText(snapshotPermissions)) {
                     this.applySnapshotPermissions((Instrument2)client, snapshotPermissions);
                  }
               }

               // Quotes from this path are sent with localSub false; routeQuote passes true.
               this.sendQuote(client, sub.getDataType(), sub.getTopQuote(), sub.getPublishedType(), sub.isClear(), localSub, serverTag, minTickUpdate, client.isSingleBatch(), false, ecn);
            }
         }

         if (i != 0) {
            break;
         }
      }
   }

   private void setBboExchange(Instrument2 instrument, String s) {
      int i = DeepLimits.getMode();
      // With a nonzero mode, disposed instruments are left untouched.
      if (i != 0 && Instrument2.isDisposed(instrument)) {
         return;
      }

      instrument.getTickState().setBboExchange(s);
   }

   private void applySnapshotPermissions(Instrument2 instrument, String av) {
      int i = DeepLimits.getMode();
      boolean closing = Instrument2.isDisposed(instrument);
      // With a nonzero mode, disposed instruments and those whose snapshot permission is already
      // resolved are skipped; a resolved value of IRRELEVANT is not stored.
      if (i != 0) {
         if (closing) {
            return;
         }

         closing = instrument.isSnapshotResolved();
      }

      if (!closing) {
         SnapshotDataPermissions sdp = SnapshotDataPermissions.resolve(av);
         if (i != 0 && sdp != SnapshotDataPermissions.IRRELEVANT) {
            this.getDataSettings().getPermissionStore().update(instrument, sdp);
         }
      }
   }

   /**
    * Replays a quote for an existing subscription. Under the handler lock, an Instrument2 reuses
    * the min tick and batch mode of the group registered for the server tag, and returns false if
    * no group exists yet. A TagSession is sent Double.MAX_VALUE as its min tick.
    */
   public boolean routeQuote(MarketDataRecipient<?> client, MarketDataType dataType, TopQuote td, MarketDataType pdt, boolean clear, SubscriptionKey key, int serverTag) {
      boolean result = false;
      SubscriptionEntry sub = this.getBookCache().getEntry(key);
      int i = DeepLimits.getMode();
      // With a nonzero mode, a missing or closed entry yields false.
      if (i != 0 && sub == null) {
         return false;
      }

      boolean closed = sub.isClosed();
      if (i == 0) {
         return closed;
      }

      if (!closed) {
         synchronized(this.getLock()) {
            if (client instanceof Instrument2) {
               QuoteRecipients recipients = (QuoteRecipients)this.getRecipients(serverTag);
               if (recipients != null) {
                  result = this.sendQuote(client, dataType, td, pdt, clear, key, serverTag, recipients.getMinTick(), recipients.isSingleBatch(), true, null);
               }
            } else if (client instanceof TagSession) {
               result = this.sendQuote(client, dataType, td, pdt, clear, key, serverTag, Double.MAX_VALUE, false, true, null);
            } else {
               TwsLog.error("Error: unknown type " + client.getClass());
            }
         }
      }

      return result;
   }

   private boolean sendQuote(MarketDataRecipient<?> client, MarketDataType dataType, TopQuote td, MarketDataType pdt, boolean clear, SubscriptionKey key, int serverTag, double minTickUpdate, boolean singleBatchMode, boolean localSub, String ecn) {
      boolean result = false;
      int i = DeepLimits.getLevel();
      boolean matches = client instanceof Instrument2;
      if (i == 0) {
         if (matches) {
            Instrument2 instrument = (Instrument2)client;
            // Delayed top quotes update the instrument but are not dispatched to the feed.
            if (pdt != MarketDataType.DELAYED_TOP) {
               this.feed.dispatchQuote(instrument, dataType, td, ecn, null);
            }

            instrument.getTickState().update(key, minTickUpdate, dataType, td);
            instrument.applyQuote(key, dataType, td, clear);
            instrument.getTicks().fire(torlerel.TickType.QUOTE, instrument);
            QuoteRecipients recipients = (QuoteRecipients)this.getRecipients(serverTag);
            // The recipient group for a server tag is created by the first instrument to arrive,
            // and its min tick and batch mode then serve all later routeQuote calls for that tag.
            // An instrument using rule ticks stores the default market-rule tick in the group, but
            // its own tick state has already received the farm value.
            if (recipients == null) {
               if (instrument.usesRuleTick()) {
                  minTickUpdate = MarketRules.DEFAULT.getMinTick();
               }

               recipients = new QuoteRecipients(dataType, pdt, minTickUpdate, singleBatchMode);
               this.putRecipients(serverTag, recipients);
            }

            recipients.add(instrument);
            return true;
         }

         matches = client instanceof TagSession;
      }

      if (matches) {
         TagSession tagSession = (TagSession)client;
         boolean enabled = tagSession.getConfig().isEnabled();
         if (i == 0) {
            if (enabled) {
               // A disabled tag session still gets its server tag bound and its tick registered;
               // only dispatch and the ECN update are skipped.
               this.feed.dispatchTick(tagSession, pdt, ecn, null);
               tagSession.setEcn(ecn);
            }

            if (tagSession instanceof ServerTagSession) {
               ((ServerTagSession)tagSession).bindServerTag(serverTag, dataType);
            }

            return this.registerTick(serverTag, minTickUpdate, tagSession, pdt, localSub);
         }

         result = enabled;
      }

      // Reached for clients that are neither Instrument2 nor TagSession, and for every client when
      // the level is nonzero.
      Log.error("Error: unknown type " + client.getClass());
      return result;
   }

   @Override
   protected void publishEvent(DeepLevel event) {
      Collection subs = (Collection)event.getPayload();
      int i = DeepLimits.getLevel();
      if (subs == null) {
         return;
      }

      // Frozen quotes with several subscribers go only to the first expired one.
      if (!this.useSnapshot && event.getDataType() == MarketDataType.FROZEN_TOP && i == 0 && subs.size() > 1) {
         // If no candidate has expired, the full collection is kept and every subscriber still
         // receives the frozen quote.
         long lastTime = System.currentTimeMillis();
         Iterator candidates = subs.iterator();

         while(candidates.hasNext()) {
            Instrument2 sub = (Instrument2)candidates.next();
            if (sub.getTickState().isExpired(lastTime)) {
               subs = new HashSet();
               subs.add(sub);
               break;
            }
         }
      }

      Iterator targets = subs.iterator();

      while(targets.hasNext()) {
         Instrument2 sub = (Instrument2)targets.next();
         if (i != 0) {
            return;
         }

         // The same event object is reused; its top quote is set for one instrument and forwarded
         // before the next instrument overwrites it. Deep data gets NONE, snapshot mode gets null
         // and everything else gets ALL.
         if (event.getDataType().isDeep()) {
            event.setTopQuote(sub, TopQuote.NONE);
         } else if (this.useSnapshot) {
            event.setTopQuote(sub, null);
         } else {
            event.setTopQuote(sub, TopQuote.ALL);
         }

         this.feed.forwardRequest(event);
      }

      // After the per-instrument forwards, the event also goes to the service listener through
      // forwardEvent.
      this.forwardEvent(event);
   }

   @Override
   protected void sendRegSnapshot(Recipients recipients, byte[] message) {
      int i = DeepLimits.getMode();
      // With a nonzero mode, recipients of any other type and empty groups are only logged;
      // otherwise the message bytes are sent to each instrument in the group.
      if (i == 0 || recipients instanceof QuoteRecipients) {
         QuoteRecipients snapshotRecipients = (QuoteRecipients)recipients;
         if (i != 0 && CollectionHelper.isEmpty(snapshotRecipients)) {
            Log.warn("Warning: no recipients for reg snapshot update");
         } else {
            snapshotRecipients.forEach((r) -> {
               this.sendBytes(message, r);
            });
         }

         if (i != 0) {
            return;
         }
      }

      Log.warn("Warning: unexpected recipient in reg snapshot update:" + recipients.toString());
   }

   @Override
   protected void refresh() {
      this.session.requestRefresh();
   }

   @Override
   protected void forwardMessage(String message) {
      this.session.onMessage(message);
   }

   @Override
   protected void forwardStatus(FarmStatusTable tb) {
      this.session.onStatus(tb);
   }

   @Override
   public void onContract(ContractInfo contract) {
      this.feed.forwardQuote(contract);
   }

   /**
    * Each feed handler below, except the one in onSecurity, runs while holding the Log lock, which
    * serializes it with reject handling.
    */
   private void onOrderStatus(SessionFixMessage msg) {
      synchronized(Log.lock()) {
         this.feed.handleAuxiliary(msg);
      }
   }

   private void onMarketData(SessionFixMessage msg) {
      synchronized(Log.lock()) {
         this.feed.handleFundamentals(msg);
      }
   }

   private void onBookUpdate(SessionFixMessage msg) {
      synchronized(Log.lock()) {
         this.feed.handleConAdj(msg);
      }
   }

   private void onTopUpdate(SessionFixMessage msg) {
      synchronized(Log.lock()) {
         this.feed.handleNews(msg);
      }
   }

   private void onSecurity(SessionFixMessage msg) {
      this.feed.handleAnalystAction(msg);
   }

   /**
    * With a nonzero mode, every DeepLimits entry in the instrument's tag context is removed before
    * the instrument itself is dropped as a source; with a zero mode nothing happens.
    */
   void dispatchFarm(Instrument2 sub) {
      int i = DeepLimits.getMode();
      TagContext context = sub.getTickState().getTagContext();
      if (i != 0) {
         if (context != null) {
            Iterator rt = context.getEntries().iterator();

            while(rt.hasNext()) {
               DeepLimits tns = (DeepLimits)rt.next();
               this.removeLimit(tns);
            }
         }

         this.removeSource((MarketDataRecipient)sub);
      }
   }

   @Override
   protected void handleMessage(SessionFixMessage message) {
      // Unlike the "x" path in processMessage, the authenticator gets a null session here.
      this.getAuthService().process(message, null);
   }

   @Override
   protected int getLoginVersion() {
      // The returned version gates BBO and permission handling in processTickUpdate, which
      // requires 18 or above.
      return this.session.getServiceType().loginVersion();
   }

   private void sendBytes(byte[] message, Instrument2 r) {
      this.feed.forwardBytes(r, message);
   }
}
