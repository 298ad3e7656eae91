package torlerel;

/**
 * The state of a contract as its ticks report it: not known yet, active, or inactive.
 */
public enum ContractState {
    PENDING("Pending", false, false),
    ACTIVE("Active", true, true),
    INACTIVE("Inactive", true, false);

    private final String description;
    private final boolean ready;
    private final boolean active;

    ContractState(String description, boolean ready, boolean active) {
        this.description = description;
        this.ready = ready;
        this.active = active;
    }

    public String getDescription() {
        return description;
    }

    /** @return true once the state is known */
    public boolean isReady() {
        return ready;
    }

    public boolean isActive() {
        return active;
    }
}
