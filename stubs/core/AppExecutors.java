// Stand-in for the Facebook SDK's executor access (FacebookSdk.getExecutor).
package core;

import java.util.concurrent.Executor;

public final class AppExecutors {
    private AppExecutors() {
    }

    public static Executor getExecutor() {
        return o1.y_2.e();
    }
}
