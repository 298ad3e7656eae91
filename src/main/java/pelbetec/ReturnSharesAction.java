package pelbetec;

import jclient.OpenOrder;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * Returns borrowed shares: the borrower's close of the position sells.
 */
public class ReturnSharesAction extends SlbSharesAction {

    private static final long serialVersionUID = 1L;

    public static final Factory FACTORY = new Factory() {
        @Override
        public HotkeyAction create(HotkeyMgr mgr) {
            return new ReturnSharesAction(mgr);
        }
    };

    public ReturnSharesAction(HotkeyMgr mgr) {
        super("Return_Shares", mgr, SLBOrderTypeEnum.CLOSE);
    }

    @Override
    protected char sideFor(OpenOrder order) {
        return OpenOrder.SELL;
    }
}
