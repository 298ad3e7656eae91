package feature.blotter;

import java.awt.Component;
import java.awt.Window;

import jclient.HostFrame;
import jclient.PositionModel;

import jcolumn.Layout;

import pelbetec.HotkeyMgr;

import belvalio.WindowGroup;

import jtable.layout.TableLayout;

/**
 * What holds a view of a blotter's tickets: its window and group, its hotkeys, its content and
 * layouts, and the view itself.
 */
public interface TicketViewHost
{
    WindowGroup getWindowGroup();

    HotkeyMgr getHotkeyManager();

    /** The positions selected with the tickets; null where there are none. */
    PositionModel getSelectionModel();

    OrderTicket getBlotterView();

    Layout getLayout();

    TableLayout getTableLayout();

    IBlotterContent getContentModel();

    HostFrame getParentFrame();

    Window getWindow();

    /** The orders of the ids were selected in the source (locked: the selection may not change). */
    void onSelectionChanged(boolean lock, Component source, long... ordersIds);
}
