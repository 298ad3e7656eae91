/*
 * Creates five share hotkey actions (pre-borrow, loan, return, recall and rerate) once per
 * instance from the host's HotkeyMgr, exposes them through getters, and attaches all five to a
 * selection on demand. addActions collects the items chosen for a Position, wraps them in an
 * OrderSelection carrying the context, the source's label and a menu context, and hands each
 * action to WindowGroups.addAction in that fixed order. The same action objects are reused for
 * every selection built by this instance.
 */
package jclient.action;

import jclient.Position;

import pelbetec.HotkeyMgr;
import pelbetec.LoanSharesAction;
import pelbetec.PreBorrowSharesAction;
import pelbetec.RecallSharesAction;
import pelbetec.RerateAction;
import pelbetec.ReturnSharesAction;
import pelbetec.selection.Context;
import pelbetec.selection.MenuContext;
import pelbetec.selection.OrderSelection;
import pelbetec.selection.SelectionItem;
import pelbetec.selection.SelectionSource;
import pelbetec.selection.WindowGroups;

import pelbetec.HotkeyAction;
import trader.common.hotkey.HotkeyHost;

public class HotkeyActions {
    private final HotkeyHost hotkeys;
    private final HotkeyAction preBorrowAction;
    private final HotkeyAction loanAction;
    private final HotkeyAction returnAction;
    private final HotkeyAction recallAction;
    private final HotkeyAction rerateAction;

    public HotkeyAction getPreBorrowAction() {
        return preBorrowAction;
    }

    public HotkeyAction getLoanAction() {
        return loanAction;
    }

    public HotkeyAction getReturnAction() {
        return returnAction;
    }

    public HotkeyAction getRecallAction() {
        return recallAction;
    }

    public HotkeyAction getRerateAction() {
        return rerateAction;
    }

    /**
     * Asks the host for its HotkeyMgr on each call instead of caching it; the constructor calls it
     * once for each of the five factories.
     */
    private HotkeyMgr hotkeyMgr() {
        return hotkeys.hotkeyMgr();
    }

    public HotkeyActions(HotkeyHost hotkeys) {
        this.hotkeys = hotkeys;
        // hotkeys must already be assigned here, because hotkeyMgr() reads that field.
        preBorrowAction = PreBorrowSharesAction.FACTORY.create(hotkeyMgr());
        loanAction = LoanSharesAction.FACTORY.create(hotkeyMgr());
        returnAction = ReturnSharesAction.FACTORY.create(hotkeyMgr());
        recallAction = RecallSharesAction.FACTORY.create(hotkeyMgr());
        rerateAction = RerateAction.FACTORY.create(hotkeyMgr());
    }

    /**
     * Uses MenuContext.UNKNOWN when the caller has no menu context to pass.
     */
    public void addActions(Position position, Context context, SelectionSource chosen) {
        addActions(position, context, chosen, MenuContext.UNKNOWN);
    }

    public void addActions(Position position, Context context, SelectionSource chosen, MenuContext menuContext) {
        SelectionItem[] selectedOrders = WindowGroups.collect(position, chosen);

        OrderSelection selection = new OrderSelection(selectedOrders, context, chosen.label());
        selection.setMenuContext(menuContext);

        WindowGroups.addAction(selection, preBorrowAction);
        WindowGroups.addAction(selection, loanAction);
        WindowGroups.addAction(selection, returnAction);
        WindowGroups.addAction(selection, recallAction);
        WindowGroups.addAction(selection, rerateAction);
    }
}
