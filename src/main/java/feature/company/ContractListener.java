package feature.company;

import java.awt.Window;

import javax.swing.SwingUtilities;

import jclient.Messenger;
import jclient.ResultSink;

import jfix.FixMessage;

import elrelin.DefinitionList;

import jutils.BaseMessage;

/**
 * Hands the answers of the company search window's searches to the window on the event thread.
 * Answers of an older search, and answers that come after the window closed, are dropped.
 */
class ContractListener implements ContractSelectionListener {
    final CompanyTickerSearchWindow window;
    final Window owner;

    /**
     * @param owner the window that the request's dialogs belong to, or null for the search window
     */
    ContractListener(CompanyTickerSearchWindow window, Window owner) {
        this.window = window;
        this.owner = owner;
    }

    @Override
    public void onResult(final BaseMessage result) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                FixMessage security = (FixMessage) result;
                if (window.isDisplayable() && jutils.Log.isEqual(window.pendingRequestId, security.getRequestKey())) {
                    window.setSelectedSecurity(security);
                }
            }
        });
    }

    @Override
    public void onStatus(Object source, String message) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (window.isDisplayable()) {
                    window.setSelectedSecurity(null);
                    window.showAppropriateView();
                }
            }
        });
    }

    @Override
    public Window getWindow() {
        return owner != null ? owner : window;
    }

    @Override
    public void show(Messenger request, final DefinitionList result, ResultSink statusListener) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                if (window.isDisplayable()) {
                    window.acceptSelection(result);
                }
            }
        });
    }
}
