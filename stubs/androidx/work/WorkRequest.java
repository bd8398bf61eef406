// Stand-in for androidx.work's WorkRequest (androidx is not served here): the Worker class and tags.
package androidx.work;

import java.util.HashSet;
import java.util.Set;

public abstract class WorkRequest {
    /**
     * Only the class and tags; the library's getId() and its UUID are absent.
     */
    final Class<? extends Worker> workerClass;
    final Set<String> tags;

    WorkRequest(Class<? extends Worker> workerClass, Set<String> tags) {
        this.workerClass = workerClass;
        this.tags = tags;
    }

    public abstract static class Builder<B extends Builder<?, ?>, W extends WorkRequest> {
        final Class<? extends Worker> workerClass;
        final Set<String> tags = new HashSet<>();

        Builder(Class<? extends Worker> workerClass) {
            this.workerClass = workerClass;
        }

        @SuppressWarnings("unchecked")
        public B addTag(String tag) {
            tags.add(tag);
            return (B) this;
        }

        public abstract W build();
    }
}
