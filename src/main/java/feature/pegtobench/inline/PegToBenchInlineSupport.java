package feature.pegtobench.inline;

import feature.details.order.SectionDetail;
import feature.details.order.ui.MarketValueQuoter;
import feature.details.order.ui.MarketValueType;
import feature.details.order.ui.DetailsViewBuilder;
import feature.inline.InlineSupport;

import java.util.List;

/**
 * Describes the interactions of summary panel and inline components for peg to benchmark orders.
 */
public class PegToBenchInlineSupport extends InlineSupport
{


    /**
     * Get the peg to benchmark order.
     * @return the peg to benchmark order.
     */
    protected PegToBenchOrder getPegToBenchOrder() 
    {
        // The cast holds because the constructor only accepts a PegToBenchInlineModel.
        return ((PegToBenchInlineModel) getModel()).getOrder();
    }
    

    /**
     * Creates a new support for the peg to benchmark inline panel.
     * @param inView the inline model holding the order.
     */
    public PegToBenchInlineSupport(PegToBenchInlineModel inView)
    {
        super(inView);
    }

    @Override
    protected void layoutComponents(DetailsViewBuilder updates)
    {
        getPegToBenchOrder().createComponents(updates);
    }

    @Override
    protected void updateMarketValues(MarketValueQuoter inPriceQuoter, List<MarketValueType> availableTypes,
            List<MarketValueType> reagentTypes)
    {

        MarketValueType $marketValuesType = getValueTypeProvider().getType(
                getPegToBenchOrder());

        // NONE means no market value applies, so nothing is updated or added.
        if ($marketValuesType != MarketValueType.NONE)
        {
            // types already present in the first list are skipped
            if (availableTypes == null || !availableTypes.contains($marketValuesType)) 
            {
                // The type is refreshed and given the update listener before it is added.
                // availableTypes may be null, but reagentTypes must not be.
                $marketValuesType.update(getModel().getContext(),
                        getPegToBenchOrder(), inPriceQuoter);
                $marketValuesType.setListener(getUpdateListener());

                reagentTypes.add($marketValuesType);
            }
        }

    }
    
    @Override 
    protected boolean isIncompatible(SectionDetail aTrade)
    {
        // Any trade other than a PegToBenchOrder is incompatible with this support.
        return !(aTrade instanceof PegToBenchOrder);
    }
    

}
