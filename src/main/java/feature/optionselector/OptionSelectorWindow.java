package feature.optionselector;

import veldaren.sidecar.Sidecar;
import veldaren.sidecar.SidecarPane;

/**
 * The window the option selector shows in, beside its frame. Focus moving into it does not close
 * the selector.
 */
public class OptionSelectorWindow extends SidecarPane {
    public OptionSelectorWindow(final Sidecar selector) {
        super(selector);
    }
}
