package rallero;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The exchanges of the eSignal exchange settings, each with its security type entries.
 */
public class ArExchanges extends ArrayList<Exg> implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
