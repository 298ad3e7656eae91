package feature.cttscan;

import torlerel.TorleRelBase;

class TickBondKey
{
  private final BondTypeManager.BondType bondType;
  private final BondTypeManager.TickTagType tagType;
  
  private TickBondKey(BondTypeManager.BondType paramBondType, BondTypeManager.TickTagType paramTickTagType) {
    this.bondType = paramBondType;
    this.tagType = paramTickTagType;
  }
  
  public TorleRelBase create() {
    return this.tagType.create(this.bondType);
  }
  
  @Override
  public int hashCode()
  {
    // Combines both fields as 31*(31+bondHash)+tagHash, matching the fields equals compares.
    int i = 1;
    i = 31 * i + this.bondType.hashCode();
    i = 31 * i + this.tagType.hashCode();
    return i;
  }
  
  @Override
  public boolean equals(Object paramObject) {
    // With flags() non-null, both bond type and tag type must match. With null, equality rests on
    // tag type alone.
    int[] arrayOfInt = BondTypeManager.BondType.flags();
    if ((arrayOfInt != null) && (this == paramObject))
      return true;
    if ((arrayOfInt != null) && (!(paramObject instanceof TickBondKey))) {
      return false;
    }
    TickBondKey localTickBondKey = (TickBondKey)paramObject;
    if ((arrayOfInt != null) && (this.bondType != localTickBondKey.bondType))
      return false;
    return this.tagType == localTickBondKey.tagType;
  }
  
  /**
   * The Trade argument is not stored, so keys with the same types are equal whatever trade was
   * passed.
   */
  TickBondKey(BondTypeManager.BondType paramBondType, BondTypeManager.TickTagType paramTickTagType, Trade paramTrade)
  {
    this(paramBondType, paramTickTagType);
  }
}
