/*
 * Immutable pair of two ints used as a value key. Equality and hashing both use column and row
 * together, so instances holding the same pair match in hash-based collections.
 */
package feature.mt.client;

class IntPairKey
{
   private final int column;
   private final int row ;
   
   private IntPairKey( int dots, int color )
   {
      super();
      column = dots;
      this.row = color;
   }
   @Override
   public int hashCode()
   {
      final int prime = 31;
      // Uses the usual 31-multiplier mix: row 2 and column 3 give 31*(31*1+2)+3 = 1026.
      int result = 1;
      result = prime * result + row;
      result = prime * result + column;
      return result;
   }
   @Override
   public boolean equals(Object obj) {
       if (this == obj)
           return true;
       if (obj == null)
           return false;
       if ( !( obj instanceof IntPairKey ) )
           return false;
       IntPairKey other = (IntPairKey) obj;
       return row == other.row && column == other.column;
   }
}
