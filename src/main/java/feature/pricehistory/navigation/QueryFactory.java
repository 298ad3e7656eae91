package feature.pricehistory.navigation;

import com.ib.chart.timesales.TapeRange;

import feature.selector.FeatureFlags;

import solleza.settings.TimeSalesColumn;
import solleza.xml.Query;
import solleza.xml.QueryBatch;

import java.util.concurrent.atomic.AtomicInteger;

import jclient.ClientApp;
import jclient.record.SearchAction;

import rallero.IMktDataRecipient.DataSource;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import veldaren.plaf.buttons.NavigationDirection;

/**
 * Builds the history queries of a loader's request: one query for the kind of data, over the
 * requested part of the tape, for the frame's contract. A part that reaches forward is realtime.
 */
final class QueryFactory {

  static final QueryFactory queryFactory = new QueryFactory();

  private final AtomicInteger nextId = new AtomicInteger();

  private QueryFactory() {
  }

  /**
   * The batch holds no query when no kind of data could be resolved.
   */
  QueryBatch create(PriceHistoryLoader loader, TwsChartSettings chartSettings,
      TwsGraphSettings graphSettings, TapeRange tickRange, SearchAction source,
      TimeSalesColumn dataType) {
    QueryBatch batch = new QueryBatch();
    if (dataType == null) {
      return batch;
    }
    // a part reaching forward runs into the present, where its prints come as they trade
    boolean realtime = tickRange.getSource() == NavigationDirection.FORWARD;
    Query query = new Query(loader.getName() + ":" + nextId.incrementAndGet(), realtime, false);
    query.setContract(PriceHistoryLoader.frameOf(loader).getContract());
    query.setDataType(dataType);
    boolean esignal = ClientApp.getInstance().getFeatureSelector().isEnabled(FeatureFlags.ESIGNAL);
    query.setDataSource(esignal ? DataSource.ESIGNAL : DataSource.HMDS);
    batch.add(query);
    return batch;
  }
}
