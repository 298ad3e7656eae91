/*
 * Manages the list of custom column layouts, enabling edit and delete only when an editor built
 * for the selected layout reports it as editable and the layout plugin allows removal. A page
 * layout handed in through setPendingLayout is consumed by a prompt that offers to apply the
 * selected layout to that page; the prompt runs when onLayoutChanged reports a larger target than
 * its source.
 */
package feature.configure.data_holders.layout;

import feature.configure.plugins.custom.ConfigLayoutManagerPlugin;
import feature.configure.plugins.custom.panel.CustomLayoutEditor;

import java.awt.Dimension;

import jclient.PositionModel;

import jcolumn.ArLayout;
import jcolumn.Layout;

import ji18n.Language;

import jutils.Log;

import feature.configure.plugins.generic.NewsConstants;

public class ConfigLayoutPanel extends LayoutListPage {
    private final Runnable refreshAction = new ListRefreshTask( this );
    private boolean ignoreChanges;
    private boolean pendingApply;
    private PositionModel pendingLayout;

    public Runnable getRefreshAction() {
        return refreshAction;
    }

    ConfigLayoutManagerPlugin getLayoutPlugin() {
        return (ConfigLayoutManagerPlugin) getPlugin();
    }

    public ConfigLayoutPanel( NewsConstants plugin, ArLayout layout ) {
        super( layout, plugin );
    }

    @Override
    protected void openConfigPage(){
        ((feature.configure.plugins.custom.ConfigPagesPlugin)getClientApp().getConfigurator().findPlugin("ConfigPages")).activate();
    }

    @Override
    protected CustomLayoutEditor createEditor(Layout layout) {
        return CustomLayoutEditor.create( getPlugin(), layout );
    }

    @Override
    public Dimension getMaximumSize() {
        return getPreferredSize();
    }

    public void setItemEnabled(int index, boolean enable) {
        LayoutListModel model = (LayoutListModel) getLayoutList().getModel();
        model.setEnabledAt( index, enable );
    }

    @Override
    protected void onLayoutChanged(int from, int to) {
        super.onLayoutChanged(from, to);
        // Only a move to a higher value prompts; for example, from 2 to 3 prompts, while 3 to 2
        // does not.
        if( to > from ){
            promptApplyLayout();
        }
    }

    @Override
    protected void updateButtons() {
        super.updateButtons();
        // The edit button's state, as set by the superclass, stands in for whether a layout is
        // selected.
        boolean hasSelection = getEditButton().isEnabled();
        if (hasSelection) {
            // An editor is built only to ask whether the selected layout can be edited.
            CustomLayoutEditor edited = createEditor(getSelectedLayout());
            getEditButton().setEnabled(edited.isEditable());
            getDeleteButton().setEnabled(edited.isEditable());
        }
        getNewButton().setEnabled( getLayoutPlugin().canAddLayout() );
        // The variable is reused for the plugin's removal rule, so delete is turned off even for
        // an editable layout when the plugin forbids removal.
        hasSelection = getLayoutPlugin().canRemoveLayout();

        if( !hasSelection ) {
            getDeleteButton().setEnabled(false);
        }
    }

    private void promptApplyLayout() {
        if( pendingLayout == null )
            return;

        // Returning here leaves pendingLayout set, because it is cleared only after the prompt
        // path.
        if( !getClientApp().getConfigurator().getSettings().getLayoutSettings().isApplyToPagePrompt() ){
            return;
        }

        final String layoutName = getSelectedLayout().toString();

        // The message arguments are the selected layout's name followed by the page layout's name.
        String msg = Language.format( "Apply_layout_to_page_prompt", new String[]{ layoutName, pendingLayout.getName() } );
        if( Log.confirm( ConfigLayoutPanel.this, msg, 0 ) ){
            feature.configure.panels.custom.PageLayoutApplier.apply( pendingLayout, layoutName );
        }
        // Cleared whether the user confirms or declines, so each setPendingLayout leads to at most
        // one prompt.
        pendingLayout = null;
    }

    public void setPendingLayout(PositionModel positionLayout){
        pendingLayout = positionLayout;
    }
}
