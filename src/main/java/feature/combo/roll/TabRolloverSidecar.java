package feature.combo.roll;

import javax.swing.JFrame;

import jalrotor.def.AccountSpec;

import jfix.BotUiState;

import veldaren.sidecar.SidecarHandler;

/**
 * The roll builder sidecar of a tabbed frame: its window hides while its tab is not the active
 * one and shows again when the tab is.
 */
class TabRolloverSidecar extends PlainRolloverSidecar {

    private static final long serialVersionUID = 1L;

    TabRolloverSidecar(PositionRolloverSidecarFactory factory, JFrame frame,
            PositionRolloverFacade facade, SidecarHandler handler, AccountSpec account,
            int quantity, BotUiState mode) {
        super(factory, frame, facade, handler, account, quantity, mode);
    }

    @Override
    public void onActivate() {
        super.onActivate();
        if (getRolloverWindow().isDisplayable() && !getRolloverWindow().isVisible()) {
            getRolloverWindow().setVisible(true);
        }
    }

    @Override
    public void onDeactivate() {
        super.onDeactivate();
        getRolloverWindow().setVisible(false);
    }
}
