package belvalio;

import mivalia.DontObfuscate;

/**
 * How a page shows its completed orders; the page settings keep it and hand it to the page model.
 */
public class CompletedOrderSettings implements DontObfuscate {
}
