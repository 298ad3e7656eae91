package feature.messages;

import java.awt.Window;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * A question whose second button closes it.
 */
public class SecondStyleMessage extends MessageType {
    public SecondStyleMessage(String key, TagDescription text, int messageType, ApplicationMode mode) {
        super(key, text, messageType, mode);
    }

    @Override
    protected int choose(Window owner, String message) {
        return new SecondStyleMessageDialog(this, owner != null ? owner : ClientApp.getMainWindow(), this, message, false).showDialog();
    }
}
