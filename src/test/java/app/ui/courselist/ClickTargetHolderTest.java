/*
 * Checks that ClickTargetHolder, set as an OkHttp client's event-listener factory, sends call
 * events to the listener it was built with. A call to a closed local port must throw IOException.
 * The recorded events must then be exactly start followed by failed.
 */
package app.ui.courselist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;

/** Job 13: ClickTargetHolder as OkHttp's EventListener.Factory hands out the listener it holds. */
public class ClickTargetHolderTest {

    @Test
    public void callsReportToTheHeldListener() {
        List<String> events = new ArrayList<>();
        EventListener listener = new EventListener() {
            @Override
            public void callStart(Call call) {
                events.add("start");
            }

            @Override
            public void callFailed(Call call, IOException e) {
                events.add("failed");
            }
        };
        OkHttpClient client = new OkHttpClient.Builder().eventListenerFactory(new ClickTargetHolder(listener)).build();
        try {
            // Nothing listens on port 1, so the call fails
            client.newCall(new Request.Builder().url("http://127.0.0.1:1/").build()).execute();
            // Reaching this line means the call succeeded when it should have failed.
            fail();
        } catch (IOException expected) {
            // Only callStart and callFailed are overridden, so connection events add nothing to
            // the list.
            assertEquals(List.of("start", "failed"), events);
        }
    }
}
