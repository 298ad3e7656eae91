/*
 * Opens a news sources dialog on the owner's frame and sends the chosen sources as a session FIX
 * message under the current user's id. The enabled sources, the disabled sources and an optional
 * source list make up the message. The current news settings are printed afterwards. Any throwable
 * is printed and its stack trace logged.
 */
package pelbetec.privatehk;

import java.awt.Component;

import jclient.ClientApp;

import jfix.SessionFixMessage;
import jfix.FixMessageBase;

import jutils.Log;

class SimulationMgr$134 extends PrivateHotkeyAction {
    final SimulationMgr owner;

    SimulationMgr$134(SimulationMgr owner, String name) {
        this.owner = owner;
        super(name);
    }

    @Override
    public void perform(ClientApp session, Component comp) {
        String[] guard = flowGuard();
        try {
            NewsSourcesDialog dlg = new NewsSourcesDialog(SimulationMgr.frame(this.owner));
            // Without a guard the message is sent even when the dialog was cancelled. With one, a
            // cancelled dialog goes straight to the Cancelled line.
            if (guard == null || !dlg.isCancelled()) {
                String nsText = dlg.newsSources();
                StringBuilder fmsgBuilder = new StringBuilder().append("35=A").append(FixMessageBase.SEPARATOR).append("6824").append("=").append(dlg.enabledSources()).append(FixMessageBase.SEPARATOR).append("6830").append("=").append(dlg.disabledSources());
                String tail = nsText;
                if (guard != null) {
                    // Tag 6969 is added only when the source text is non-empty; for example, text
                    // X appends SEPARATOR then 6969=X. Without a guard the raw text is appended
                    // with no separator or tag.
                    tail = Log.isNotEmpty(nsText) ? new StringBuilder().append(FixMessageBase.SEPARATOR).append("6969").append("=").append(nsText).toString() : "";
                }
                String fmsg = fmsgBuilder.append(tail).toString();
                output().println("News Sources update was sent: " + fmsg);
                app().submitMessage(new SessionFixMessage(session.user().id(), fmsg));
                output().println("News Sources Were Updated");
                output().println("NEWS SOURCES=" + app().settings().newsSettings().sources());
                // This return skips the Cancelled line. Without a guard, that line is printed even
                // after a successful send.
                if (guard != null) {
                    return;
                }
            }
            output().println("Cancelled");
        } catch (Throwable ex) {
            output().println(ex.getMessage());
            Log.logStackTrace(ex);
        }
    }
}
