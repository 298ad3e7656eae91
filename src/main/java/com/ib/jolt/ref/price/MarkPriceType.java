package com.ib.jolt.ref.price;

import com.ib.jolt.util.DontObfuscate;

/**
 * Which price a position's value is marked at.
 */
@DontObfuscate
public enum MarkPriceType {
   /** the live market price */
   REAL,
   /** the price frozen at the last close */
   FROZEN,
   /** the live price, asked for while frozen prices are shown for options */
   REALFORFROZENOPT
}
