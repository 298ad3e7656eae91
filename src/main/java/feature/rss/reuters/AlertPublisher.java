package feature.rss.reuters;

import java.util.Collections;
import java.util.List;

import feature.rss.NewsItem;
import feature.rss.newswire.NewswirePanel;

import jclient.ClientApp;
import jclient.Instrument2;

import jutils.Log;

/**
 * Publishes a news alert about an instrument: the newswire panels that show the instrument's news
 * (a panel of no contracts shows all news) list it first.
 */
public final class AlertPublisher {

    private AlertPublisher() {
    }

    /** To the given panel, or when it is null to each newswire panel of the session. */
    public static void publish(final NewsItem alert, NewswirePanel panel, final Instrument2 instrument) {
        final List<NewswirePanel> panels = panel != null ? Collections.singletonList(panel)
                : ClientApp.getInstance().getNewswire().getPanels();
        Log.invokeLater(() -> {
            for (NewswirePanel target : panels) {
                List<Instrument2> contracts = target.getContractSet().getContracts();
                if (contracts.isEmpty() || contracts.contains(instrument)) {
                    target.getHeadlines().add(0, alert);
                }
            }
        });
    }
}
