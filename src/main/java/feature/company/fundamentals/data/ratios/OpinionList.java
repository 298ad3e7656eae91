package feature.company.fundamentals.data.ratios;

import java.util.ArrayList;

/**
 * The opinions of a recommendation trend, in document order.
 */
public class OpinionList extends ArrayList<Opinion>
{
}
