package com.ib.nia.service;

/**
 * The handle of a request registered with the analytics service; cancel ends it for good.
 */
public class ServiceSubscription {

    private final ServiceFactory service;
    private final Object request;
    private volatile boolean cancelled;

    ServiceSubscription(ServiceFactory service, Object request) {
        this.service = service;
        this.request = request;
    }

    /**
     * @return the request the service answers through this subscription
     */
    public Object getRequest() {
        return request;
    }

    public void cancel() {
        if (!cancelled) {
            cancelled = true;
            service.remove(this);
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
