/*
 * Toolbar action of the market value section that, when fired, opens the layout editor on the
 * "Market_Value_Columns" layout, parented to the JFrame that encloses the section's content frame.
 */
package jalrotor.marketvalue;

import java.awt.event.ActionEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import jclient.ClientApp;

import trader.action.TraderAction;

class MarketValueConfigAction extends TraderAction {
    final MarketValueSection owner;

    MarketValueConfigAction(MarketValueSection owner, String text) {
        super(text);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        ClientApp.instance().layoutEditor().open("Market_Value_Columns", (JFrame) SwingUtilities.getAncestorOfClass(JFrame.class, MarketValueSection.contentFrameOf(this.owner)));
    }
}
