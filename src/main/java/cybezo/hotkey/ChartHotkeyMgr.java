/*
 * Registers the chart window's mouse and keyboard bindings and routes each incoming hotkey to its
 * action through a HotkeyDispatcher created with the manager. Key bindings pair a key code and a
 * modifier value with an action instance. handleHotkey turns any exception during lookup or
 * dispatch into a logged error and a false result.
 */
package cybezo.hotkey;

import pelbetec.BuyAction;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyComponent;
import pelbetec.HotkeyDispatcher;
import pelbetec.HotkeyEvent;
import pelbetec.HotkeyMgr;
import pelbetec.SellAction;
import pelbetec.ShowHotkeyPopup;

import jutils.Log;

import trader.configuration.data.WindowType;

public class ChartHotkeyMgr extends HotkeyMgr
{
    private transient HotkeyDispatcher handler;
    public ChartHotkeyMgr()
    {
        super(WindowType.CHART);
        handler = new HotkeyDispatcher();
    }

    @Override
    public void initMouseHotkeys()
    {
        addMouseHotkey(new Hotkey(1, 0, '\005', new BuyAction()));
        addMouseHotkey(new Hotkey(1, 0, '\004', new SellAction()));
    }

    @Override
    public void initKeyHotkeys()
    {
        addHotkeyClass('H', 2, ShowHotkeyPopup.class);
        addHotkey(new Hotkey(90, 2, new ChartUndoAction()));
        addHotkey(new Hotkey(89, 2, new ChartRedoAction()));
        addHotkey(new Hotkey(9, 0, new SelectNextOrderAction()));
        addHotkey(new Hotkey(9, 1, new SelectPreviousOrderAction()));
        addHotkey(new Hotkey(38, 0, new ChangeOrderPriceAction(1)));
        int flag = AbstractHotkeyAction.getFlag();
        addHotkey(new Hotkey(40, 0, new ChangeOrderPriceAction(-1)));
        // The same key codes with modifier 1 change the order price by 5 instead of 1, in the same
        // direction.
        addHotkey(new Hotkey(38, 1, new ChangeOrderPriceAction(5)));
        addHotkey(new Hotkey(40, 1, new ChangeOrderPriceAction(-5)));
        addHotkey(new Hotkey(39, 0, new SelectBarAction(false)));
        addHotkey(new Hotkey(37, 0, new SelectBarAction(true)));
        addHotkey(new Hotkey(27, 0, new EnterChartEditModeAction()));
        addHotkey(new Hotkey(37, 8, new ZoomOutAction()));
        // Runs once, after every key binding above has been added.
        applyHotkeys();
        if(flag != 0)
            Log.track(new Log[5]);
    }
    @Override
    public boolean handleHotkey( HotkeyEvent e, HotkeyComponent component )
    {
    	boolean handled = false;
        try
        {
            HotkeyAction action = findAction(e);
            handled = handler.dispatch(e, component, action);
        }
        catch(Exception ex)
        {
            // handled is still false here, so a failed lookup or dispatch reports the hotkey as
            // unhandled.
            Log.error("Error", ex);
        }
        return handled;
    }
}
