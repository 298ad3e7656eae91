/*
 * Sums collection time and count across all garbage collector beans when constructed; the
 * constructor is private.
 */
package jutils.health;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

public final class GcStats{

private long collectionTime;
private int collectionCount;

public long getCollectionTime(){
	return collectionTime;
}

public int getCollectionCount(){
	return collectionCount;
}

private GcStats(){
	boolean enabled=HealthCheck.isEnabled();
	long totalGcTime=0;
	int totalCount=0;
	for (GarbageCollectorMXBean gcMXBean : ManagementFactory.getGarbageCollectorMXBeans()){
		totalGcTime+=gcMXBean.getCollectionTime();
		totalCount+=gcMXBean.getCollectionCount();
		// With health checks disabled it returns after the first bean, before the totals are
		// stored, so both getters read 0.
		if(!enabled)return;
	}
	
	collectionCount=totalCount;
	collectionTime=totalGcTime;
}
}
