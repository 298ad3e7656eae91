/*
 * Caches pairwise entries under unordered index pairs, plus per-index triples and single values,
 * and serves each index's diagonal entry as its dependency value. load hands a request key to the
 * KeyBuilder with a QueryResultHandler as callback; that handler parses results back in through
 * the package-level put methods, then stores each requested index. The static mode, read through
 * getMode and checkFlag, switches branches here, in IntPairKey and in QueryResultHandler.
 */
package ia.var;

import com.ib.jolt.ref.contract.ContractID;

import brokerage.KeyBuilder;
import ia.dependency.DependencyListener;
import ia.dependency.DependencyStore;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import jutils.Log;

import calvarel.ia.PriceCorrelation;

/**
 * indexes -> correlations
 *
 */
public class CorrelationMatrix extends DependencyStore<Integer, Double> {

  private static final int BATCH_SIZE = 40;
  private final static Integer KEY_PREFIX = new Integer(416904);

  private final Map<IntPairKey, Double> correlations;
  private final Map<Integer, Double> values;
  private final Map<Integer, Double[]> triples;
  private final ContractRegistry contracts;
  
  private final Map<String, Collection<Integer>> requestsByKey; //To track what was requested with what key
  private final KeyBuilder keyBuilder;
  private final QueryResultHandler resultHandler;
  
  /**
   * Shared by every instance; the static block sets it to 0, under which checkFlag returns 51.
   */
  private static int mode;
  
  static {
  setMode(0);
  }

  @Override
  protected void load(List<Integer> _symbols) {
  	// The handler uses the stored key-to-indexes entry to find which indexes a result answers.
  	String prefixedKey = buildKey(_symbols);
  	String key = keyBuilder.build(prefixedKey, resultHandler, BATCH_SIZE);
  	requestsByKey.put(key, _symbols);
  }

  @Override
  public Double get(Integer symbolLocator) {
  	// The dependency value of an index is its diagonal entry (i, i); it is null until a result or
  	// a NaN marker arrives.
  	return correlations.get(new IntPairKey(this, symbolLocator, symbolLocator));
  }
  
  public CorrelationMatrix(ContractRegistry contractRegistry, ThreadGroup tg) {
    super(tg, "CVStore");
    contracts = contractRegistry;
    keyBuilder = new KeyBuilder();
    setInterval(20L);
    setBatchSize(20);
    setTimeout(5000L);
    
  	correlations = Collections.synchronizedMap(new HashMap<IntPairKey, Double>());
  	resultHandler = new QueryResultHandler(this);
    triples = Collections.synchronizedMap(new HashMap<Integer, Double[]>());
    values = Collections.synchronizedMap(new HashMap<Integer, Double>());
    int temp = CorrelationMatrix.checkFlag();
    requestsByKey = Collections.synchronizedMap(new HashMap<String, Collection<Integer>>());
    // Runs only when checkFlag returns 0, that is, when mode is nonzero at construction.
    if (temp == 0)
      Log.setBuffer(new Log[3]);
  }
  
  @Override
  public void destroy() {
  	keyBuilder.interrupt();
    super.destroy();
  }
  
  public void subscribe(Set<Integer> contracts, CorrelationListener listener) {
    super.subscribe(contracts, (DependencyListener<Integer, Double>)listener);
  }
  
  public synchronized void subscribeAll(CorrelationListener listener) {
    super.subscribeAll((DependencyListener<Integer, Double>)listener);
  }

  /**
   * With checkFlag nonzero, this returns the (idx1, idx2) entry divided by the square root of the
   * product of the two diagonal entries. For example, diagonals 4 and 9 with an off-diagonal of 3
   * give 3 / sqrt(36) = 0.5.
   */
  public double computeCorrelation(int idx1, int idx2) {
    int tempIdx1 = idx1;
    Double value = correlations.get(new IntPairKey(this, idx1, tempIdx1)), value2 = null;
    int tempIdx2 = idx2;
    int mode = CorrelationMatrix.checkFlag();
    value2 = correlations.get(new IntPairKey(this, tempIdx1, tempIdx2));
    
    int tempMode = mode;
    Double key = correlations.get(new IntPairKey(this, tempIdx2, tempIdx2));
    Double current = value;
    
    // all three entries must be present
    if (tempMode != 0) {
      if (current == null)
      return Double.NaN;
      current = value2;
    }
    
    if (tempMode != 0) {
      if (current == null)
      return Double.NaN;
      current = key;
    }
    
    if (tempMode != 0) {
      if (current == null)
      return Double.NaN;
      current = value2;
    }
    
    double context = current.doubleValue() / Math.sqrt(value.doubleValue() * key.doubleValue());
    
    return context; 
  }

  void putCorrelation(int idx1, int idx2, double value) {
    correlations.put(new IntPairKey(this, idx1, idx2), new Double(value));
  }
  
  /**
   * Under mode 0, an index already in the registry is never registered again. A differing ratio
   * only logs a warning, so the first registration stays.
   */
  public void addCorrelation(int idx1, int idx2, double value, double value2) {
    int mode = CorrelationMatrix.getMode();
    int key = idx1;
    PriceCorrelation pc = new PriceCorrelation(idx1, idx2, value, value2);
    int k = mode;
    ContractID cid = new ContractID(key);
    ContractRegistry n = contracts;
    ContractID contractID = cid;
    if (k == 0) {
      if (n.contains(contractID)) {
        double d = contracts.get(cid).ratio();
        if (d != value) {
                Log.warn("IA Warn! Collision in price correlation [%s]: %s/%s vs %s",
                        new Object[]{cid, Double.valueOf(value), Double.valueOf(value2), Double.valueOf(d)});
              }
        if (k == 0)
          return;
      } 
      n = contracts;
      contractID = cid;
    } 
    n.register(contractID, pc);
  }

  /**
   * returns null if not found
   */
  public Double[] getTriple(int symbolLocator) {
    return triples.get(new Integer(symbolLocator));
  }
  
  /**
   * While checkFlag is nonzero, each NaN component leaves its slot null, so (1.0, NaN, 2.0) yields
   * [1.0, null, 2.0].
   */
  void putTriple(int symbolLocator, float buyAvg, float buySigma, float buySigma2) {
    Double ib[] = new Double[3];

    int flag = checkFlag();
    boolean missing = Float.isNaN(buyAvg);
    if (flag != 0) {
      if (!missing)
        ib[0] = new Double(buyAvg);
      missing = Float.isNaN(buySigma);
    }
    
    if (flag != 0) {
      if (!missing)
        ib[1] = new Double(buySigma);
      missing = Float.isNaN(buySigma2);
    }
    
    if (!missing)
      ib[2] = new Double(buySigma2);
    
    triples.put(new Integer(symbolLocator), ib);
  }
  
  /**
   * returns null if not found
   */
  public Double getValue(int symbolLocator) {
    return values.get(new Integer(symbolLocator));
  }
  
  protected void putValue(int symbolLocator, float value) {
    // A NaN never replaces a stored value, so getValue keeps returning the earlier value or null.
    if (Float.isNaN(value))
    return;
    values.put(new Integer(symbolLocator), new Double(value));
  }
 
  /**
   * Writes KEY_PREFIX, a space, then each index preceded by a space, so [3, 7] gives the prefix,
   * two spaces and "3 7". When checkFlag is 0, only the first index is written.
   */
  private String buildKey(Collection<Integer> _values) {
  	StringBuilder _ret = new StringBuilder(_values.size() * 8);
    _ret.append(CorrelationMatrix.KEY_PREFIX).append(" ");
    int t = checkFlag();
    for (Iterator<Integer> ii = _values.iterator(); ii.hasNext();) {
    	Integer sym = ii.next();
    	_ret.append(" ").append(sym);
    	if (t == 0)
    	  break;
    }
    return _ret.toString();
  }

  /**
   * Hands package code such as QueryResultHandler the live internal map rather than a copy.
   */
  static Map getRequests(CorrelationMatrix matrix) {
    return matrix.requestsByKey;
  }

  static Map getCorrelations(CorrelationMatrix matrix) {
    return matrix.correlations;
  }
  
  public static void setMode(int inMode) {
    mode = inMode;
  }
  
  public static int getMode() {
    return mode;
  }
  
  /**
   * Returns 51 when mode is 0 and 0 otherwise; every caller only tests the result against zero.
   */
  public static int checkFlag() {
    int bufsiz = 0,bsiz = 51;
    if (getMode() == bufsiz)
      return bsiz;
    return 0;
  }
}
