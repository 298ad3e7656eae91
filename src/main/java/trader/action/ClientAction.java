package trader.action;

import trader.common.IconSource;

/**
 * An action of a settings panel (see TraderAction).
 */
public class ClientAction extends TraderAction {

    public ClientAction(String name) {
        super(name);
    }

    public ClientAction(String name, IconSource icon) {
        super(name, icon);
    }
}
