package feature.blotter;

import belvalio.ArAwayLocation;

/**
 * Opens the away destinations dialog on its own, with no destinations yet (the dialog's main).
 */
class AwayDestinationsLauncher implements Runnable
{
	@Override
	public void run()
	{
		new AwayDestinationsDialog(null, new ArAwayLocation());
	}
}
