package si.galsavo.common.utils;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import java.util.logging.Logger;

public class Utils {

	private static final Logger LOG = Logger.getLogger(Utils.class.getName());

	/**
	 * Returns at once and runs the runnable once, after the delay, on another thread. What it
	 * throws is logged, never passed to the caller.
	 */
	public static void executeRunnableAfterDelay(Runnable runnable, long delay, TimeUnit unit) {
		CompletableFuture.delayedExecutor(delay, unit).execute(() -> {
			try {
				runnable.run();
			} catch (RuntimeException e) {
				LOG.log(Level.SEVERE, "Delayed task failed", e);
			}
		});
	}

}
