package talrenex;

/**
 * Marks the constructors that a handler's owner calls (PortfolioUpdateHandler's): it carries nothing.
 */
class ExecProcessor {
}
