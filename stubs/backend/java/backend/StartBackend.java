package backend;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Surefire listener (pom.xml): starts the local backend once per test JVM, before the first test. */
public class StartBackend extends RunListener {

    @Override
    public void testRunStarted(Description description) {
        Backend.start();
    }
}
