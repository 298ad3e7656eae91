/*
 * Sends one raw request through the session's request handler, built from six semicolon-separated
 * tokens. The third token is parsed as the integer id and the fourth is the payload, with an empty
 * second argument. A DeleteNoteCallback gets the fifth, sixth, first and second tokens, in that
 * order. Fewer than six tokens or a non-integer id lands in the catch, which prints and logs the
 * error.
 */
package pelbetec.privatehk;

import java.awt.Component;
import java.util.StringTokenizer;

import jclient.ClientApp;

import jutils.Log;

class SimulationMgr$33 extends PrivateHotkeyAction {
    final SimulationMgr outer;
    
    SimulationMgr$33(final SimulationMgr outer, final String s) {
        super(s);
        this.outer = outer;
    }
    
    @Override
    public void perform(final ClientApp clientApp, final Component component) {
        try {
            final StringTokenizer stringTokenizer = new StringTokenizer(this.getInput(), ";");
            final String s1 = stringTokenizer.nextToken().trim();
            final String s2 = stringTokenizer.nextToken().trim();
            final String idText = stringTokenizer.nextToken().trim();
            final String s3 = stringTokenizer.nextToken().trim();
            final String s4 = stringTokenizer.nextToken().trim();
            final String s5 = stringTokenizer.nextToken().trim();
            ClientApp.getSession().getRequestHandler().send(Integer.parseInt(idText), s3, "", new DeleteNoteCallback(this, s4, s5, s1, s2));
        }
        catch (Exception e) {
            this.getOutput().print(e.getMessage());
            Log.error(e);
        }
    }
}
