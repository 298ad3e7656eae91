package feature.performance;

/**
 * Watches an order's performance details while a menu shows them; it is let go of with the menu.
 */
public interface PerformanceMonitor {

    void dispose();
}
