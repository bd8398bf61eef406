// Stand-in for androidx.work's WorkManager (androidx is not served here): enqueue runs the
// request's Worker at once, on the application's context.
package androidx.work;

import android.app.ActivityThread;
import android.content.Context;

public class WorkManager {
    private static final WorkManager INSTANCE = new WorkManager();

    public static WorkManager getInstance() {
        return INSTANCE;
    }

    public void enqueue(WorkRequest request) {
        Context context = ActivityThread.currentApplication();
        try {
            Worker worker = request.workerClass
                    .getConstructor(Context.class, WorkerParameters.class)
                    .newInstance(context, new WorkerParameters(request.tags));
            // This runs on the caller's thread, whereas androidx.work runs a Worker on a
            // background thread.
            worker.doWork();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot start " + request.workerClass.getName(), e);
        }
    }
}
