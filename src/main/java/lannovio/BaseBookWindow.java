/*
 * Base for single-instrument book windows. The constructor calls the subclass factories for
 * hotkeys, panel and key handler, then sets the instrument and attaches the trade. setInstrument
 * either hands the change to another window in the same group or moves the logger listener and
 * schedules a RefreshTask. onClose releases what construction created.
 */
package lannovio;

import feature.group.GroupWindow;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.Logger;
import jclient.ClassLogger;

import jcolumn.Layout;

import pelbetec.selection.SelectionUtil;

import belvalio.WindowGroup;

import jutils.Log;

import trader.action.TradeException;
import trader.common.Ticket;
import trader.common.hotkey.HotkeyHandler;
import trader.configuration.data.BaseBookConfig;

import twslaunch.trader.common.AccountSearchListener;

public abstract class BaseBookWindow extends SingleInstrumentWindow
{
    /**
     * Called from this constructor before any subclass constructor body runs, so implementations
     * cannot rely on subclass fields.
     */
    protected abstract HotkeyHandler createHotkeyHandler();

    protected abstract BookPanel createCheatSheet();

    protected abstract SingleInstrumentWindow
    createRestrictedWindow(Instrument2 instrument2);

    protected abstract AccountSearchListener createKeyHandler();

    public abstract BaseBookConfig getBookConfig();

    private final Logger logger = new ClassLogger(BaseBookWindow.class);

    private final AccountSearchListener hotkeyRegistration, hotkeyListener;

    private final SelectionWrapper selectionWrapper;

    /**
     * Casts the panel to GroupWindow, so the panel from createCheatSheet must be one. The
     * selection's group is applied only when it is non-null.
     */
    private SelectionWrapper wrapSelection(SelectionUtil selUtil)
    {
        GroupWindow window = (GroupWindow)getPanel();

        WindowGroup group = selUtil.getGroup();
        if (group != null) window.setGroup(group);

        return new GroupSelectionWrapper(this, window);
    }

    public BaseBookWindow (Instrument2 baseContract, Ticket trade,
        SelectionUtil selUtil, boolean restricted)
    {
        super(ClientApp.getInstance(), trade);

        register(createHotkeyHandler());
        register(this, createCheatSheet());

        // Runs after both register calls and uses getPanel() and getHotkeyMgr(). The returned
        // handle is destroyed in onClose.
        hotkeyRegistration = getPanel().getHotkeys().register(getHotkeyMgr());

        hotkeyListener = createKeyHandler();
        selectionWrapper = wrapSelection(selUtil);

        // A restricted window passes NOT_ALLOWED, so setInstrument skips the lookup of another
        // window and schedules the refresh for this window.
        setInstrument(baseContract, true, restricted ?
            RestrictedWindowController.Reuse.NOT_ALLOWED :
            RestrictedWindowController.Reuse.ALLOWED);

        getContext().getTrading().getAccount().attach(
            trade, restricted, getTagDescription());
    }

    public Layout getLayout () {return getBookConfig().getLayout();}

    @Override
    public void onClose()
    {
        if (getInstrument() != null)
            getInstrument().removeListener(logger);

        hotkeyRegistration.destroy();
        hotkeyListener.destroy();
        selectionWrapper.destroy();

        super.onClose();
    }

    @Override public void resetHotkeys() throws TradeException
    {
        getPanel().getHotkeys().reset();
    }

    public long getKey() {return getTrade().getId();}

    public void setInstrument(Instrument2 contract2)
    {
        setInstrument(contract2, true);
    }

    @Override
    public void setInstrument(Instrument2 contract2,
        boolean update, RestrictedWindowController.Reuse opt)
    {
        // compute current window
        Instrument2 baseContract = Instrument2.normalize(contract2);
        SingleInstrumentWindow chosen = null;
        // Another window is looked up only with ALLOWED. Otherwise chosen stays null and
        // isSameGroup returns false.
        if (opt == RestrictedWindowController.Reuse.ALLOWED)
            chosen = createRestrictedWindow(baseContract);

        // A found window in this window's group takes the change. If it already shows the
        // instrument, this panel is focused; otherwise that window switches. With update true it
        // is then activated.
        if (isSameGroup(chosen))
        {
            if (chosen.getInstrument().equals(baseContract))
                // instruments are the same
                getPanel().focus();
            else
                chosen.setInstrument(baseContract, null);

            if (!update) return;

            chosen.activate();
            return;
        }

        // Otherwise the logger listener moves from the current instrument to the new one, and the
        // refresh runs later through Log.schedule.
        Instrument2 current = getInstrument();

        if (current != null)
            getInstrument().removeListener(logger);

        baseContract.addListener(logger);

        Log.schedule(new RefreshTask(this, baseContract, update));
    }

    @Override
    protected void applyInstrument(Instrument2 baseContract, boolean update)
    {
        Instrument2 current = getInstrument();

        if (!Instrument2.isEmpty(current))
            current.removeListener(logger);

        super.applyInstrument(baseContract, update);

        if (Instrument2.isEmpty(baseContract))
            return;
        baseContract.addListener(logger);
    }

    private boolean isSameGroup(SingleInstrumentWindow mainWindow)
    {
        // Neither null nor this window itself counts as the same group. Groups match when the
        // panels' group ids are equal.
        if (mainWindow == null) return false;
        if (mainWindow == this) return false;

        return mainWindow.getPanel().getGroupId() ==
            getPanel().getGroupId();
    }

}
