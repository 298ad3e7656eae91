package rallero;

import java.util.ArrayList;

import mivalia.DontObfuscate;

/**
 * The security type entries of an exchange, as the exchange settings list them.
 */
class Secs extends ArrayList<Secs$Sec> implements DontObfuscate {
    private static final long serialVersionUID = 1L;
}
