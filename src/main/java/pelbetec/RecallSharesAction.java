package pelbetec;

import jclient.OpenOrder;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * Recalls lent shares: the lender's close of the position buys.
 */
public class RecallSharesAction extends SlbSharesAction {

    private static final long serialVersionUID = 1L;

    public static final Factory FACTORY = new Factory() {
        @Override
        public HotkeyAction create(HotkeyMgr mgr) {
            return new RecallSharesAction(mgr);
        }
    };

    public RecallSharesAction(HotkeyMgr mgr) {
        super("Recall_Shares", mgr, SLBOrderTypeEnum.CLOSE);
    }

    @Override
    protected char sideFor(OpenOrder order) {
        return OpenOrder.BUY;
    }
}
