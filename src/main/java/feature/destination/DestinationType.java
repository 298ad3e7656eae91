package feature.destination;

/**
 * What an order is routed to: a user, or a group of users.
 */
public enum DestinationType {
    USER,
    GROUP
}
