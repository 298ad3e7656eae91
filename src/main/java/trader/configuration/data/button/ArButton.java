package trader.configuration.data.button;

import java.util.ArrayList;

/**
 * The configurable buttons of a manager, in the order they are shown.
 */
public class ArButton extends ArrayList<ConfigurableButton> {

    private static final long serialVersionUID = 1L;
}
