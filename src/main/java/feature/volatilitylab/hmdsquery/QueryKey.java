package feature.volatilitylab.hmdsquery;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import jclient.Instrument2;

import solleza.settings.ChartStyle;
import solleza.settings.TimeSalesColumn;
import solleza.xml.CancelQuery;
import solleza.xml.Query;

/**
 * A history query of one kind of data of a contract over one period: equal keys ask for the same
 * data. Each query built from it takes a fresh id.
 */
public class QueryKey implements rallero.paced.QueryKey {
  private static final AtomicInteger COUNTER = new AtomicInteger();

  private final Instrument2 contract;
  private final TimeSalesColumn dataType;
  private final QueryPeriod period;
  private final ChartStyle style;
  private String queryId;

  public QueryKey(Instrument2 contract, TimeSalesColumn dataType, QueryPeriod period, ChartStyle style) {
    this.contract = contract;
    this.dataType = dataType;
    this.period = period;
    this.style = style;
  }

  public Instrument2 getContract() {
    return contract;
  }

  public TimeSalesColumn getDataType() {
    return dataType;
  }

  public ChartStyle getStyle() {
    return style;
  }

  public QueryPeriod getPeriod() {
    return period;
  }

  @Override
  public rallero.paced.QueryKey copy() {
    return new QueryKey(contract, dataType, period, style);
  }

  @Override
  public Query createQuery() {
    queryId = "vlab" + COUNTER.incrementAndGet(); // $NON-NLS-1$
    Query query = new Query(queryId, false, true);
    query.setContract(contract);
    query.setDataType(dataType);
    query.setStartTime(period.getStartTime());
    query.setEndTime(period.getEndTime());
    return query;
  }

  @Override
  public CancelQuery createCancelQuery() {
    return new CancelQuery(queryId, rallero.HmdsRequestType.CHART_CANCEL);
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof QueryKey)) {
      return false;
    }
    QueryKey other = (QueryKey) o;
    return contract == other.contract && Objects.equals(String.valueOf(dataType), String.valueOf(other.dataType))
        && Objects.equals(period, other.period) && style == other.style;
  }

  @Override
  public int hashCode() {
    return Objects.hash(System.identityHashCode(contract), String.valueOf(dataType), period);
  }

  @Override
  public String toString() {
    return "QueryKey[" + contract + " " + dataType + " " + period + "]";
  }
}
