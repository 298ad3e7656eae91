package feature.lineup;

import jclient.login.LoginContext;
import jclient.login.LoginListener;

/**
 * Applies the lineup's grid settings again after a logon, when the data behind its cells is new.
 */
final class LoginListenerImpl implements LoginListener {
    private final DailyLineupPanel panel;

    LoginListenerImpl(DailyLineupPanel panel) {
        this.panel = panel;
    }

    @Override
    public void onLogin(LoginContext context) {
        panel.applyGridSettings();
    }
}
