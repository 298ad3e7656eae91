/*
 * Follows market data for one underlying instrument and publishes its mark price to the owning
 * MarkPriceManager as a RiskMeasureValue keyed by contract id. subscribe and unsubscribe only post
 * tasks to the client executor; those tasks run subscribeRecord and unsubscribeRecord under this
 * object's lock. The atomic flag requested guards the real record feed and frozenRequested guards
 * the FROZEN_TOP quote feed. onRecordPrice publishes REAL, REALFORFROZENOPT or FROZEN marks, while
 * onFrozenPrice publishes FROZEN marks and may end the real feed. The volatile subscribed flag,
 * written through setSubscribed, makes onRecordPrice prefer the quote snapshot prices.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.MarkPriceType;
import com.ib.nia.model.data.ModelVolatility;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import torlerel.TorleRelListener;
import torlerel.TorleRelManager;
import torlerel.TickType;

import jccp.MarketDataType;

import jclient.BaseRecord;
import jclient.ClientApp;
import jclient.Instrument2;
import jclient.OptionQuote;
import jclient.Record;
import jclient.TickObserver;
import jclient.record.BidAsk;
import jclient.record.CurveSubscriptions;
import jclient.record.KeepAliveClient;
import jclient.record.KeepAlivePreference;
import jclient.record.QuoteSnapshot;
import jclient.record.RecordListener;
import jclient.record.RecordObserver;
import jclient.record.RecordSubscriber;

import jfix.SecurityType;

import jutils.FrozenRiskMeasureValue;
import jutils.Log;

import nia.CurveKey;
import nia.Skew;

import optionmodel.PriceSnapshot;
import optionmodel.QuoteListener;
import optionmodel.QuoteManager;

import jalvatra.api.RiskMeasureValue;

/**
 * Class handles prices and listens to instrument record state and mark to bond price calculations
 */
class RecObserver extends RecordObserver
    implements TickObserver, RecordSubscriber, QuoteListener, KeepAliveClient {

    /**
     * The conid of this instrument is the key for every value this observer publishes.
     */
    private final Instrument2 underlying;
    private final AtomicBoolean requested = new AtomicBoolean( false);  // real price subscription
    private final AtomicBoolean frozenRequested = new AtomicBoolean( false);  // frozen price subscription
    /**
     * Set only for derivatives, from the underlying's underlying and expiry; it is null otherwise.
     */
    private final nia.ExpiryVolCurve volCurve;
    /**
     * Taken from the instrument at construction; when true, subscribeRecord also subscribes the
     * FROZEN_PRICE tick.
     */
    private volatile boolean frozenFlag;
    /**
     * Added to the AS_IS record in subscribeRecord and removed in unsubscribeRecord, together with
     * the record observer.
     */
    private RecordListener<BaseRecord> priceListener = new RecordPriceListener(this); 
    /**
     * Created only for non-derivatives and null for derivatives, which is why the frozen helpers
     * check it for null. A derivative removes itself from the set held by its underlying's
     * observer when it unsubscribes.
     */
    private Set<Instrument2> frozenContracts;
    /**
     * Volatile because onRecordPrice and onDataChanged read it without the lock after
     * setSubscribed writes it.
     */
    private volatile boolean subscribed;
    final MarkPriceManager owner;
    /**
     * Registered with the generic ticks manager in subscribeRecord and removed in
     * unsubscribeRecord.
     */
    private TorleRelListener tickListener = new TickListener( this);
    /**
     * Holds the last frozen mark, so that a later subscribeRecord can copy it back into the
     * owner's frozen values.
     */
    private RiskMeasureValue lastValue;
    
    @Override
    public boolean isSubscribed() {
        return subscribed;
    }

    @Override
    public boolean keepAlive() {
        return true;
    }

    @Override
    public boolean isSnapshot() {
        return false;
    }

    @Override
    public void onRecordPrice( BaseRecord r) {
        final OptionQuote q = (OptionQuote) r;
        final Record.PriceUsage useAsIs = Record.PriceUsage.SHOW_AS_IS;
        double price = q.price( useAsIs);
        Instrument2 ins = q.instrument();
        // For an instrument with a futures underlying, the skew price, when present, replaces the
        // plain record price.
        if ( ins.isFutureUnderlying()) {// to view prices for the underlying from futures
        	if ( q.hasSkew()) {
	        	Skew skew = q.skew();
	        	if ( skew != null) {
	        		price = skew.price();
	        	}
        	}
        }// underlying from futures existence
        ins = q.instrument();
        boolean toDivide;
        final ContractID cid = new ContractID( ins.conid());

        // do not subscribe unsubscribed objects
        if ( !requested.get()) {
            // Late record callbacks are ignored after unsubscribeRecord or onFrozenPrice has
            // cleared the real feed flag.
            return;
        }

        // In subscribed mode the snapshot's SHOW_QUOTE price is used. If that price is invalid,
        // the snapshot close price is used, but only while the snapshot is live; otherwise the
        // earlier price stays.
        if ( subscribed) {
            final QuoteSnapshot sSnap = q.quoteSnapshot();
            double sPrice = sSnap.price( Record.PriceUsage.SHOW_QUOTE);
            if ( Log.isValid( sPrice)) {
                price = sPrice;
            } else {
                sPrice = sSnap.closePrice();
                if ( sSnap.isLive() && Log.isValid( sPrice)) {
                    price = sPrice;
                }
            }

            // Both branches give the same answer: option prices are divided by the multiplier, so
            // a price of 250 with a multiplier of 100 is published as 2.5.
            toDivide = SecurityType.OPTION.equals( ins.secType());
        } else {
            toDivide = SecurityType.OPTION.equals( ins.secType());
        }//end of binary if

        if( toDivide ) {
            price = price  / ins.multiplier();
        }
        // In subscribed mode the price is marked as frozen
        MarkPriceType mType;
        if ( subscribed) {
        	mType = MarkPriceType.FROZEN;
        } else {
        	// Outside subscribed mode, a running frozen feed marks the real price
        	// REALFORFROZENOPT; otherwise it is marked REAL.
        	mType = frozenRequested.get() ? MarkPriceType.REALFORFROZENOPT : MarkPriceType.REAL;
        }
        	
        RiskMeasureValue value;
        // Frozen instruments publish a FrozenRiskMeasureValue that carries the ask; if there is no
        // bid/ask info, the ask is Double.MAX_VALUE.
        if(ins.isFrozen()) {
            final BidAsk bidAskInfo = q.bidAsk();
            final Double ask = bidAskInfo == null ? Double.MAX_VALUE : bidAskInfo.ask();
        	value  = new FrozenRiskMeasureValue( price, mType, ask);
        	owner.publish( cid, value, ins.secType());
        } else {
        	value = new RiskMeasureValue( price, mType);
        	owner.publish( cid, value, ins.secType());
        }
    }// onRecordPrice

    
    @Override
    public void onFrozenPrice( PriceSnapshot snap) {
        final double price = snap.price();
        final ContractID cid = new ContractID( underlying.conid());
        // Snapshots come from the FROZEN_TOP subscriptions on the frozen contracts, but they are
        // always published under this observer's own underlying conid.
        if ( !Log.isValid( price) || !frozenRequested.get()) {
            return;
        }
        

        Log.v( "JalvaTra observe undConid " + cid + " frozen price=" + price);

        double px = price;
        // Unless the owner keeps real prices, the first valid frozen price ends the real feed;
        // getAndSet makes sure the record observer is removed only once.
        if ( !MarkPriceManager.keepsRealPrices( owner) && requested.getAndSet( false)) {
            Log.v( "JalvaTra stop real price for undConid " + cid);
            underlying.records().removeObserver( this);
        }
        // Option prices are divided by the multiplier, the same as in onRecordPrice.
        if ( SecurityType.OPTION.equals( underlying.secType())) {
        	px = px / underlying.multiplier();
        }
        lastValue = new RiskMeasureValue( px, MarkPriceType.FROZEN);
        RecObserver.this.owner.publish( cid, lastValue, underlying.secType());
    }// onFrozenPrice

    /**
     * Derivatives create a CLOSE volatility curve on their underlying, listened to by a
     * VolCurveListener; non-derivatives instead get a synchronized frozen-contract set and no
     * curve.
     */
    public RecObserver( MarkPriceManager ow, Instrument2 und) {
        owner = ow;
        underlying = und;
        if ( underlying.isDerivative()) {
        	volCurve = nia.ExpiryVolCurve.create(
                underlying.underlying(), underlying.expiry(), ModelVolatility.VolCurveType.CLOSE,
                new VolCurveListener( this, ow));

            frozenFlag = underlying.isFrozen();
        } else {
            frozenContracts = Collections.synchronizedSet( new HashSet< Instrument2>());
            volCurve = null;
            frozenFlag = underlying.isFrozen();
        }
    }// constructor


    /**
     * subscribeRecord uses this check to skip setting up again, and unsubscribeRecord uses it to
     * skip tearing down.
     */
    private boolean isActive() {
        return requested.get() || frozenRequested.get();
    }// isActive

    public void subscribe() {
        // Returns at once; the subscription exists only after SubscribeRecordTask runs on the
        // client executor, which is also where unsubscribe posts its UnsubscribeCallback.
        ClientApp.instance().executor().post( new SubscribeRecordTask( this));
    }// subscribe

    public void unsubscribe() {
        ClientApp.instance().executor().post( new UnsubscribeCallback( this));
    }// unsubscribe

    private void subscribeRecord() {
        final TorleRelManager w = ClientApp.instance().marketData().genericTicks();
        // The AS_IS record is fetched before the lock; it gets the price listener and is also
        // passed to the final onRecordPrice call.
        final OptionQuote q = underlying.records().get( KeepAlivePreference.AS_IS);
        synchronized ( this) {
            // Set-up runs only when neither feed is on, so a repeated call does not add tick
            // subscriptions twice.
            if ( !isActive()) {
            	// getAndSet makes sure the record observer and the price listener are each added
            	// only once.
            	if ( !requested.getAndSet( true)) {
            		underlying.records().addObserver( this, 100);
                    // subscribe for notifications
                    q.addListener( priceListener);
            	}
            	
                //For index underlying global and normal skews are defined
                if ( UnderlyingTypes.isIndex(
                    underlying.secType())) {
                	// Every branch subscribes MARK_PRICE, and also FROZEN_PRICE when frozenFlag is
                	// set.
                	MarkPriceManager.subscribeTick( underlying, TickType.GLOBAL_SKEW, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.INDEX_SKEW, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.MARK_PRICE, this);
                    if ( frozenFlag) { // frozen contracts exist
                    	MarkPriceManager.subscribeTick( underlying, TickType.FROZEN_PRICE, this);
                    }// if freezed contracts exist
                } else {// There are skews from underlying futures
                	// Underlyings that are not indexes take the futures skew ticks (plain, bid,
                	// ask, last, close) and the futures price instead.
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_SKEW, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_SKEW_BID, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_SKEW_ASK, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_SKEW_LAST, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_SKEW_CLOSE, this);
                	MarkPriceManager.subscribeTick( underlying, TickType.FUT_PRICE, this);
                    if ( underlying.isDerivative()) {
                        // A derivative also subscribes the VOL_CURVE tick for its expiry on its
                        // own underlying, unless that underlying is a dummy instrument.
                        if ( !Instrument2.isDummy(
                            underlying.underlying())) {
                            underlying.underlying().ticks().subscribe(
                                TickType.VOL_CURVE, CurveKey.of(
                                    underlying.expiry()), this);
                        }//end of binary if
                        MarkPriceManager.subscribeTick( underlying, TickType.MARK_PRICE, this);
                        if ( frozenFlag) { // frozen contracts exist
                        	MarkPriceManager.subscribeTick( underlying, TickType.FROZEN_PRICE, this);
                        }// if freezed contracts exist
                    } else {
                    	MarkPriceManager.subscribeTick( underlying, TickType.MARK_PRICE, this);
                        if ( frozenFlag) { // frozen contracts exist
                        	MarkPriceManager.subscribeTick( underlying, TickType.FROZEN_PRICE, this);
                        }// if freezed contracts exist
                    }//end of binary if
                }//end of binary if

                w.add( underlying, tickListener);

                // A non-derivative with frozen contracts starts the frozen feed, which refreshes
                // the records itself; otherwise the records are refreshed directly.
                if ( !underlying.isDerivative() && frozenContracts != null && frozenContracts.size() > 0)  {
                	subscribeFrozenUnderlying();
                	
                } else {// dummy instruments are used in case for frozen
                    underlying.records().refresh();
                }
                // The owner's curve requests are asked for this underlying only when
                // CurveSubscriptions.add returns true.
                if ( CurveSubscriptions.add( volCurve)) {
                    MarkPriceManager.curveRequests( owner).request( underlying);
                }
            }

            // This runs even when the observer was already active, so the owner's frozen values
            // get the last frozen mark back.
            if ( frozenRequested.get()) {
            	if ( this.lastValue != null) {
                	MarkPriceManager.frozenValues( owner).put( new ContractID( underlying.conid()), lastValue);
            	}
            }

            if ( requested.get()) {
                // Publishes the current price at once instead of waiting for the next record
                // update.
                onRecordPrice( q);
            }
        }
    }// subscribe


    private void unsubscribeRecord() {
        final TorleRelManager tk = ClientApp.instance().marketData().genericTicks();
        synchronized ( this) {
            if ( !isActive()) {
                return;
            }

            // getAndSet removes the record observer and the price listener only if the real feed
            // was on.
            if ( requested.getAndSet( false)) { // real price subscription exists
                underlying.records().removeObserver( this);
                underlying.records().get( KeepAlivePreference.AS_IS).removeListener( priceListener);
            }
            // Ticks and the generic tick listener are removed whichever feed was on.
            underlying.ticks().removeAll( this);
            tk.remove( underlying, tickListener, false);
            
            // A non-derivative stops its own frozen feed and empties its set. A derivative with an
            // underlying takes itself out of the underlying observer's frozen set; if it was there
            // and that observer's frozen feed was on, it cancels its FROZEN_TOP quotes for that
            // observer and clears that observer's flag. It then drops the ticks it placed on its
            // underlying.
            if ( !underlying.isDerivative()) {
            	unsubscribeFrozenUnderlying();
            	frozenContracts.clear();
            } else if ( underlying.underlying() != null) {
                final RecObserver und = MarkPriceManager.observers( owner).get(
                    new ContractID( underlying.underlying().conid()));
                if ( und != null) {
                    if ( und.frozenContracts.remove( underlying)) {
                		if ( und.frozenRequested.getAndSet( false)) {
                			ClientApp.instance().marketData().quoteManager().unsubscribe( underlying, und, MarketDataType.FROZEN_TOP);
                		}// if subscription exists
                	}
                }
                underlying.underlying().ticks().removeAll( this);
            } else {
        		// This branch is reached only by derivatives whose frozenContracts is null, so
        		// both steps do nothing here.
        		unsubscribeFrozenUnderlying();
        		if ( frozenContracts != null) {
            		frozenContracts.clear();
        		}
            }
            // Releases the curve subscription that subscribeRecord added.
            CurveSubscriptions.remove( volCurve);
        }// synchronized
    }// unsubscribe


    /**
     * wasActive is read before QuoteStateReader may change subscribed. The price is re-published only
     * if the flag flipped.
     */
    void onDataChanged() {
        boolean wasActive = subscribed;
        synchronized ( this) {
            underlying.records().get( KeepAlivePreference.AS_IS).apply( new QuoteStateReader( this));
        }

        if ( wasActive == subscribed) {
            return;
        }

        // Re-publishes at once, so the mark switches between snapshot and record prices, and
        // between FROZEN and REAL types, without waiting for the next tick.
        onRecordPrice( underlying.records().get( KeepAlivePreference.AS_IS));
    }// onDataChanged


    private void subscribeFrozenUnderlying() {
        // getAndSet turns the flag on, so repeated calls subscribe each contract only once; an
        // empty set still leaves the flag on.
        if ( frozenContracts == null || frozenRequested.getAndSet( true)) {
            return;
        }
        if ( frozenContracts.size() > 0) {
            Log.v( "JalvaTra subscribes frozen underlying " + underlying.conid());
        }
        QuoteManager pr = ClientApp.instance().marketData().quoteManager();
        for ( Instrument2 u2 : frozenContracts) {
    		// This observer is passed as the QuoteListener, so frozen snapshots for each contract
    		// arrive at onFrozenPrice.
    		pr.subscribe( u2, this, MarketDataType.FROZEN_TOP);
        }
        underlying.records().refresh();
    }// subscribeFrozenUnderlying


    private void unsubscribeFrozenUnderlying() {
        if ( frozenContracts == null) {
            return;
        }
        // Contracts are unsubscribed only if the frozen feed was on; the set is then emptied, so
        // it must be filled again before the next frozen subscription.
        if ( frozenRequested.getAndSet( false)) {
            Log.v( "Jalvatra unsubscribe frozen underlying " + underlying.conid());
            QuoteManager pr = ClientApp.instance().marketData().quoteManager();
            for ( final Instrument2 iu2 : frozenContracts) {
            	pr.unsubscribe( iu2, this, MarketDataType.FROZEN_TOP);
            }// frozen contracts cycle

            frozenContracts.clear();
        }
    }// unsubscribeFrozenUnderlying


    @Override
    public String toString() {
        return "JalvaTraPriceMgr.RecObserver" + hashCode();
    }// toString

    /**
     * These static helpers give the package's task and callback classes access to private state;
     * setSubscribed returns the value it stores.
     */
    static Instrument2 getUnderlying( RecObserver observer) {
        return observer.underlying;
    }

    static void doSubscribeRecord( RecObserver observer) {
        observer.subscribeRecord();
    }

    static void doUnsubscribeRecord( RecObserver observer) {
        observer.unsubscribeRecord();
    }

    static boolean setSubscribed( RecObserver observer, boolean value) {
        observer.subscribed = value;
        return value;
    }
    
}// Observer
