package com.ib.jolt.ref.time;

import com.ib.jolt.util.DontObfuscate;

/**
 * The units of a relative time horizon (e.g. a beta computed over the last 6 MONTHS).
 */
@DontObfuscate
public enum TimeUnit {
   DAYS,
   WEEKS,
   MONTHS,
   YEARS
}
