package feature.volatilitylab.hmdsquery;

import java.util.function.Supplier;

import solleza.QueryType;

/**
 * What a kind of history query reads: its table, how it is answered, and how its result sets are
 * made.
 */
public class QueryDescriptor<Q, R> {
  private final Class<R> resultType;
  private final QueryTables table;
  private final QueryType type;
  private final Supplier<R> factory;

  public QueryDescriptor(Class<R> resultType, QueryTables table, QueryType type, Supplier<R> factory) {
    this.resultType = resultType;
    this.table = table;
    this.type = type;
    this.factory = factory;
  }

  public Class<R> getResultType() {
    return resultType;
  }

  public QueryTables getTable() {
    return table;
  }

  public QueryType getType() {
    return type;
  }

  public R createResult() {
    return factory.get();
  }
}
