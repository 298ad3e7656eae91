/*
 * Builds a sidecar section for a backtesting template whose entries are TemplateItemImpl
 * validators, optionally adding one non-editable placeholder entry for a new item. The selected
 * flag has three states: it is null until initSelected or setSelected assigns it, and only an
 * explicit false adds the placeholder in addExtraItems. replaceItems fills the label list only
 * while it rebuilds, then empties it again and asks the sidecar to refresh.
 */
package feature.pb.ui.sidecar;

import feature.pb.data.BacktestingToolTemplate;
import feature.pb.data.PortfolioBuilderApp;

import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;

import veldaren.sidecar.SidecarItem;
import veldaren.sidecar.SidecarItemContainer;
import veldaren.sidecar.SidecarLabel;
import veldaren.sidecar.SidecarSection;

import trader.common.tag.TagType;

public class RuleEditor extends SidecarSection<BacktestingToolTemplate, TemplateValidator>
{
    private final BacktestingToolTemplate template;
    private final List<SidecarLabel> items = new ArrayList<>();
    /**
     * Null means not yet initialised. It differs from false, which is the only value that shows
     * the placeholder.
     */
    private Boolean selected;
    
    

    
    public static PortfolioBuilderApp defaultInstance()
    {
        return PortfolioBuilderApp.getInstance();
    }
    
    
    @Override
    protected TemplateValidator createItem( BacktestingToolTemplate template )
    {
        return new TemplateItemImpl( this, template );
    }
    
    
    
    @Override
    protected TemplateSidecar getSidecar()
    {
        // The constructor accepts only a TemplateSidecar, and this cast relies on that.
        return (TemplateSidecar) super.getSidecar();
    }
    
    public RuleEditor(TemplateSidecar sidecar, BacktestingToolTemplate template)
    {
        super(sidecar, template);
        this.template = template;
    }
    
    
    public void initSelected()
    {
        // Only a null flag is changed, so a value already set through setSelected is kept.
        if( selected == null )
        {
            selected = false;
        }        
    }
    
    @Override
    protected void addExtraItems( SidecarItemContainer items, BacktestingToolTemplate template, BacktestingToolTemplate template1 )
    {

        // Both null and true skip the placeholder.
        if( selected != null && !selected )
        {
            String name = TagType.NEW_ITEM_NAME.getText();
            SidecarItem item = new SidecarItem( getContainer(), new SidecarLabel( name ) );
            item.setEditable( false );
            // The listener gets the same localized name that the label shows.
            item.addListener( new SidecarNameListener( this, name ) );
            items.addItem( item );
        }
        
        
     
    }
    
    
    public void replaceItems( String name )
    {
        // The list holds exactly one label only while rebuild runs and is empty again afterwards.
        items.clear();
        items.add( new SidecarLabel( name ) );      
        // Rebuilds from the selected template when there is one, otherwise from the template this
        // section was created with.
        rebuild( getSelectedTemplate() != null ? getSelectedTemplate() : template );
        items.clear();
        getSidecar().refreshView();
    }



    @Override
    protected Icon adjustIcon( Icon icon )
    {
        // Ignores the supplied icon and returns null on every call.
        return null;
    }

    static List<SidecarLabel> getItems( RuleEditor editor )
    {
        return editor.items;
    }

    static Boolean setSelected( RuleEditor editor, Boolean selected )
    {
        editor.selected = selected;
        return selected;
    }

}
