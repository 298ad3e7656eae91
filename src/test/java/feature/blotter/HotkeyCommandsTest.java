package feature.blotter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.OpenOrder;

import org.junit.jupiter.api.Test;

import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionProvider;

import trader.common.hotkey.HotkeyHandler;

class HotkeyCommandsTest {

    @Test
    void hotkeysHandTheSelectedOrdersToTheWindowUntilToggledOff() {
        List<OpenOrder> handled = new ArrayList<OpenOrder>();
        final HotkeyHandler handler = new HotkeyHandler("blotter");
        handler.setOrderAction(handled::add);
        final OpenOrder order = new OpenOrder(7, null, 'B', 100, null, null);
        SelectionProvider selection = new SelectionProvider() {
            @Override
            public SelectionItem[] getSelections() {
                return new SelectionItem[] { new SelectionItem(order, null, this), null };
            }

            @Override
            public HotkeyHandler getHotkeyHandler() {
                return handler;
            }
        };
        HotkeyCommands commands = new HotkeyCommands(selection);
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "hotkey");

        new ActionContextListener(commands).actionPerformed(event);
        assertEquals(List.of(order), handled);

        new ToggleActionListener(commands).actionPerformed(event);
        new ActionContextListener(commands).actionPerformed(event);
        assertEquals(1, handled.size());
    }
}
