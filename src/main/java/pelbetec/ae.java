package pelbetec;

/**
 * Marks the package constructor of ContractPriceWatcher, which its contract order action creates;
 * no instance is ever made.
 */
final class ae {
    private ae() {
    }
}
