package trader.common.buttons;

/**
 * A component that shows configurable buttons.
 */
public interface ButtonsPanel {

    ButtonModel getButtonModel();
}
