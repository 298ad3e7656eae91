package elrelin;

/**
 * The right of a contract's definition (an option's put or call), as the definition names it.
 */
public class RightType {
}
