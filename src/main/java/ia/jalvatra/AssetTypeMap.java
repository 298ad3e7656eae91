/*
 * Builds a table, filled once when the class loads, that maps the ordinal of each
 * Contract.AssetType constant to a small case number from 1 to 7.
 */
package ia.jalvatra;

import com.ib.jolt.ref.contract.Contract;

class AssetTypeMap{
    //Switch depends on index of emum Contract.AssetType
    static final int[] assetTypeIndex = new int [Contract.AssetType.values().length];
    static {
      // Each assignment has its own try, so a NoSuchFieldError for one missing constant leaves
      // only that slot at 0 and the rest are still filled.
      try {
        assetTypeIndex[Contract.AssetType.IND.ordinal()] = 1;
      } catch (NoSuchFieldError e) {;}

      try {
    	  assetTypeIndex[Contract.AssetType.FUT.ordinal()] = 2;
      } catch (NoSuchFieldError e) {;}

      try {
    	  assetTypeIndex[Contract.AssetType.CFD.ordinal()] = 3;
      } catch (NoSuchFieldError e) {;}

      try {
    	  assetTypeIndex[Contract.AssetType.OPT.ordinal()] = 4;
      } catch (NoSuchFieldError e) {;}

      try {
    	  assetTypeIndex[Contract.AssetType.WAR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {;}

      try {
    	  assetTypeIndex[Contract.AssetType.BOND.ordinal()] = 6;
      } catch (NoSuchFieldError e) {;}
      
      try {
    	  assetTypeIndex[Contract.AssetType.BILL.ordinal()] = 7;
      } catch (NoSuchFieldError e) {;}
  }
}// class AssetTypeMap
