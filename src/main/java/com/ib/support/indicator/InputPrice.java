package com.ib.support.indicator;

/**
 * The price of a bar that an indicator reads as its input value.
 */
public enum InputPrice {
   Close,
   High,
   Low,
   Volume,
   Wap,
   HL2;

   /** the input price indicators read unless they are set otherwise */
   public static final InputPrice SOURCE_CLOSE = Close;
}
