/*
 * Base for chart hotkey actions: takeAction finds the receiver behind the parent component and,
 * when it is a ChartHotkeyHandler, passes it to the subclass's handle method; otherwise it logs
 * warnings. The static flag is shared by every action and is read through computeFlag, which
 * returns 33 while the flag is 0 and 0 otherwise. As a result, the static block leaves the flag at
 * 0.
 */
package cybezo.hotkey;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import ji18n.Language;

import jutils.Log;

import trader.common.hotkey.HotkeyReceiver;
import trader.common.tag.TagDescription;

public abstract class AbstractHotkeyAction extends pelbetec.HotkeyAction
{
    private static int flag;

static
{
    if(computeFlag() == 0)
        setFlag(97);
}
	public abstract void handle(ChartHotkeyHandler hotkeyTarget);

	public AbstractHotkeyAction(String keyName, ApplicationMode mode) {
		super(keyName, mode);
	}

        public AbstractHotkeyAction(String keyName, String itemName, ApplicationMode mode)
        {
            super(keyName, itemName, mode);
        }

        public AbstractHotkeyAction(String keyName, TagDescription tooltip, ApplicationMode mode)
        {
            super(keyName, tooltip, mode);
        }

        public AbstractHotkeyAction(TagDescription menu, TagDescription shortKey, ApplicationMode mode)
        {
            super(menu, shortKey, mode);
        }
        @Override
	public String getTitle() {
		// The title is the translated text of the online help key, not a separately stored label.
		return ji18n.Language.get(onlineHelpKey());
	}
        @Override
	public void takeAction(ClientApp app, Component parent) throws HotkeyException {
		int state = AbstractHotkeyAction.computeFlag();
		HotkeyReceiver handler = getHotkeyHandler2(parent);
		// With the flag at 0, state is 33, so a missing handler logs a single warning and returns
		// before the chart check.
		if (state != 0 && handler == null) {
		    Log.warn( "can't find hotkey handler" );
		    return;
		}
		if (handler instanceof ChartHotkeyHandler) {
			handle((ChartHotkeyHandler) handler);
			if (state != 0)
				return;
		}
		Log.warn( "this action could be working with chart window only" );
		if (state == 0)
		    Log.warn( "can't find hotkey handler" );
	}

    public static void setFlag(int flag)
    {
        AbstractHotkeyAction.flag = flag;
    }

    public static int getFlag()
    {
        return flag;
    }

    public static int computeFlag()
    {
        if(getFlag() == 0)
        {
            return 33;
        } else
        {
            return 0;
        }
    }
}
