/*
 * Empty package-private class with no fields or methods.
 */
package feature.blotter;

class UnusedHolder {
}
