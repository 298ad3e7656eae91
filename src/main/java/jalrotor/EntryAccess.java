package jalrotor;

/**
 * Marks the constructors of partition entries that the selector model calls.
 */
final class EntryAccess {
  private EntryAccess() {
  }
}
