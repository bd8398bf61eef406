// Stand-in for androidx.work's OneTimeWorkRequest (androidx is not served here).
package androidx.work;

import java.util.Set;

public class OneTimeWorkRequest extends WorkRequest {

    OneTimeWorkRequest(Class<? extends Worker> workerClass, Set<String> tags) {
        super(workerClass, tags);
    }

    /**
     * No static from(Class) shortcut here, which the library's OneTimeWorkRequest offers.
     */
    public static class Builder extends WorkRequest.Builder<Builder, OneTimeWorkRequest> {

        public Builder(Class<? extends Worker> workerClass) {
            super(workerClass);
        }

        @Override
        public OneTimeWorkRequest build() {
            return new OneTimeWorkRequest(workerClass, tags);
        }
    }
}
