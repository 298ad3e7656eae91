package pelbetec.privatehk;

import scanner.ScannerPage;

/**
 * Gives a scanner page back the refresh interval it had before a simulation shortened it, and
 * refreshes it.
 */
class ScannerRestoreTask implements Runnable {
    private final PrivateHotkeyAction m_action;
    private final ScannerPage m_scanner;
    private final int m_interval;

    ScannerRestoreTask(PrivateHotkeyAction action, ScannerPage scanner, int interval) {
        m_action = action;
        m_scanner = scanner;
        m_interval = interval;
    }

    @Override
    public void run() {
        m_scanner.setInterval(m_interval);
        m_scanner.refresh();
        m_action.getOutput().print("scanner interval restored to " + m_interval / 1000 + " seconds");
    }
}
