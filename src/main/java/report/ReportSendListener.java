/*
 * Called once the transport finishes a report. A failure goes straight to the
 * TaskCompletionSource. Success is reported at once, except for reports flagged as sent soon after
 * the sender was created. For those, a helper thread gets the sender and a latch and is given up
 * to two seconds to count it down before the task completes.
 */
package report;

import com.google.android.gms.tasks.TaskCompletionSource;

import workers.DispatchRunnable;

import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.Utils;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import transport.ScheduleCallback;

/**
 * Completion callback for one scheduled report. It finishes the TaskCompletionSource with the transport's
 * exception or with the report.
 */
public final class ReportSendListener implements ScheduleCallback {

    public final RateLimitedReportSender sender;
    public final TaskCompletionSource taskSource;
    /**
     * Set by sendReport when the report was sent within two seconds of the sender's construction.
     */
    public final boolean startedRecently;
    public final CrashlyticsReportWithSessionId report;

    public ReportSendListener(RateLimitedReportSender rateLimitedReportSender, TaskCompletionSource taskSource, boolean startedRecently, CrashlyticsReportWithSessionId crashlyticsReportWithSessionId) {
        this.sender = rateLimitedReportSender;
        this.taskSource = taskSource;
        this.startedRecently = startedRecently;
        this.report = crashlyticsReportWithSessionId;
    }

    @Override
    public final void onComplete(Exception exc) {
        RateLimitedReportSender rateLimitedReportSender = this.sender;
        // Null check on the sender before any completion work.
        rateLimitedReportSender.getClass();
        TaskCompletionSource taskSource = this.taskSource;
        // A transport error fails the task and skips the wait.
        if (exc != null) {
            taskSource.setException(exc);
            return;
        }
        if (this.startedRecently) {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            // DispatchRunnable runs with the sender and latch on a separate thread, so this
            // callback can put a limit on how long it waits.
            new Thread(new DispatchRunnable(9, rateLimitedReportSender, countDownLatch)).start();
            TimeUnit timeUnit = TimeUnit.SECONDS;
            ExecutorService executorService = Utils.a;
            boolean interrupted = false;
            // Waits up to two seconds without giving up on interrupts; the interrupt flag is restored afterwards.
            try {
                long remainingNanos = timeUnit.toNanos(2L);
                long deadline = System.nanoTime() + remainingNanos;
                while (true) {
                    try {
                        // A timeout ends the wait just as a count-down does, since the boolean
                        // result is ignored. Example: after an interrupt at 0.5 s, the loop waits
                        // about 1.5 s more.
                        countDownLatch.await(remainingNanos, TimeUnit.NANOSECONDS);
                        break;
                    } catch (InterruptedException unused) {
                        interrupted = true;
                        remainingNanos = deadline - System.nanoTime();
                    }
                }
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
        // Reached on success whether or not the latch was counted down in time.
        taskSource.setResult(this.report);
    }
}
