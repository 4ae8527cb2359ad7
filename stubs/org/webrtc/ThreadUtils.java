// Stand-in for org.webrtc.ThreadUtils of the old WebRTC Java API (not served): joins a thread,
// riding out interrupts, within a time limit.
package org.webrtc;

import android.os.SystemClock;

public class ThreadUtils {

    /**
     * Waits up to timeoutMs for the thread to end. An interrupt does not cut the wait short; it is
     * re-raised on the calling thread afterwards. Returns whether the thread has ended.
     */
    public static boolean joinUninterruptibly(Thread thread, long timeoutMs) {
        final long deadline = SystemClock.elapsedRealtime() + timeoutMs;
        boolean interrupted = false;
        long left = timeoutMs;
        while (left > 0) {
            try {
                thread.join(left);
                break;
            } catch (InterruptedException e) {
                interrupted = true;
                left = deadline - SystemClock.elapsedRealtime();
            }
        }
        if (interrupted) {
            Thread.currentThread().interrupt();
        }
        return !thread.isAlive();
    }
}
