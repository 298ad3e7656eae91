package feature.welcome;

import jclient.ClientApp;

/**
 * Tells the parts that registered when the welcome has shown: at once when it already has.
 */
public class WelcomeEventBus {

    private final ClientApp app;

    public WelcomeEventBus(ClientApp app) {
        this.app = app;
    }

    public void register(final WelcomeShownListener cell) {
        WelcomeLauncher welcome = app.getWelcome();
        if (welcome != null) {
            welcome.addReadyListener(cell::onVisible);
        } else {
            // no welcome in this session: nothing is left to wait for
            cell.onVisible();
        }
    }
}
