/*
 * Popup window that hosts a Check Risk workspace for one JalvaTra instance and ties that
 * instance's controller to the window's life. Activating the frame marks the controller active.
 * Closing it resets the shared check-risk state held by ServiceLocator, marks the controller
 * inactive and destroys the content pane. replaceContentPane destroys the current pane before
 * installing a new one.
 */
package brokerage;

import com.ib.jolt.util.Destroyables;

import feature.font.FontType;

import java.awt.Dimension;

import javax.swing.JPanel;

import ia.gui.RiskNavUi;
import ia.jalvatra.JalvaTra;

import jclient.ClientApp;
import jclient.PopupFrame;

import calvarel.Directory;
import calvarel.RiskNavAdapterIf;

import trader.common.IconCatalog;
import trader.common.SettingScope;
import trader.common.tag.TagType;

/**
 * Popup frame for the Check Risk RN Workspace panel
 *
 */
public class CheckRiskFrame extends PopupFrame {
    private static final String windowTitle = "Check Risk RN Workspace";
    private static final int defaultWidth = 800;
    private static final int defaultHeight = 600;
    private final JalvaTra jalvaTra;

    /** Sole cnstr
     * @param jalvaTra risk
     */
    public CheckRiskFrame(JalvaTra jalvaTra) {
        super(ClientApp.instance(), windowTitle, IconCatalog.CHECK_RISK, SettingScope.CHECK_RISK);

        this.jalvaTra = jalvaTra;
        String tag = Position.currentTag();
        setFrameIcon(IconCatalog.CHECK_RISK);
        // Replaces the fixed title passed to the superclass constructor with the text from
        // TagType.
        setTitle(TagType.CHECK_RISK_TITLE.text());
        setSize(new Dimension(defaultWidth, defaultHeight));
        // A null reference component centres the 800x600 window on the screen.
        setLocationRelativeTo(null);

        RiskNavAdapterIf riskNavAdapter = Directory.getInstance().getRiskNavAdapter();
        if (tag == null) {
            // The adapter may be absent, so the RiskNav style is applied only when an adapter
            // exists and reports the riskNavFont feature. The font below is applied whenever no
            // tag is current, with or without an adapter.
            if (riskNavAdapter != null && riskNavAdapter.isFeatureSupported("riskNavFont") ) {
                applyStyle(RiskNavUi.RISK_NAV_STYLE);
            }

            applyFont(feature.font.FontCatalog.forType(FontType.RISKNAV));
        }
    }

    @Override
    public void onActivated() {
        // Paired with the setActive(false) in onCloseFrame.
        jalvaTra.controller().setActive(true);
    }

    @Override
    public void onCloseFrame(boolean cancelled, int option) {
        ServiceLocator.instance().checkRiskState().reset();
        jalvaTra.controller().setActive(false);
        destroyContent();
    }

    private void destroyContent() {
        Destroyables.destroyIfPossible( getContentPane());
    }

    public void replaceContentPane(JPanel content) {
        // The old pane is destroyed while it is still reachable through getContentPane; after
        // setContentPane that call returns the new panel.
        destroyContent();
        super.setContentPane(content);
    }
}
