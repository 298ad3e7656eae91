/*
 * Lists scanner layouts taken from ScannerRegistry, always including the built-in default and
 * drawing rows with a scanner-specific renderer. Removing the default layout is refused with a
 * message, and a new name is rejected when it equals the default's name or an existing layout's
 * name.
 */
package feature.configure.data_holders.layout;

import feature.configure.plugins.custom.panel.ScannerLayoutEditor;

import jcolumn.Layout;
import jcolumn.LayoutConstants;

import ji18n.Language;

import jutils.Log;

import feature.configure.plugins.generic.NewsConstants;

import trader.common.tag.TagType;

public class ScannerLayoutPanel extends LayoutListPage {
    @Override
    protected Layout getDefaultLayout() {
        return LayoutConstants.SCANNER.getDefault();
    }

    public ScannerLayoutPanel(NewsConstants plugin ) {
        super(ScannerRegistry.getInstance().getLayouts(), plugin );
        getLayoutList().setCellRenderer( new ScannerCellRenderer(this) );
    }

    @Override
    protected NewsConstants createEditor(Layout layout) {
        return ScannerLayoutEditor.create( getPlugin(), layout );
    }

    @Override
    protected void openConfigPage(){
        ((NewsConstants)getClientApp().getConfigurator().findPlugin("Scanner")).activate();
    }

    @Override
    protected boolean canRemove(int index) {
        // The range check keeps getElementAt from being called with an out-of-range index; such
        // indices go straight to the superclass.
        if( index >= 0 && index < getLayoutModel().getSize() ) {
            // the default scanner layout cannot be removed
            if (getLayoutModel().getElementAt(index) == LayoutConstants.SCANNER.getDefault()) {
                Log.inform(this, Language.get("ScannerLayoutManager_Inform_1"));
                return false;
            }
        }
        return super.canRemove( index );
    }


    @Override
    protected boolean showsDefaultLayout() {
        return true;
    }

    @Override
    protected boolean isValidName( String name ){
        // The match is exact and case-sensitive. A name equal to the default layout's name is
        // rejected with the duplicate message before the superclass checks run.
        boolean exists = LayoutConstants.SCANNER.getDefault().getName().equals( name )
                || getLayoutModel().getLayouts().containsLayout( name );
        if( exists ){
            TagType.DUPLICATE_LAYOUT_NAME.showMessage( this );
            return false;
        }
        return super.isValidName( name );
    }
}
