package solleza.data;

/**
 * The permission to make a bar loader: the loaders' constructors ask for one, so only code of
 * this package makes them.
 */
final class LoaderToken {
    LoaderToken() {
    }
}
