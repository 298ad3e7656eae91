package com.ib.nia.model.task;

/**
 * The names under which the service tasks are known (ServiceTask.getTaskName).
 */
public enum ServiceTaskName {
    /** the underlying level vol curve task of a service's expiries */
    UnderExpVolCurves,
    /** the expiry group level vol curve task */
    VolCurve,
    /** the task that places a service's contracts in their vol curve tasks */
    VolCurveChecking
}
