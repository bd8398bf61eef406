// Stand-in for androidx.work's WorkerParameters (androidx is not served here): the request's tags.
package androidx.work;

import java.util.Set;

public class WorkerParameters {
    private final Set<String> tags;

    WorkerParameters(Set<String> tags) {
        this.tags = tags;
    }

    public Set<String> getTags() {
        return tags;
    }
}
