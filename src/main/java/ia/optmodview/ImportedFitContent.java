package ia.optmodview;

import java.io.Serializable;

import mivalia.DontObfuscate;

/**
 * The volatility fits that the user imported into an IV viewer, kept with its settings; a new
 * viewer has none.
 */
public class ImportedFitContent implements Serializable, DontObfuscate {
    private static final long serialVersionUID = 1L;
}
