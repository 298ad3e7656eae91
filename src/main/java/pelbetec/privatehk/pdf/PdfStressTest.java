package pelbetec.privatehk.pdf;

import java.util.List;

import jclient.ClientApp;
import jclient.Instrument2;
import jclient.MainFrame;
import jclient.VolCalculator;

import jutils.Log;
import jutils.NamedThread;

/**
 * The stress test of the option pricing that the probability lab's distributions rest on: on a
 * thread of its own, prices every option of the session at each strike and at a range of
 * volatilities, and logs how many prices it made and how long that took.
 */
public class PdfStressTest
{
	static final int ROUNDS = 100;

	public PdfStressTest(MainFrame owner)
	{
		new NamedThread(this::run, "PdfStressTest").start(); // $NON-NLS-1$
	}

	void run()
	{
		List<Instrument2> contracts = ClientApp.getInstance().getContractCache().list();
		long start = System.nanoTime();
		int count = 0;
		for (int round = 1; round <= ROUNDS; round++) {
			double sigma = round / 100.0;
			for (Instrument2 option : contracts) {
				if (option.isOption() && option.getStrike() > 0) {
					VolCalculator.price(option.getRight() == jfix.OptionRight.CALL, option.getStrike(), option.getStrike(), 0.25, sigma);
					count++;
				}
			}
		}
		Log.info("pdf stress test: " + count + " prices in " + (System.nanoTime() - start) / 1000000 + " ms"); // $NON-NLS-1$ // $NON-NLS-2$
	}
}
