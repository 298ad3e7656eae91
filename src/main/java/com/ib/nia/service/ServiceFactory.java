package com.ib.nia.service;

import com.ib.jolt.util.LogWriter;
import com.ib.jolt.util.PdfControlIf;
import com.ib.nia.control.TimeSource;
import com.ib.nia.control.message.Guard;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The client side of the analytics service: requests and subscribers are registered here and get
 * a subscription handle each. The results themselves come from the analytics server; without a
 * connection to one (as in this build, which has no such server) the subscriptions are kept but
 * no result arrives.
 */
public class ServiceFactory implements TimeSource {

    private final ServiceClock clock = new ServiceClock();
    private final List<ServiceSubscription> subscriptions = new ArrayList<>();
    private final AtomicLong requestIds = new AtomicLong();
    private final BidAskSettings bidAskSettings = new BidAskSettings();
    private PricePdfController pdfControl;

    public ServiceClock getClock() {
        return clock;
    }

    public BidAskSettings getBidAskSettings() {
        return bidAskSettings;
    }

    /**
     * @return the control of the underlying price distributions, which subscribes through this service
     */
    public synchronized PdfControlIf pdfControl() {
        if (pdfControl == null) {
            pdfControl = new PricePdfController(this);
        }
        return pdfControl;
    }

    @Override
    public long currentTime() {
        return clock.now();
    }

    @Override
    public long nextRequestId() {
        return requestIds.incrementAndGet();
    }

    /**
     * Messages for the analytics server; without a connection to one they are only logged.
     */
    @Override
    public void dispatch(Guard msg) {
        LogWriter.Info(this, "no analytics server for", msg);
    }

    /**
     * Cancels every subscription.
     */
    @Override
    public void shutdown() {
        for (ServiceSubscription s : getSubscriptions()) {
            s.cancel();
        }
    }

    /**
     * @return a PricingService for the subscriber
     */
    public BatchPricingService subscribe(PricingSubscriber subscriber) {
        return add(new BatchPricingService(this, subscriber));
    }

    /**
     * Registers a request (CalculatorRequest, VolatilityRequest, ModelDataRequest,
     * ContractIdsRequest, ServiceSubscriber, ...).
     */
    public Subscription subscribe(Object request) {
        return add(new Subscription(this, request));
    }

    /**
     * Registers an update handler: a VolatilityRequest gets a GreeksSubscription, a
     * ModelDataRequest a ModelSubscription and any other handler a PriceSubscription; each starts
     * on activate().
     */
    public Subscription register(Object handler) {
        Subscription s;
        if (handler instanceof VolatilityRequest) {
            s = new GreeksSubscription(this, handler);
        } else if (handler instanceof ModelDataRequest) {
            s = new ModelSubscription(this, handler);
        } else {
            s = new PriceSubscription(this, handler);
        }
        s.stop();
        return add(s);
    }

    /**
     * Registers a request for the model hierarchy (underlying, expiries, options) of a contract.
     */
    public HierarchySubscription subscribeHierarchy(Object request) {
        return add(new HierarchySubscription(this, request));
    }

    /**
     * Cancels every subscription of the subscriber.
     */
    public void unsubscribe(Object subscriber) {
        for (ServiceSubscription s : getSubscriptions()) {
            if (s.getRequest() == subscriber) {
                s.cancel();
            }
        }
    }

    /**
     * @return the subscriptions not cancelled
     */
    public synchronized List<ServiceSubscription> getSubscriptions() {
        return new ArrayList<>(subscriptions);
    }

    private synchronized <S extends ServiceSubscription> S add(S subscription) {
        subscriptions.add(subscription);
        LogWriter.Debug(this, "subscribed", subscription.getRequest());
        return subscription;
    }

    synchronized void remove(ServiceSubscription subscription) {
        subscriptions.remove(subscription);
    }
}
