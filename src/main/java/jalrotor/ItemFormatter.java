package jalrotor;

/**
 * Gives the text that an account combo shows for one of its items.
 */
public interface ItemFormatter {
	String format(Object obj);
}
