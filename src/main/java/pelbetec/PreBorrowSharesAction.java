package pelbetec;

import jclient.OpenOrder;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * Borrows the shares of the selected orders before they are sold short: a short sell request, a borrow.
 */
public class PreBorrowSharesAction extends SlbSharesAction {

    private static final long serialVersionUID = 1L;

    public static final Factory FACTORY = new Factory() {
        @Override
        public HotkeyAction create(HotkeyMgr mgr) {
            return new PreBorrowSharesAction(mgr);
        }
    };

    public PreBorrowSharesAction(HotkeyMgr mgr) {
        super("Pre_Borrow_Shares", mgr, SLBOrderTypeEnum.SLB_SHORT_SELL_REQUEST);
    }

    @Override
    protected char sideFor(OpenOrder order) {
        return OpenOrder.BUY;
    }
}
