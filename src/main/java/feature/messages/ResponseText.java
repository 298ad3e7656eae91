package feature.messages;

import java.awt.Window;

import jclient.ApplicationMode;
import jclient.ClientApp;

import trader.common.tag.TagDescription;

/**
 * A question asked with the first-style labels.
 */
public class ResponseText extends MessageType {
    public ResponseText(String key, TagDescription text, int messageType, ApplicationMode mode) {
        super(key, text, messageType, mode);
    }

    @Override
    protected int choose(Window owner, String message) {
        return new FirstStyleMessageDialog(this, owner != null ? owner : ClientApp.getMainWindow(), this, message, false).showDialog();
    }
}
