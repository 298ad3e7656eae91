package jfix;

enum FixOrderPresetRequest$PRESET_VARIANT
{
  SEC_TYPE_LEVEL(1), SUPPORTS_PRODUCT_GROUP(2);
  
  /**
   * Returns the number given in the constructor, 1 or 2, not the ordinal.
   */
  public int id() {
    return m_Id;
  }
  
  private FixOrderPresetRequest$PRESET_VARIANT(int pId)
  {
    m_Id = pId;
  }
  
  private int m_Id;
  
}
