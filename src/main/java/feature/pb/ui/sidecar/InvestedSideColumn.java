/*
 * Supplies the invested column of a sidecar. Each cell's tooltip, icon, sort key and value text
 * come from the stats that SidecarOwner.findStats returns for the template within the owning
 * parent. Each of these getters makes its own lookup, and the row text is read from the template
 * summary instead.
 */
package feature.pb.ui.sidecar;

import feature.market.MarketPriceCalculator;
import feature.pb.data.BacktestingToolTemplate;
import feature.pb.ui.PortfolioBuilderUtil.TemplateType;

import javax.swing.Icon;

class InvestedSideColumn extends SidecarColumnBase
{
    final SidecarOwner parent;

    @Override
    protected TemplateType getTemplateType()
    {
        return TemplateType.INVESTED;
    }
    
    @Override
    protected String getText( BacktestingToolTemplate template )
    {
        return template.getSummary().getInvestedText();
    }
    
    InvestedSideColumn( SidecarOwner parent)
    {
        // The owner goes to the superclass with a null second argument and is also kept here,
        // because every stats lookup below goes through it.
        super( parent, null );
        this.parent = parent;
    }
    
    @Override
    public String getToolTip( BacktestingToolTemplate template )
    {
        TemplateStats ts = SidecarOwner.findStats( parent, template );
        // Without stats there is no tooltip, and getIcon and getValueText likewise return null.
        return ts == null ? null : ts.getDescription();
    }
    
    @Override
    public Icon getIcon( BacktestingToolTemplate template )
    {
        TemplateStats ts = SidecarOwner.findStats( parent, template );
        return ts == null ? null : ts.getStatusIcon();
    }
    
    @Override
    protected Double getSortValue( BacktestingToolTemplate template )
    {
        TemplateStats ts = SidecarOwner.findStats( parent, template );
        if( ts == null )
        {
            // templates without stats sort last
            return Double.MAX_VALUE;
        }
        return ts.getNumericValue();
    }

    @Override
    protected String getValueText( BacktestingToolTemplate template )
    {
        TemplateStats ts = SidecarOwner.findStats( parent, template );
        // Only the value string is formatted, so a column with no stats shows nothing rather than
        // a formatted zero.
        return ts == null ? null : MarketPriceCalculator.format( ts.getValueString() );
    }
}
