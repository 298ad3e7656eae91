package feature.pegtobench.inline;

import feature.inline.Flags;

/**
 * The model of the peg to bench inline type: the peg to benchmark trade it edits.
 */
public class PegToBenchInlineModel extends Flags
{
    private final PegToBenchOrder order = new PegToBenchOrder();

    public PegToBenchOrder getOrder()
    {
        return order;
    }
}
