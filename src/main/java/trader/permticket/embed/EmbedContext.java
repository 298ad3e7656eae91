package trader.permticket.embed;

/**
 * Where a header column is shown embedded, e.g. the header of an embedded ticket; the column
 * keeps it while it is embedded there.
 */
public interface EmbedContext
{
}
