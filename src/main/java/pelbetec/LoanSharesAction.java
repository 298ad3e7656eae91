package pelbetec;

import jclient.OpenOrder;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * Lends the shares of the selected orders: a new lending position, on the lender's side (sell).
 */
public class LoanSharesAction extends SlbSharesAction {

    private static final long serialVersionUID = 1L;

    public static final Factory FACTORY = new Factory() {
        @Override
        public HotkeyAction create(HotkeyMgr mgr) {
            return new LoanSharesAction(mgr);
        }
    };

    public LoanSharesAction(HotkeyMgr mgr) {
        super("Loan_Shares", mgr, SLBOrderTypeEnum.POSITION);
    }

    @Override
    protected char sideFor(OpenOrder order) {
        return OpenOrder.SELL;
    }
}
