// Stand-in for androidx.work's Worker (androidx is not served here).
package androidx.work;

import android.content.Context;

public abstract class Worker {
    private final Context context;
    private final WorkerParameters params;

    public Worker(Context context, WorkerParameters params) {
        this.context = context;
        this.params = params;
    }

    public Context getApplicationContext() {
        return context.getApplicationContext();
    }

    public abstract Result doWork();

    /**
     * No retry() here; the library's Result also offers Result.retry().
     */
    public static class Result {
        private final boolean success;

        private Result(boolean success) {
            this.success = success;
        }

        public static Result success() {
            return new Result(true);
        }

        public static Result failure() {
            return new Result(false);
        }

        public boolean isSuccess() {
            return success;
        }
    }
}
