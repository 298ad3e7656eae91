package trader.common;

import java.awt.Component;

/**
 * A view of a portfolio with a popup component of its own.
 */
public interface PopupComponentHolder {

    Component getPopupComponent();
}
