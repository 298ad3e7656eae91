package feature.combo.roll;

import javax.swing.JFrame;

import jalrotor.def.AccountSpec;

import jclient.PositionModel;

import jfix.BotUiState;

import veldaren.sidecar.SidecarHandler;
import veldaren.sidecar.SidecarWindow;

import trader.tab.PositionsSidecar;

/**
 * The sidecar of a position roll builder: it rolls positions of the table the position was
 * picked from, and shows the builder's window while it is shown.
 */
class PlainRolloverSidecar extends PositionsSidecar {

    private static final long serialVersionUID = 1L;

    private final SidecarWindow window;

    PlainRolloverSidecar(PositionRolloverSidecarFactory factory, JFrame frame,
            PositionRolloverFacade facade, SidecarHandler handler, AccountSpec account,
            int quantity, BotUiState mode) {
        this(factory.createRolloverSidecar(frame, facade, handler, account, quantity, mode));
    }

    private PlainRolloverSidecar(SidecarWindow window) {
        super(positionModelOf(window), positionModelOf(window) != null);
        this.window = window;
    }

    private static PositionModel positionModelOf(SidecarWindow window) {
        return window instanceof RolloverWindow ? ((RolloverWindow) window).getPositionModel() : null;
    }

    SidecarWindow getRolloverWindow() {
        return window;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void show() {
        super.show();
        if (window instanceof RolloverWindow) {
            ((RolloverWindow) window).display(true, true);
        } else {
            window.setVisible(true);
        }
    }

    @Override
    public void dispose() {
        window.dispose();
        super.dispose();
    }
}
