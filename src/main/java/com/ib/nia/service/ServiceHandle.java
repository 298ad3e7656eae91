package com.ib.nia.service;

/**
 * The curve settings of the service an expiry group's curve is kept for; a vol curve message
 * carries them with the curve.
 */
public class ServiceHandle extends VolCurveSettings {

    private final ServiceName service;

    public ServiceHandle(ServiceName service) {
        this.service = service;
    }

    public ServiceName getService() {
        return service;
    }

    @Override
    public String toString() {
        return service.getName();
    }
}
