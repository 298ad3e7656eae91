package feature.tape.query;

/**
 * A function of a time in milliseconds.
 */
interface TimeFunction {

	long apply(long pointer);
}
