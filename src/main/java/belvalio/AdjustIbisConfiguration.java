package belvalio;

import mivalia.DontObfuscate;

/**
 * The IBIS adjustment that a window saved under "AdjustIbis" and "AdjustIbisX"; the main container
 * upgrade drops it.
 */
public class AdjustIbisConfiguration extends ExtendedConfiguration implements DontObfuscate {
}
