package jalrotor.models;

import jfix.ModelResponse;

import jutils.Log;

/**
 * Shows the error text that blocked a model response.
 */
class ModelErrorTask implements Runnable
{
	private final ModelResponse response;

	ModelErrorTask(AccountModelManager manager, ModelResponse response)
	{
		this.response = response;
	}

	@Override
	public void run()
	{
		Log.showError(null, response.getError());
	}
}
