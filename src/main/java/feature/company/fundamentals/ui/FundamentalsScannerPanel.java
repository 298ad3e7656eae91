package feature.company.fundamentals.ui;

import java.awt.BorderLayout;

import javax.swing.JScrollPane;

import jclient.ContentPanel;

import pelbetec.HotkeyMgr;

/**
 * The panel of the fundamentals scanner: its table, scrolled, with the hotkeys of the page.
 */
class FundamentalsScannerPanel extends ContentPanel {

    private final HotkeyMgr hotkeyMgr;

    FundamentalsScannerPanel(FundamentalsScannerSection section, HotkeyMgr hotkeyMgr) {
        this.hotkeyMgr = hotkeyMgr;
        setLayout(new BorderLayout());
        setOpaque(false);
        add(new JScrollPane(section.getController().getTable()), BorderLayout.CENTER);
    }

    HotkeyMgr getHotkeyMgr() {
        return hotkeyMgr;
    }
}
