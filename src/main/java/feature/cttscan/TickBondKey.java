/*
 * Value key pairing a bond type with a tick tag type; create builds the tick object for the pair.
 * equals compares both parts by reference and hashCode combines their hashes, so keys with the
 * same pair find the same entry in hash-based maps.
 */
package feature.cttscan;

import torlerel.TorleRelBase;

class TickBondKey
{
  private final BondTypeManager.BondType bondType;
  private final BondTypeManager.TickTagType tagType;
  
  private TickBondKey(BondTypeManager.BondType bondType, BondTypeManager.TickTagType tickTagType) {
    this.bondType = bondType;
    this.tagType = tickTagType;
  }
  
  public TorleRelBase create() {
    return this.tagType.create(this.bondType);
  }
  
  @Override
  public int hashCode()
  {
    // Example: the result is 31 * (31 + bondType hash) + tagType hash, the same scheme as
    // Arrays.hashCode over the two values.
    int i = 1;
    i = 31 * i + this.bondType.hashCode();
    i = 31 * i + this.tagType.hashCode();
    return i;
  }
  
  @Override
  public boolean equals(Object object) {
    int[] flags = BondTypeManager.BondType.flags();
    if ((flags != null) && (this == object))
      return true;
    if ((flags != null) && (!(object instanceof TickBondKey))) {
      return false;
    }
    TickBondKey tickBondKey = (TickBondKey)object;
    if ((flags != null) && (this.bondType != tickBondKey.bondType))
      return false;
    return this.tagType == tickBondKey.tagType;
  }
  
  /**
   * Package-visible route to the private constructor; only the bond type and the tag type are
   * kept.
   */
  TickBondKey(BondTypeManager.BondType bondType, BondTypeManager.TickTagType tickTagType, Trade marker)
  {
    this(bondType, tickTagType);
  }
}
