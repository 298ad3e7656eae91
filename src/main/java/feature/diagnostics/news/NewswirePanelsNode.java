/*
 * Root of the newswire tree, with no parent; rebuild replaces its children with one
 * NewswirePanelNode per panel of the application's newswire, and each panel node builds its
 * contract children immediately.
 */
package feature.diagnostics.news;

import feature.diagnostics.CollectionNode;
import feature.rss.newswire.NewswirePanel;

import java.util.Iterator;

import jclient.ClientApp;

class NewswirePanelsNode extends CollectionNode<NewswirePanelNode> {

    NewswirePanelsNode() {
        super(null);
    }

    public void rebuild() {
        
        String token = NewswireManager.getToken();
        
        // Existing children are cleared before any are added, so a rebuild does not duplicate
        // panels; with a token set, only the first panel is added.
        this.clearChildren();

        Iterator iterator = ClientApp.getInstance().getNewswire().getPanels().iterator();

        while (iterator.hasNext()) {
            NewswirePanel p = (NewswirePanel) iterator.next();

            this.addChild( new NewswirePanelNode(this, p));
            if (token != null)
                break;
        }

    }

    @Override
    public String toString() {
        return "Newswire panels";
    }
}
