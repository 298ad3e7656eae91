package sollerex;

/**
 * Marks the package constructors of the control and runner of a pricescan request, which only
 * the request creates; no instance is ever made.
 */
final class RequestConstructorMarker
{
    private RequestConstructorMarker() {
    }
}
