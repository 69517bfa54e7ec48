/*
 * Swaps Robolectric's test lifecycle for RequestsDone, whose prepareTest drops the default
 * uncaught-exception handler before each test and whose afterTest polls the shared OkHttp client's
 * dispatcher until no calls are running.
 */
package com.gallenia.android;

import com.lanvevio.base.http.Https;

import java.lang.reflect.Method;

import org.junit.runners.model.InitializationError;
import org.robolectric.DefaultTestLifecycle;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.TestLifecycle;

/**
 * Robolectric's runner, which after each test waits for the app's requests still under way, so that
 * none runs on into the next test's reset application. The crash reporter that the app installs
 * ends the process on any uncaught exception; in the test JVM such an exception (from work that a
 * test left running, such as a countdown in GlobalScope) is printed by the JVM's own handler instead.
 */
public class AppTestRunner extends RobolectricTestRunner {
    public AppTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
    }

    @Override
    protected Class<? extends TestLifecycle> getTestLifecycleClass() {
        return RequestsDone.class;
    }

    public static class RequestsDone extends DefaultTestLifecycle {
        @Override
        public void prepareTest(Object test) {
            Thread.setDefaultUncaughtExceptionHandler(null);
            super.prepareTest(test);
        }

        @Override
        public void afterTest(Method method) {
            // Waits at most ten seconds, checking every 20 ms; after that the test ends even with
            // calls still running.
            long end = System.currentTimeMillis() + 10_000;
            // Clients made from this one with newBuilder share its dispatcher, so their calls are
            // counted too.
            while (Https.INSTANCE.getClient().dispatcher().runningCallsCount() > 0
                    && System.currentTimeMillis() < end) {
                try {
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    // An interrupt ends the wait and also skips super.afterTest.
                    return;
                }
            }
            super.afterTest(method);
        }
    }
}
