package feature.company.fundamentals;

import solleza.xml.QueryResponse;

/**
 * The historical data service's answer to a fundamentals request: the report itself comes as the
 * payload, so only the message of a failed request is kept.
 */
public class FundamentalsResponse extends QueryResponse {
}
