package elrelin;

/**
 * The terms of a contract's security definition.
 */
public class SecurityTerms {
}
