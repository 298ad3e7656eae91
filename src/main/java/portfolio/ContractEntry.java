package portfolio;

/**
 * A portfolio entry as its contract knows it: the id of the contract it trades through.
 */
public interface ContractEntry {
	int contractId();
}
