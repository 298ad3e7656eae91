package brokerage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The services of the portfolio analyses: an executor that runs their background work in order, on
 * one thread of its own.
 */
public class AnalysisServices {

   private static final AnalysisServices INSTANCE = new AnalysisServices();

   private final AnalysisExecutor executor = new AnalysisExecutor();

   public static AnalysisServices getInstance() {
      return INSTANCE;
   }

   public AnalysisExecutor getExecutor() {
      return executor;
   }

   /** Runs tasks one after the other in the order they were posted or submitted. */
   public static class AnalysisExecutor {
      private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
         Thread t = new Thread(r, "PortfolioAnalysis");
         t.setDaemon(true);
         return t;
      });

      public void post(Runnable task) {
         thread.execute(task);
      }

      public Future<?> submit(Runnable task) {
         return thread.submit(task);
      }
   }
}
