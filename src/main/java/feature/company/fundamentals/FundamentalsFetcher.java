package feature.company.fundamentals;

import solleza.xml.FundamentalsEvent;

import java.io.FileOutputStream;

import jclient.ApplicationMode;
import jclient.ContractValidator;
import jclient.Instrument2;

import jfix.SecurityType;

import rallero.paced.PacedHMDSConnectionMgr;
import rallero.paced.PayloadCodec;

import jutils.Log;
import jutils.thread.ExpiringMap;

import feature.company.fundamentals.types.FundamentalsType;

/**
 * Fetches fundamentals for contracts and caches the results by contract id.
 */
public class FundamentalsFetcher extends PacedHMDSConnectionMgr<FundamentalsRequest, FundamentalsResponse, FundamentalsData> {
  /**
   * Keyed by contract id. parseResponse merges each new event into the entry for that id, so one
   * entry can hold several section types.
   */
  private final ExpiringMap<Integer, FundamentalsData> cache = new ExpiringMap<Integer, FundamentalsData>();

  /**
   * Result used when there is no data.
   */
  @Override
  protected FundamentalsData emptyResult() {
    return FundamentalsData.EMPTY;
  }

  /**
   * Whether the application runs in financial data mode.
   */
  public boolean isFinancialMode() {
    return getApplication().getApplicationMode() == ApplicationMode.FINANCIAL_DATA;
  }

  public FundamentalsFetcher() {
    super(Long.MAX_VALUE);
  }

  /**
   * Fetches a set of fundamentals for a particular instrument and type, calling back all data to
   * the listener.
   */
  public String fetch(ContractValidator contract, FundamentalsType type, FundamentalsListener listener) {
    // Only stocks are supported; a contract without instrument is still fetched.
    if (contract.getInstrument() != null && contract.getInstrument().getSecurityType() != SecurityType.STOCK) {
      // Non-stock instruments are reported through onWarning, and the method then returns
      // null, the same value as a successful request.
      listener.onWarning(contract, type, "Only Stocks are supported");
      return null;
    }

    // Do we already have the data?
    FundamentalsData cached = cache.get(Integer.valueOf(contract.getConid()));
    // A cache entry counts as a hit only if it already holds the requested section type. Otherwise
    // the whole contract is requested again.
    Object data = cached != null ? cached.getSection(type) : null;

    // Set up the main objects.
    final FundamentalsRequest request = new FundamentalsRequest(contract.getConid(), type);
    final FetchTask task = new FetchTask(contract, type, listener);

    // Request the data, or deliver the cached data.
    String error;
    if (data == null) {
      error = request(request, task);
    } else {
      error = null;
      // On a hit the cached data goes straight to the task, and the request built above is never
      // sent.
      deliver(task, cached, true);
    }

    // Null means either a cache hit or a request that reported no error.
    return error;
  }

  public void requestData(String theRequest) {
    handleRequest(theRequest);
  }

  public void processPayload(String outgoingMessageId, byte[] payload) {
    handleData(outgoingMessageId, payload);
  }

  /** {@inheritDoc} */
  @Override
  protected FundamentalsData parseResponse(FundamentalsRequest request, FundamentalsResponse response, byte[] payload)
      throws Exception {
    byte[] decompressedPayload = PayloadCodec.decompress(payload);

    // The event must be built from the decompressed bytes, not the raw payload.
    FundamentalsEvent event = new FundamentalsEvent(decompressedPayload, request.getDataType());

    // Optionally dump the received XML to a file.
    if (Log.isEnabled()) {
      if (Log.isDebug() && getApplication().isDebugMode()) {
        if (Log.accepts(event.getXml())) {
          try {
            // For example, contract id 1234 with type key "X" is written as "1234_X.xml" in the
            // application directory.
            String fundamentalsDumpFileName = request.getId() + "_" + request.getDataType().getKey() + ".xml";
            FileOutputStream fundamentalsDumpFileStream =
                new FileOutputStream(getApplication().getDirectories().resolve(fundamentalsDumpFileName));
            try {
              fundamentalsDumpFileStream.write(event.getXml().getBytes());
            } finally {
              fundamentalsDumpFileStream.close();
            }
          } catch (Exception e) {
            Log.error(e);
          }
        }
      }
    }

    // Merge into the cached data for that id; empty events or failures store EMPTY.
    final Integer cacheKey = new Integer(request.getId());
    // Reusing the existing entry lets a new type's data join the sections already cached for that
    // contract.
    FundamentalsData newData = cache.get(cacheKey);
    // An empty event, or a merge that throws, replaces the whole entry with EMPTY. This drops any
    // sections cached earlier for that contract.
    if (event.isEmpty()) {
      newData = FundamentalsData.EMPTY;
    } else {
      try {
        if (newData == null || newData == FundamentalsData.EMPTY) {
          newData = new FundamentalsData(cacheKey);
        }
        newData.merge(event);
      } catch (Exception e) {
        newData = FundamentalsData.EMPTY;
      }
    }
    cache.put(cacheKey, newData);
    return newData;
  }

  /**
   * Null, NONE, unsupported, composite, synthetic and continuous instruments all give false. A
   * derivative follows its underlying; anything else uses hasFundamentals.
   */
  public boolean isSupported(Instrument2 instrument) {
    if (instrument == null)
      return false;
    if (instrument == Instrument2.NONE)
      return false;
    if (instrument.getSecurityType() == SecurityType.UNSUPPORTED)
      return false;

    boolean res = instrument.isComposite();
    if (!res) {
      res = instrument.isSynthetic();
      if (!res) {
        if (instrument.isContinuous()) {
          res = false;
        } else if (instrument.isDerivative()) {
          res = isSupported(instrument.getUnderlying());
        } else {
          res = instrument.hasFundamentals();
        }
        return res;
      }
    }
    return false;
  }

  /** {@inheritDoc} */
  @Override
  protected FundamentalsResponse newResponse() {
    return new FundamentalsResponse();
  }
}
