package trader.extendedentry.attached;

import java.awt.Component;

/**
 * A table of the attached order entry: the view (component) it is shown in, which dialogs of its
 * cells are opened over.
 */
public interface AttachedEntryView {

   Component getView();
}
