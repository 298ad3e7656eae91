package feature.layoutlib.json.data;

/**
 * A source of the layouts that the layout library lists.
 */
public interface IDataSupplier
{
    /** Where the listed layouts come from: the user's own layouts, or the library's server. */
    enum DataSupplierType
    {
        LOCAL,
        SERVER
    }
}
