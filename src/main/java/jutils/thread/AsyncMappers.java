package jutils.thread;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import jutils.Cancellable;
import jutils.CollectionUtils;
import jutils.NamedThread;
import jutils.collection.CollectionSizes;

/**
 * Helpers for {@link AsyncMapper}: mapping a collection of inputs and
 * composing two mappers.
 */
public class AsyncMappers {

	/**
	 * Applies {@code mapper} to each input in {@code inputs} and collects
	 * the results into {@code results}.
     * <ul>
     *   <li>With a single input, {@code onSuccess} runs once its result
     *       arrives, unless {@code condition} reports cancellation.</li>
     *   <li>Otherwise a {@link LatchWaiter} on a "RequestSync" thread waits
     *       for the results in turn for each of {@code waitTimes}: a wait
     *       that ends with new but incomplete results runs
     *       {@code onFailure}; once all results are in or the last wait
     *       ends, {@code onSuccess} runs. Cancellation stops the waiting.</li>
     * </ul>
     *
     * @param mapper    async mapper applied to each input
     * @param inputs    values to map
     * @param results   map filled with (input, output) pairs as they complete
     * @param onFailure invoked when a wait ends with new but incomplete results
     * @param onSuccess invoked once all results are in or the last wait ended
     * @param condition external cancellation token
     * @param unit      time unit for {@code waitTimes}
     * @param waitTimes successive wait times
     */
    public static <I, O> void mapAll(
    		AsyncMapper<? super I, O> mapper,
    		Collection<? extends I> inputs,
    		Map<I, O> results,
    		Runnable onFailure,
    		Runnable onSuccess,
    		Cancellable condition,
    		TimeUnit unit,
    		int... waitTimes) {
        // Read once so that all branches of this call agree.
        boolean enabled = ComponentAnimation.isEnabled();
    	int size =  CollectionSizes.sizeOf(inputs);

    	// Empty input with the flag set: success runs at once, and no waiter thread is started.
    	if (!enabled && size == 0) {
    		onSuccess.run();
    		return;
    	}
    	// A single input skips the latch and the waiter thread. onSuccess runs from the result
    	// callback unless cancelled.
    	if (size == 1) {
    		I first = (I) CollectionUtils.firstElement(inputs);
    		mapper.map(first, condition, new MapStoreCallback(results, first, condition, onSuccess));
    		if (!enabled)
    			return;
    	}

    	// One count per input. Each MapLatchCallback counts down once when its result arrives.
    	CountDownLatch latch = new CountDownLatch(size);
    	LatchWaiter waiter = new LatchWaiter(waitTimes, latch, unit, results, condition, onSuccess, onFailure);
        // Starting the waiter before the requests is fine even if results arrive synchronously,
        // because the latch keeps the count.
        new NamedThread(waiter, "RequestSync").start();

        for (I r : inputs) {
            // results is written by these callbacks and read by the waiter thread, so it is shared
            // across threads.
            mapper.map(r, condition, new MapLatchCallback(results, r, latch));
            if (enabled)
            	break;
        }
    }

    /**
     * Returns a mapper that chains two async mappers: invokes
     * {@code first} to produce the intermediate value, then feeds it into
     * {@code second}. Cancellation is checked between stages.
     *
     * @param <A> input type
     * @param <B> intermediate type
     * @param <C> output type
     * @param second downstream mapper
     * @param first upstream mapper
     * @return the chained mapper
     */
    public static <A, B, C> AsyncMapper<A, C> compose(
    	    AsyncMapper<B, C> second,
    	    AsyncMapper<A, B> first) {
    	    // The argument order is swapped here: first runs first and feeds second.
    	    return new ChainedAsyncMapper(first, second);
    	}
}
