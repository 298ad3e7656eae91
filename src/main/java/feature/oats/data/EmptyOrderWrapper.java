package feature.oats.data;

/**
 * The entry that stands for none: rank 0 and no fields.
 */
final class EmptyOrderWrapper extends OrderWrapper {

    EmptyOrderWrapper() {
        super(null, 0, null);
    }
}
