package feature.exchangegroup;

import java.util.Collections;
import java.util.List;

import jfix.SecurityType;

/**
 * A group of exchanges that the user can pick as a whole, such as the home exchanges of US
 * stocks.
 */
public interface ExchangeGroup {

    String getId();

    String getShortName();

    String getLongName();

    /** True for a group of several exchanges, false for a single exchange. */
    boolean isGroup();

    ExchangeType getExchangeType();

    List<SecurityType> getSecurityTypes();

    /** The name the group is selected by: its short name. */
    default String getName() {
        return getShortName();
    }

    /** The text the group is shown with: its long name. */
    default String getDescription() {
        return getLongName();
    }

    /** The codes of the exchanges in the group; none unless the group lists them. */
    default List<String> getExchanges() {
        return Collections.emptyList();
    }
}
