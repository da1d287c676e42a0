package com.dalnevik.gravysdk.core.util;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Timer task that asks a {@link ServiceCancelBroadcaster} to send a cancel
 * broadcast once the timeout elapses, unless the task was cancelled first.
 */
public final class ServiceTimoutTimer extends TimerTask {

    private String receiverAction;

    private int taskType = -1;

    /**
     * Volatile because cancel is called from the owner's thread, while run executes on the timer's
     * own thread.
     */
    volatile boolean isCancelled = false;

    private ServiceCancelBroadcaster serviceCancelBroadcaster;
    
    private long serviceTimeMilliseconds = -1;

    private final Timer timer = new Timer();

    public interface ServiceCancelBroadcaster {
        void sendCancelBroadcast(String receiverAction, int taskType, long serviceTimeMilliseconds);
    }

    private ServiceTimoutTimer() {
    }

    public ServiceTimoutTimer(ServiceCancelBroadcaster serviceCanceller,
            String receiverAction, int taskType, long timerDelayMilliseconds, long serviceTimeMilliseconds) {
        this();
        this.receiverAction = receiverAction;
        this.taskType = taskType;
        this.serviceCancelBroadcaster = serviceCanceller;
        this.serviceTimeMilliseconds = serviceTimeMilliseconds;
        // Each instance schedules itself on its own Timer as soon as it is built. A TimerTask can
        // be scheduled only once, and a negative delay throws IllegalArgumentException.
        timer.schedule(this, timerDelayMilliseconds);

    }

    @Override
    public void run() {
        try {
            // A cancel that lands after run has begun can still lose this race, so the broadcast
            // may go out once.
            if (!isCancelled && serviceCancelBroadcaster != null) {
                serviceCancelBroadcaster.sendCancelBroadcast(this.receiverAction, this.taskType, this.serviceTimeMilliseconds
                        );
            }
        } finally {
            // The finally block ends the Timer's background thread even if the broadcaster throws.
            timer.cancel();
        }
    }

    @Override
    public boolean cancel() {
        this.isCancelled = true;
        // TimerTask.cancel returns true only if it stopped a pending run. It returns false if the
        // task already ran or was cancelled.
        boolean result = super.cancel();
        timer.cancel();
        return result;
    }
}
