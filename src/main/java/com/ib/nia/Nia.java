package com.ib.nia;

import com.ib.nia.service.ServiceFactory;

/**
 * The analytics client of the application: one instance, reached through instance().
 */
public final class Nia {

    private static final Nia INSTANCE = new Nia();

    private final ServiceFactory service = new ServiceFactory();

    private Nia() {
    }

    public static Nia instance() {
        return INSTANCE;
    }

    /**
     * @return the service that requests and subscribers register with
     */
    public ServiceFactory service() {
        return service;
    }
}
