/*
 * Package-private class with an empty body and no members.
 */
package torlerel;

class TickConstants {}
