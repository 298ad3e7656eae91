package feature.layoutlib.json;

import org.json.JSONObject;

/**
 * A query for the layout library's list: the JSON body that its maker fills and that
 * LayoutJsonParser.requestLayouts sends to the farm.
 */
public class LayoutListRequest
{
    private final JSONObject query;

    public LayoutListRequest(final JSONObject query)
    {
        this.query = query;
    }

    public JSONObject toJson()
    {
        return query;
    }
}
