package feature.volatilitylab.hmdsquery;

import solleza.xml.ResultSet;

/**
 * One answer to a history query: the key it was asked with and the result set that came back.
 */
public class QueryResult {
  private final QueryKey key;
  private final ResultSet resultSet;

  public QueryResult(QueryKey key, ResultSet resultSet) {
    this.key = key;
    this.resultSet = resultSet;
  }

  public QueryKey getKey() {
    return key;
  }

  public ResultSet getResultSet() {
    return resultSet;
  }

  @Override
  public String toString() {
    return key + " -> " + resultSet;
  }
}
