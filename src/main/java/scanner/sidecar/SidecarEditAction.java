/*
 * Hotkey action for the sidecar edit tag in financial data mode; it refreshes the scan tab it was
 * built with and does nothing when that tab is null.
 */
package scanner.sidecar;

import java.awt.Component;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.HotkeyException;

import trader.common.tag.TagType;

public class SidecarEditAction extends HotkeyAction {
    private final ScanTab m_scannerTabable;

    public SidecarEditAction(ScanTab scannerTabable) {
        super(TagType.SIDECAR_EDIT, ApplicationMode.FINANCIAL_DATA);
        m_scannerTabable = scannerTabable;
    }

    @Override
    public void takeAction(ClientApp clientApp, Component component) throws HotkeyException {
        ScanTab scanTab = m_scannerTabable;

        if (scanTab == null) {
            return;
        }

        m_scannerTabable.refresh();
    }
}
