package feature.pegtobench.inline;

import feature.inline.InlineModel;
import feature.inline.InlineTypeView;
import feature.inline.InlineSupport;
import feature.inline.InlineType;

import jclient.OpenOrder;
import jclient.Position;

/**
 * The peg to bench inline type
 */
public class PegToBenchInlineType extends InlineType
{


    @Override
    public boolean isAvailable()
    {
        return true;
    }

    @Override
    public boolean isDefault()
    {
        return false;
    }

    @Override
    public boolean isAdvanced()
    {
        return false;
    }
    

    @Override
    protected InlineTypeView createView()
    {
        return new PegToBenchInlineView(this);
    }


    @Override
    protected InlineModel createModel()
    {
        return new PegToBenchInlineModel();
    }


    @Override
    protected InlineSupport createSupport()
    {
        // The cast relies on createModel returning a PegToBenchInlineModel.
        return new PegToBenchInlineSupport((PegToBenchInlineModel) getModel());
    }




    /**
     * Returns if this inline type can be used to recreate the given position.
     * @param inPosition the position
     * @return if this inline type can be used to recreate the given position.
     */
    public static boolean isApplicable(Position inPosition)
    {
        // A null position, or one without an open order, is not applicable. Otherwise the open
        // order's pegged-to-benchmark flag decides.
        if (inPosition == null)
        {
            return false;
        }

        OpenOrder $order = inPosition.getOpenOrder();
        if ($order == null)
        {
            return false;
        }

        if ($order.isPeggedToBenchmark())
        {
            return true;
        }

        return false;
    }
}
