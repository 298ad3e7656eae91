package scanner.sidecar;

/**
 * Stacks the visible components top to bottom, each at its preferred height and the container's
 * full inner width, with gap pixels between neighbours: the stack layout under the name that its
 * callers use.
 */
public class ContractListener extends StackLayout {

	public ContractListener() {
		this(0);
	}

	public ContractListener(int gap) {
		super(gap);
	}
}
