/*
 * Sends crash reports through a ReportTransport and keeps a back-off step that rises or falls with
 * how full a bounded queue is. The constructor reads rate, base and step length from Settings and
 * builds a single-thread executor over a queue sized from the rate. sendReport schedules each
 * report at highest priority and leaves completion to a ReportSendListener. That listener is told
 * whether the report was sent within two seconds of construction.
 */
package report;

import com.google.android.gms.tasks.TaskCompletionSource;

import android.os.SystemClock;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.OnDemandCounter;
import com.google.firebase.crashlytics.internal.model.CrashlyticsReport;
import com.google.firebase.crashlytics.internal.settings.Settings;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import transport.TransportEvent;
import transport.TransportPriority;

import delivery.ReportTransport;

public final class RateLimitedReportSender {

    public final double rate;
    public final double base;
    public final long stepDurationMs;
    public final ReportTransport transport;
    public final ThreadPoolExecutor executor;
    public final OnDemandCounter onDemandCounter;
    public final long startTimeMs;
    public int step;
    public long lastUpdatedMs;
    public final int queueCapacity;
    public final ArrayBlockingQueue queue;

    public RateLimitedReportSender(ReportTransport transport, Settings settings, OnDemandCounter onDemandCounter) {
        double rate = settings.d;
        // Settings give the step length in seconds; for example, 60 becomes 60000 ms.
        long stepDuration = settings.f * 1000L;
        this.rate = rate;
        this.base = settings.e;
        this.stepDurationMs = stepDuration;
        this.transport = transport;
        this.onDemandCounter = onDemandCounter;
        this.startTimeMs = SystemClock.elapsedRealtime();
        // The truncated rate sets the queue size, so 10.7 gives 10; ArrayBlockingQueue rejects a
        // capacity below 1 with IllegalArgumentException.
        int capacity = (int) rate;
        this.queueCapacity = capacity;
        ArrayBlockingQueue arrayBlockingQueue = new ArrayBlockingQueue(capacity);
        this.queue = arrayBlockingQueue;
        this.executor = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, arrayBlockingQueue);
        this.step = 0;
        this.lastUpdatedMs = 0L;
    }

    // Moves the back-off step by the number of elapsed step durations: up while the queue is full, down otherwise.
    public final int calculateStep() {
        // Zero means unset, so elapsed time is counted from the first call.
        if (this.lastUpdatedMs == 0) {
            this.lastUpdatedMs = System.currentTimeMillis();
        }
        // Integer division drops partial steps. Example: with 60000 ms steps and 150000 ms elapsed
        // this gives 2, so a full queue moves step 3 to 5 and otherwise to 1. The result is
        // clamped to 0..100.
        int elapsedSteps = (int) ((System.currentTimeMillis() - this.lastUpdatedMs) / this.stepDurationMs);
        int newStep = this.queue.size() == this.queueCapacity ? Math.min(100, this.step + elapsedSteps) : Math.max(0, this.step - elapsedSteps);
        // The timestamp moves only when the step changes, so partial periods keep adding up until
        // a whole step has passed.
        if (this.step != newStep) {
            this.step = newStep;
            this.lastUpdatedMs = System.currentTimeMillis();
        }
        return newStep;
    }

    public final void sendReport(CrashlyticsReportWithSessionId crashlyticsReportWithSessionId, TaskCompletionSource taskSource) {
        Logger logger = Logger.b;
        logger.b("Sending report through Google DataTransport: " + crashlyticsReportWithSessionId.c(), null);
        // elapsedRealtime is monotonic, so wall-clock changes don't affect this two-second window.
        boolean startedRecently = SystemClock.elapsedRealtime() - this.startTimeMs < 2000;
        CrashlyticsReport crashlyticsReport = crashlyticsReportWithSessionId.a();
        this.transport.schedule(new TransportEvent(crashlyticsReport, TransportPriority.HIGHEST, null), new ReportSendListener(this, taskSource, startedRecently, crashlyticsReportWithSessionId));
    }
}
