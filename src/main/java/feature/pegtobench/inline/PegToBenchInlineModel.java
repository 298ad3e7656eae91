package feature.pegtobench.inline;

import feature.inline.InlineModel;

/**
 * The model of the peg to bench inline type: the peg to benchmark trade it edits.
 */
public class PegToBenchInlineModel extends InlineModel
{
    private final PegToBenchOrder order = new PegToBenchOrder();

    public PegToBenchOrder getOrder()
    {
        return order;
    }
}
