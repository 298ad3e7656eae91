package pelbetec;

import jclient.OpenOrder;

import norrivio.attribs.slb.SLBOrderTypeEnum;

/**
 * Asks for a new rate on the position of each selected order, on the order's own side.
 */
public class RerateAction extends SlbSharesAction {

    private static final long serialVersionUID = 1L;

    public static final Factory FACTORY = new Factory() {
        @Override
        public HotkeyAction create(HotkeyMgr mgr) {
            return new RerateAction(mgr);
        }
    };

    public RerateAction(HotkeyMgr mgr) {
        super("Rerate", mgr, SLBOrderTypeEnum.SLB_SHORT_SELL_RERATE_REQUEST);
    }

    @Override
    protected char sideFor(OpenOrder order) {
        return order.getSide();
    }
}
