package com.ib.nia.model.task;

import com.ib.jolt.ref.contract.Contract;
import com.ib.nia.refstore.RefStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the shared tasks that run for every service and releases the contracts no service uses
 * any more.
 */
public class TaskScheduler {

    private final RefStore refStore;
    private final List<ServiceTask> tasks = new ArrayList<ServiceTask>();

    public TaskScheduler(RefStore refStore) {
        this.refStore = refStore;
    }

    public synchronized void addTask(ServiceTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public synchronized void removeTask(ServiceTask task) {
        tasks.remove(task);
    }

    /**
     * Runs each task that has work pending.
     */
    public void runTasks() {
        List<ServiceTask> copy;
        synchronized (this) {
            copy = new ArrayList<ServiceTask>(tasks);
        }
        for (ServiceTask task : copy) {
            task.run();
        }
    }

    /**
     * The contract has no service left: it leaves the contract store.
     */
    public void removeContract(Contract contract) {
        refStore.getContractStore().removeContract(contract.getConid());
    }
}
