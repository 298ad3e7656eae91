/*
 * An unordered pair of indexes used as the correlation map key. The constructor sorts the two ids,
 * so (5, 2) and (2, 5) both become low 2 and high 5, with hash 2 * 53 + 5 = 111.
 */
package ia.var;

class IntPairKey {
  int low, high;
  final CorrelationMatrix owner;
  
  public IntPairKey(CorrelationMatrix findMatrix, int id1, int id2) {
    this.owner = findMatrix;
    low = Math.min(id1, id2);
    high = Math.max(id1, id2);
  }
  
  @Override
  public int hashCode() {
    return low * 53 + high;
  }
  
  @Override
  public boolean equals(Object obj) {
    IntPairKey k = (IntPairKey)obj;
    int match = CorrelationMatrix.getMode();
    int k1 = k.low;
    int k2 = this.low;
    // Under mode 0, equality requires both low and high to match.
    if (match == 0) {
      if (k1 != k2)
        return false;
      k1 = k.high;
      if (match != 0)
        return k1 != 0;
      k2 = this.high;
    }
    return k1 == k2;
  }
}
