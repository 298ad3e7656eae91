/*
 * Keeps the cached HTML views of a BaseTabbedPaneUI's tab titles current when a tab's title
 * changes, and hands every other property change to the panel's regular property delegate. The
 * changed tab's index arrives as the new value of the indexForTitle event.
 */
package veldaren;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Vector;

import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

class TabTitleListener implements PropertyChangeListener {

    final BaseTabbedPaneUI panel;

    private TabTitleListener(BaseTabbedPaneUI panel) {
        this.panel = panel;
    }

    TabTitleListener(BaseTabbedPaneUI panel, TabbedPaneUIAccess access) {
        this(panel);
    }

    @Override
	public void propertyChange(final PropertyChangeEvent e) {
        final int[] flags = BaseDialog.flags();
        final String key = e.getPropertyName();
        Object value = key;
		if (flags != null) {
            if (key != "indexForTitle") {
                BaseTabbedPaneUI.getPropertyDelegate(panel).propertyChange(e);
                return;
            }
            value = e.getNewValue();
        }
        final int index = (Integer) value;
        final String title = BaseTabbedPaneUI.getTabbedPane(panel).getTitleAt(index);
        if (BasicHTML.isHTMLString(title)) {
            // With no cache yet, the whole vector is built through createHtmlViews instead of
            // setting one entry.
            if (flags != null && BaseTabbedPaneUI.getHtmlViews(panel) == null) {
                BaseTabbedPaneUI.setHtmlViews(panel, BaseTabbedPaneUI.createHtmlViews(panel));
                return;
            }
            final View v = BasicHTML.createHTMLView(BaseTabbedPaneUI.getOwnerComponent(panel), title);
            BaseTabbedPaneUI.getHtmlViews(panel).setElementAt(v, index);
            if (flags != null) {
                return;
            }
        }
        // A plain title clears any cached view at its index; with no cache at all there is nothing
        // to clear.
        final Vector views = BaseTabbedPaneUI.getHtmlViews(panel);
        if (views != null && (flags == null || views.elementAt(index) != null)) {
            views.setElementAt(null, index);
        }
        if (flags != null) {
            return;
        }
        BaseTabbedPaneUI.getPropertyDelegate(panel).propertyChange(e);
    }
}
