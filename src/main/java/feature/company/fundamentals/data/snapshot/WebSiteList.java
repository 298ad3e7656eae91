package feature.company.fundamentals.data.snapshot;

import java.util.ArrayList;

/**
 * The web sites of a webLinks section, in document order.
 */
public class WebSiteList extends ArrayList<WebSite>
{
}
