// Signature stand-in for an unidentified library's internal background thread factory: lets code no job reaches compile.
package app.concurrent2;

import java.util.concurrent.ThreadFactory;

public class NamedThreadFactory implements ThreadFactory {
    @Override
    public Thread newThread(Runnable runnable) {
        return new Thread(runnable);
    }
}
