/*
 * A vertical panel holding a scrollable list of filter components above a centred Clear button,
 * backed by a FilterModel whose FilterState decides what the list shows. refresh posts a
 * FilterRebuild task, which calls back into rebuildFilters to empty the list, let the state add
 * its filters and push them to the top with glue. Clear empties the state and resets the model's
 * selection, and selections in a DefinitionListView set it. Static package-level helpers give the
 * companion classes access to private members.
 */
package elrelin;

import java.awt.Component;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import feature.configure.panels.generic.FontUpdateListener;

import trader.common.ComponentFactory;

public class FilterPanel extends JPanel implements ListSelectionListener, FontUpdateListener {
    private final FilterModel filterModel;
    /**
     * A single task instance is reused for every scheduled rebuild.
     */
    private final Runnable refreshTask = new FilterRebuild(this);
    private final JButton clearButton;
    private final JPanel listPanel;

    public JPanel getListPanel() {
        return this.listPanel;
    }

    public JButton getClearButton() {
        return this.clearButton;
    }

    protected FilterModel getFilterModel() {
        return this.filterModel;
    }

    public FilterState getState() {
        return this.filterModel.state();
    }

    public FilterPanel(FilterModel filterModel) {
        this.clearButton = (new ClearButton(this, ComponentFactory.localized("Clear"))).build();
        this.listPanel = new FilterListPanel(this);
        this.filterModel = filterModel;
        this.listPanel.setLayout(new BoxLayout(this.listPanel, BoxLayout.Y_AXIS));
        this.setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
        this.layoutComponents();
    }

    protected void layoutComponents() {
        this.add(this.listPanel);
        this.clearButton.setAlignmentX(Component.CENTER_ALIGNMENT);
        this.add(this.clearButton);
        this.add(ComponentFactory.spacer());
        this.add(ComponentFactory.spacer());
    }

    @Override
    public void onFontUpdate() {
        ComponentFactory.updateFont((JComponent) this.clearButton);
    }

    @Override
    public Component add(Component comp) {
        // The list panel itself is never added; a SecDefScrollPanel built around this panel is
        // added in its place.
        if (comp == this.listPanel) {
            comp = new SecDefScrollPanel(this, null);
        }

        return super.add(comp);
    }

    public void scheduleRefresh() {
        jutils.Log.post(this.refreshTask);
    }

    private void rebuildFilters() {
        // Order matters: the subclass hook adds its components first, the state's filters follow,
        // and the glue goes last so it sits below them.
        this.listPanel.removeAll();
        this.onBeforeAddingFilters();
        this.getState().apply(this);
        this.listPanel.add(Box.createVerticalGlue());
        this.doLayout();
    }

    protected void onBeforeAddingFilters() {
    }

    public void refresh() {
        this.scheduleRefresh();
    }

    public void onClear() {
        this.clearFilters();
    }

    public void clearFilters() {
        this.getState().clear();
        // The selection is nulled after the state is cleared and before the model is reset.
        this.filterModel.setSelection(null);
        this.filterModel.reset();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only final selection events update the model; the event source must be a
        // DefinitionListView.
        if (!e.getValueIsAdjusting()) {
            this.filterModel.setSelection(((DefinitionListView)e.getSource()).selectedItem());
        }
    }

    private static void queueUpdate(JScrollPane pane, JComponent layer, JComponent actionPanel) {
        // invokeLater runs the relayout on the event dispatch thread after pending events.
        SwingUtilities.invokeLater(new FilterRelayout(pane, layer, actionPanel));
    }

    static void rebuildFiltersOf(FilterPanel panel) {
        panel.rebuildFilters();
    }

    static JPanel listPanelOf(FilterPanel panel) {
        return panel.listPanel;
    }

    static void requestUpdate(JScrollPane pane, JComponent layer, JComponent actionPanel) {
        queueUpdate(pane, layer, actionPanel);
    }

}
