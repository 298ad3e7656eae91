package scanner.filter;

/**
 * A field linked with others of the same link group: the master's value leads the others.
 */
public interface LinkGroupFilterField {

	String getLinkGroup();

	boolean isMaster();
}
