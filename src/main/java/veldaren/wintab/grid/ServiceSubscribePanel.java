/*
 * Shows one subscribe button for a market data service; the button's listener reaches onSubscribe
 * through subscribeClicked. A subscribable service opens the login popup for its subscription. Any
 * other service only leads to a log line saying it is already subscribed or prohibited.
 */
package veldaren.wintab.grid;

import feature.mdbuttons.SubscriptionKey;
import feature.popup.PopupLoginDialog;

import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import veldaren.wintab.MarketDataService;

import jutils.Log;

import trader.common.tag.TagType;

public class ServiceSubscribePanel extends JPanel {

    private final MarketDataService service;
    private final JButton subscribeButton;
    private final ActionListener buttonListener = new SubscribeButtonListener(this);

    public ServiceSubscribePanel(MarketDataService service) {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        setOpaque(false);
        this.service = service;
        subscribeButton = SubscriptionKey.createButton(TagType.SUBSCRIBE, this);
        subscribeButton.addActionListener(buttonListener);
        subscribeButton.setVisible(true);
        add(subscribeButton);
    }

    /**
     * With flags() null: subscribable opens the dialog and returns; otherwise a subscribed service
     * logs "already subscribed" and returns, and anything else logs "prohibited".
     */
    private void onSubscribe() {
        final String[] flags = WintabViewMode.flags();
        boolean status = service.isSubscribable();
        if (flags == null) {
            if (status) {
                PopupLoginDialog.show(this, service.getSubscription());
                return;
            }
            status = service.isSubscribed();
        }
        if (status) {
            Log.info("already subscribed to service: " + service);
            if (flags == null) return;
        }
        Log.info("service is prohibited: " + service);
    }

    // Called by the subscribe button's listener.
    static void subscribeClicked(ServiceSubscribePanel panel) {
        panel.onSubscribe();
    }
}
