/*
 * Exercises three library pieces with plain JUnit: a converter factory and response wrapper from
 * g7, a continuation base from g6, and Glide's ThumbnailRequestCoordinator. Each test builds its
 * inputs by hand. These inputs are in-memory OkHttp bodies, a recording Completion and Interceptor
 * pair, and dynamic-proxy Request objects that log calls. The helpers keep no state, so the tests
 * share nothing and can run in any order.
 */
package lib;

import static org.junit.Assert.*;

import com.bumptech.glide.request.Request;

import java.io.ByteArrayInputStream;
import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.CompletedContinuation;
import okhttp3.Protocol;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Okio;
import org.junit.Test;
import request.ThumbnailRequestCoordinator;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/** The library pieces that need no Android: g7 (Retrofit), g6 (coroutines), request (Glide). */
public class LibraryPiecesTest {

    interface Api {
        @Streaming void file();

        @g7.SkipCallbackExecutor void fast();
    }

    /**
     * The declared length is the char count, which equals the byte count only for ASCII text like
     * the strings used here.
     */
    private static ResponseBody body(String text) {
        return ResponseBody.create(null, text.length(), Okio.buffer(Okio.source(new ByteArrayInputStream(text.getBytes()))));
    }

    /**
     * A closed Okio source throws from exhausted(), so any exception is read as closed. An open
     * but empty body simply returns true and counts as open.
     */
    private static boolean closed(ResponseBody body) {
        try {
            body.source().exhausted();
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    @Test
    public void retrofitBuiltInsResponseAndSkipCallbackExecutor() throws Exception {
        g7.a_2 factory = new g7.a_2();
        Retrofit retrofit = new Retrofit.Builder().baseUrl("http://127.0.0.1/").build();
        Annotation[] none = {};
        RequestBody request = RequestBody.create(null, "x");
        // The request converter is expected to hand back the very same RequestBody instance.
        assertSame(request, ((Converter<RequestBody, RequestBody>) factory.requestBodyConverter(RequestBody.class, none, none, retrofit)).convert(request));

        ResponseBody buffered = body("hello");
        // A plain body is expected to be read fully into a new body and the original closed, so
        // the result stays readable after the source is gone.
        assertEquals("hello", ((ResponseBody) factory.responseBodyConverter(ResponseBody.class, none, retrofit).convert(buffered)).string());
        assertTrue(closed(buffered));
        ResponseBody streamed = body("big");
        // With @Streaming among the annotations, the same body comes back untouched and still
        // open.
        Annotation[] streaming = Api.class.getMethod("file").getAnnotations();
        assertSame(streamed, factory.responseBodyConverter(ResponseBody.class, streaming, retrofit).convert(streamed));
        assertFalse(closed(streamed));
        ResponseBody empty = body("");
        // Void and Unit targets both discard and close the body. Void yields null and Unit yields
        // the Unit singleton.
        assertNull(factory.responseBodyConverter(Void.class, none, retrofit).convert(empty));
        assertTrue(closed(empty));
        ResponseBody unit = body("");
        assertSame(Unit.INSTANCE, factory.responseBodyConverter(Unit.class, none, retrofit).convert(unit));
        assertTrue(closed(unit));
        // An unhandled type gives a null converter, which Retrofit treats as "try the next
        // factory".
        assertNull(factory.responseBodyConverter(String.class, none, retrofit));

        // OkHttp's builder needs request, protocol and message before build(), so this is the
        // smallest valid 200 response.
        Response ok = new Response.Builder().request(new okhttp3.Request.Builder().url("http://127.0.0.1/").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").build();
        g7.a0_2<String> response = g7.a0_2.success("data", ok);
        assertTrue(response.isSuccessful());
        assertEquals("data", response.body());
        assertEquals(200, response.code());
        // success paired with a non-2xx raw response is expected to throw; 404 is the case
        // checked.
        assertThrows(IllegalArgumentException.class, () -> g7.a0_2.success("data", ok.newBuilder().code(404).build()));

        // The reflection-made annotation and the hand-made instance are compared in both
        // directions and by hashCode. Equality must be symmetric across Annotation
        // implementations, and matching hashes keep set and map lookups consistent.
        Annotation declared = Api.class.getMethod("fast").getAnnotation(g7.SkipCallbackExecutor.class);
        assertEquals(g7.SkipCallbackExecutorImpl.INSTANCE, declared);
        assertEquals(declared, g7.SkipCallbackExecutorImpl.INSTANCE);
        assertEquals(declared.hashCode(), g7.SkipCallbackExecutorImpl.INSTANCE.hashCode());
    }

    /** Records its result. */
    static final class Completion implements Continuation<Object> {
        /**
         * When built with an Interceptor, that single element is the whole context, so a lookup by
         * ContinuationInterceptor.Key finds it.
         */
        final CoroutineContext context;
        Object result;

        Completion(CoroutineContext context) {
            this.context = context;
        }

        @Override public CoroutineContext getContext() {
            return context;
        }

        @Override public void resumeWith(Object result) {
            // Each resume overwrites the previous result, which lets the second half of the
            // continuation test reuse one Completion.
            this.result = result;
        }
    }

    /** Wraps continuations; records the released ones. */
    static final class Interceptor extends AbstractCoroutineContextElement implements ContinuationInterceptor {
        /**
         * Holds released continuations in call order, so the test can check both identity and
         * count.
         */
        final List<Continuation<?>> released = new ArrayList<>();

        Interceptor() {
            super(ContinuationInterceptor.Key);
        }

        @Override public <T> Continuation<T> interceptContinuation(Continuation<? super T> continuation) {
            // Returns a fresh Completion rather than a wrapper of the argument. The test only
            // needs a distinct object to match against what gets released, and the double cast
            // bridges the generic mismatch.
            return (Continuation<T>) (Object) new Completion(this);
        }

        @Override public void releaseInterceptedContinuation(Continuation<?> continuation) {
            released.add(continuation);
        }
    }

    @Test
    public void continuationReleasesItsInterceptedContinuationOnce() {
        Interceptor interceptor = new Interceptor();
        Completion completion = new Completion(interceptor);
        g6.c_2 continuation = new g6.c_2(completion) {
            @Override protected Object invokeSuspend(Object result) {
                return "done";
            }
        };
        Continuation<Object> intercepted = interceptor.interceptContinuation(continuation);
        // Wires by hand what interception would normally set, so the resume path has a stored
        // wrapper to release.
        continuation.intercepted = intercepted;
        // invokeSuspend returns at once, so its value goes straight to the completion. The test
        // then expects exactly one release and the field reset to CompletedContinuation.INSTANCE.
        continuation.resumeWith(Unit.INSTANCE);
        assertEquals("done", completion.result);
        assertEquals(List.of(intercepted), interceptor.released);
        assertSame(CompletedContinuation.INSTANCE, continuation.intercepted);
        // Never intercepted: nothing to release.
        new g6.c_2(completion) {
            @Override protected Object invokeSuspend(Object result) {
                return "again";
            }
        }.resumeWith(Unit.INSTANCE);
        assertEquals("again", completion.result);
        assertEquals(1, interceptor.released.size());
    }

    private static Request request(List<String> log, String name) {
        // equals is identity so the coordinator can tell full from thumb, and every other
        // non-boolean call is logged as name.method and returns null.
        return (Request) Proxy.newProxyInstance(Request.class.getClassLoader(), new Class<?>[] {Request.class}, (proxy, method, args) -> {
            if (method.getName().equals("equals")) {
                return proxy == args[0];
            }
            if (method.getReturnType() == boolean.class) {
                // The fakes report false for every query, so what the coordinator answers must
                // come from its own bookkeeping.
                return false;
            }
            log.add(name + "." + method.getName());
            return null;
        });
    }

    @Test
    public void thumbnailCoordinatorFollowsTheFullRequest() {
        List<String> log = new ArrayList<>();
        ThumbnailRequestCoordinator coordinator = new ThumbnailRequestCoordinator(new Object(), null);
        Request full = coordinator.full = request(log, "full");
        Request thumb = coordinator.thumb = request(log, "thumb");
        // Per the log, begin starts the thumbnail before the full request.
        coordinator.begin();
        assertTrue(coordinator.isRunning());
        assertTrue(coordinator.canSetImage(thumb));
        assertTrue(coordinator.canNotifyStatusChanged(full));
        assertFalse(coordinator.canNotifyStatusChanged(thumb));
        // Full success is expected to mark the coordinator complete, clear the thumbnail and
        // refuse further thumbnail images.
        coordinator.onRequestSuccess(full);
        assertTrue(coordinator.isComplete());
        assertFalse(coordinator.canSetImage(thumb));
        // Once full has completed, pause reaches only the thumbnail; full.pause never appears in
        // the log.
        coordinator.pause();
        assertEquals(List.of("thumb.begin", "full.begin", "thumb.clear", "thumb.pause"), log);
        coordinator.clear();
        assertTrue(coordinator.isCleared());
        // After clear, only the full request may report being cleared, so a thumbnail clear cannot
        // change the coordinator's state.
        assertFalse(coordinator.canNotifyCleared(thumb));
        assertTrue(coordinator.canNotifyCleared(full));
    }
}
