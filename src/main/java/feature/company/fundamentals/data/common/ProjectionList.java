package feature.company.fundamentals.data.common;

import java.util.ArrayList;

/**
 * The projections of a ForecastData section, in document order.
 */
public class ProjectionList extends ArrayList<Projection>
{
}
