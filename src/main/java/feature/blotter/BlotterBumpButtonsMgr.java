/*
 * Bump-button manager for the blotter. It adds an integrated-ticket button and a cancel-my-orders
 * button to the sets the base manager builds, and inserts the cancel button into saved layouts
 * from an older version. It also listens for FIX notifications: init registers it on the client
 * app, and onUpdate unregisters it on the first one. With a nonzero normal-flow flag, that first
 * notification also removes the integrated-ticket button when the user's permissions do not allow
 * it.
 */
package feature.blotter;

import java.awt.Color;
import java.util.Collection;
import java.util.Iterator;

import jclient.ClientApp;

import jfix.FixNotification;

import pelbetec.CancelMyBlotterOrdersAction;
import pelbetec.HotkeyMgr;
import pelbetec.ShowIntegratedTicketAction;

import ji18n.Language;

import jutils.Observer2;

import trader.common.tag.TagType;
import trader.configuration.data.ConfigState;
import trader.configuration.data.button.BumpButtonsMgr;
import trader.configuration.data.button.ConfigurableButton;
import trader.configuration.data.button.ConfigurablePresentation;

public class BlotterBumpButtonsMgr extends BumpButtonsMgr implements Observer2<FixNotification> {
    /**
     * init treats a stored m_blotterVersion below this value as a layout that may lack the cancel
     * button.
     */
    private static final int VERSION = 1;
    /**
     * init sets this to VERSION after the upgrade check, so later inits skip the insertion.
     */
    private int m_blotterVersion;
    /**
     * Created by withCancelButton. It is transient, so Java serialization does not write it.
     */
    private transient ConfigurableButton cancelButton;

    @Override
    protected Collection<ConfigurableButton> withTicketButton() {
        final Collection<ConfigurableButton> buttons = super.withTicketButton();
        final ConfigurablePresentation presentation = new ConfigurablePresentation();
        presentation.setText(Language.translate("ISW"));
        buttons.add(new ConfigurableButton(presentation, new ShowIntegratedTicketAction()));
        return buttons;
    }

    @Override
    protected Collection<ConfigurableButton> withCancelButton() {
        final Collection<ConfigurableButton> buttons = super.withCancelButton();
        cancelButton = createCancelButton();
        buttons.add(cancelButton);
        return buttons;
    }

    @Override
    public void init(HotkeyMgr hotkeys, ConfigState state) {
        final int flow = BlotterTicketState.bypassFlowFlag();
        super.init(hotkeys, state);
        getClientApp().addListener(this);
        // buttons saved by an older version lack the cancel button
        if (flow == 0 && m_blotterVersion < VERSION) {
            if (!getButtons().contains(cancelButton)) {
                // The cancel button goes two places before the end. With 5 buttons it lands at
                // index 3, ahead of the last two.
                int position = getButtons().size() - 2;
                getButtons().add(position, cancelButton);
            }
        }
        m_blotterVersion = VERSION;
    }

    private static ConfigurableButton createCancelButton() {
        final ConfigurablePresentation presentation = new ConfigurablePresentation();
        presentation.setText(TagType.CANCEL_MY_ORDERS.text());
        presentation.setColor(Color.yellow.darker());
        return new ConfigurableButton(presentation, new CancelMyBlotterOrdersAction());
    }

    @Override
    public int getStyleFlags() {
        int toReturn = super.getStyleFlags();
        // The OR keeps every inherited style bit and adds one more.
        toReturn = toReturn | 0x400000;
        return toReturn;
    }

    @Override
    public void onUpdate(FixNotification notification) {
        final int flow = BlotterTicketState.normalFlowFlag();
        ClientApp client = getClientApp();
        if (flow != 0) {
            if (!client.getPermissions().allowsIntegratedTicket()) {
                // Only the first button whose action is a ShowIntegratedTicketAction is removed.
                // Removal goes through the iterator, so the list is not changed behind the loop.
                for (final Iterator it = getButtons().iterator(); it.hasNext();) {
                    Object button = it.next();
                    if (((ConfigurableButton) button).getAction() instanceof ShowIntegratedTicketAction) {
                        it.remove();
                        break;
                    }
                }
            }
            client = getClientApp();
        }
        // The listener is dropped after the first notification, so the permission check runs at
        // most once per registration.
        client.removeListener(this);
    }
}
