package feature.greekportfolio;

/**
 * What the creator of a table header panel hands it beside the table; the panel keeps nothing of
 * it.
 */
final class SecurityChecker
{
}
