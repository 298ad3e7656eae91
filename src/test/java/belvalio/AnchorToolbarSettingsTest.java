package belvalio;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.jupiter.api.Test;

import feature.rss.newswire.NewswireSource;

import jclient.ClientApp;

import jtoolbar.JtsToolbar;

/**
 * The anchor toolbar leaves out its news and analyst action items while no news source is listed,
 * and keeps them once the analyst updates' source is.
 */
class AnchorToolbarSettingsTest {

    private static NewswireSource source(String code) {
        return (NewswireSource) Proxy.newProxyInstance(NewswireSource.class.getClassLoader(),
            new Class<?>[] {NewswireSource.class}, (proxy, method, args) -> {
                switch (method.getName()) {
                    case "sourceCode":
                    case "toString":
                        return code;
                    case "hashCode":
                        return code.hashCode();
                    case "equals":
                        return proxy == args[0];
                    default:
                        return method.getReturnType() == boolean.class ? false : null;
                }
            });
    }

    @Test
    void newsItemsFollowTheListedSources() {
        ClientApp app = ClientApp.create();
        AnchorToolbarSettings toolbar = new AnchorToolbarSettings();

        toolbar.onSave();
        assertFalse(toolbar.getItems().contains(JtsToolbar.NEWS));
        assertFalse(toolbar.getItems().contains(JtsToolbar.ANALYST_ACTIONS));

        app.getNewsService().getSources().setSources(Collections.singletonList(source("SIUPDN")));
        toolbar.onSave();
        assertTrue(toolbar.getItems().contains(JtsToolbar.NEWS));
        assertTrue(toolbar.getItems().contains(JtsToolbar.ANALYST_ACTIONS));
    }
}
