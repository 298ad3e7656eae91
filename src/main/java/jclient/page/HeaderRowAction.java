/*
 * Asks the application's header-row handler to create a header row for the component that fired
 * the event.
 */
package jclient.page;

import java.awt.Component;
import java.awt.event.ActionEvent;

import jclient.ApplicationMode;

final class HeaderRowAction extends PageActionBase {

    HeaderRowAction(ApplicationMode mode) {
        super(mode);
    }

    @Override
    public void perform(ActionEvent evt, PageActionHandler hdl) {
        // A source that is not a Component makes this cast throw ClassCastException.
        app().getHeaderRowHandler().onCreateHeaderRow((Component) evt.getSource());
    }
}
