package belvalio;

import jclient.ClientApp;

/**
 * Which clock the session's daily figures (the P&L's day) follow: the device's time zone, unless
 * the server's time is available to the session.
 */
public class TimeZoneService {

    public boolean isDeviceTimeZoneEnabled() {
        return !ClientApp.isServerTimeAvailable();
    }
}
