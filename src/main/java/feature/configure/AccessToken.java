package feature.configure;

/**
 * Proof that a caller of this package builds a panel that only this package may build: the
 * token can only be made here.
 */
final class AccessToken {

    AccessToken() {
    }
}
