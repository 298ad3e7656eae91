package jalrotor.models;

import java.util.concurrent.CompletableFuture;

/**
 * Completes a future with the answer of a model request.
 */
class FutureCompleter implements Callback<Boolean>
{
	private final CompletableFuture<Boolean> future;

	FutureCompleter(AccountModelManager manager, CompletableFuture<Boolean> future)
	{
		this.future = future;
	}

	@Override
	public void execute(Boolean value)
	{
		future.complete(value);
	}
}
