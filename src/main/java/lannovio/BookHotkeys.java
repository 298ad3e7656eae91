package lannovio;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import jutils.Log;

import pelbetec.ActionException;
import pelbetec.Hotkey;
import pelbetec.HotkeyAction;
import pelbetec.HotkeyMgr;

import twslaunch.trader.common.AccountSearchListener;

/**
 * The hotkeys of a book panel: the key hotkeys of a hotkey manager, bound to the panel's
 * component while the panel has the focus. Each key runs its action for the panel.
 */
public class BookHotkeys
{
    private final JComponent component;
    private final List<KeyStroke> bound = new ArrayList<KeyStroke>();
    private HotkeyMgr mgr;

    /**
     * @param component the component the keys act in
     */
    public BookHotkeys(JComponent component)
    {
        this.component = component;
    }

    /**
     * Binds the manager's key hotkeys.
     *
     * @param hotkeyMgr the hotkeys
     * @return the registration; destroying it unbinds the keys
     */
    public AccountSearchListener register(HotkeyMgr hotkeyMgr)
    {
        mgr = hotkeyMgr;
        bind();
        return () -> {
            unbind();
            mgr = null;
        };
    }

    /** Binds the manager's hotkeys again, as they now are. */
    public void reset()
    {
        unbind();
        if (mgr != null)
            bind();
    }

    private void bind()
    {
        InputMap inputs = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap actions = component.getActionMap();
        for (Hotkey hotkey : mgr.getHotkeys())
        {
            if (hotkey.isMouse() || hotkey.getAction() == null)
                continue;
            KeyStroke stroke = hotkey.getKeyStroke().getKeyStroke();
            String key = "hotkey:" + stroke;
            inputs.put(stroke, key);
            actions.put(key, new RunAction(hotkey.getAction()));
            bound.add(stroke);
        }
    }

    private void unbind()
    {
        InputMap inputs = component.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        for (KeyStroke stroke : bound)
        {
            inputs.remove(stroke);
            component.getActionMap().remove("hotkey:" + stroke);
        }
        bound.clear();
    }

    /** Runs a hotkey's action for the component the key was pressed in. */
    private final class RunAction extends AbstractAction
    {
        private static final long serialVersionUID = 1L;

        private final HotkeyAction action;

        RunAction(HotkeyAction action)
        {
            this.action = action;
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            try
            {
                action.takeAction(mgr.getContext(), (Component) e.getSource());
            }
            catch (ActionException x)
            {
                Log.logThrowable(x);
            }
        }
    }
}
