package cybezo.data;

/**
 * Proof of access that a ScheduleRequest is built with by its manager: only this package can make
 * one.
 */
final class AccessMarker {

    private AccessMarker() {
    }
}
