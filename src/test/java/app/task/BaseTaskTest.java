/*
 * Checks that a BaseTask whose compute() throws still tells its listener: onStart receives the
 * model given to setModel, then onResult receives null, and the exception does not reach the test.
 */
package app.task;

import static org.junit.Assert.assertEquals;

import ab.ephoto.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseTaskTest {

    @Test
    public void aFailingTaskStartsThenGivesANullResult() throws Exception {
        final List<String> notices = new ArrayList<>();
        BaseTask<String, Integer, String> task = new BaseTask<String, Integer, String>() {
            @Override
            protected String compute() {
                throw new IllegalStateException("no result");
            }
        };
        task.setModel("model");
        task.setListener(new NoOpListener<String, Integer, String>() {
            @Override
            public void onStart(String model) {
                notices.add("start " + model);
            }

            @Override
            public void onResult(String result) {
                notices.add("result " + result);
            }
        });

        task.execute();
        // The listener calls arrive asynchronously, so the test waits until both notices are in.
        TestApp.waitFor(() -> notices.size() == 2);

        // The start notice comes before the result, and the failed computation yields the text
        // null.
        assertEquals("[start model, result null]", notices.toString());
    }
}
