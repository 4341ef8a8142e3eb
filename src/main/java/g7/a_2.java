package g7;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import androidx.annotation.Nullable;

import kotlin.Unit;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.http.Streaming;

/** Built-in converters. */
public final class a_2 extends Converter.Factory {
    // Cleared once the kotlin.Unit class turns out to be unavailable.
    public boolean a = true;

    /**
     * Request bodies are handled only for RequestBody or its subtypes, and they pass through
     * unchanged.
     */
    @Override
    @Nullable
    public Converter<?, RequestBody> requestBodyConverter(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            Retrofit retrofit
    ) {
        if (RequestBody.class.isAssignableFrom(f0_2.f(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    @Nullable
    public Converter<ResponseBody, ?> responseBodyConverter(
            Type type, Annotation[] annotations, Retrofit retrofit
    ) {
        // With the @Streaming annotation the body is returned as it is; otherwise a_3 copies it
        // through f0_2.a and closes the original.
        if (type == ResponseBody.class) {
            return f0_2.i(annotations, Streaming.class)
                    ? c_2.a
                    : a_3.a;
        }
        // For Void the body is closed and null is returned.
        if (type == Void.class) {
            return f_2.a;
        }
        if (a) {
            // Referring to kotlin.Unit can throw NoClassDefFoundError when that class is absent;
            // clearing the flag stops later lookups from trying it again.
            try {
                if (type == Unit.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        // Returning null means this factory does not handle the type.
        return null;
    }

    public static final class b_2 implements Converter<RequestBody, RequestBody> {
        public static final b_2 a = new b_2();

        @Override public RequestBody convert(RequestBody value) {
            return value;
        }
    }

    public static final class c_2 implements Converter<ResponseBody, ResponseBody> {
        public static final c_2 a = new c_2();

        @Override public ResponseBody convert(ResponseBody value) {
            return value;
        }
    }

    public static final class f_2 implements Converter<ResponseBody, Void> {
        public static final f_2 a = new f_2();

        @Override public Void convert(ResponseBody value) {
            value.close();
            return null;
        }
    }

    public static final class e_2 implements Converter<ResponseBody, Unit> {
        public static final e_2 a = new e_2();

        /**
         * The body is closed, and the shared Unit.INSTANCE is returned for every response.
         */
        @Override public Unit convert(ResponseBody value) {
            value.close();
            return Unit.INSTANCE;
        }
    }

    public static final class d_2 implements Converter<Object, String> {
        public static final d_2 a = new d_2();

        @Override public String convert(Object value) {
            return value.toString();
        }
    }

    /**
     * The body is always closed, even if f0_2.a throws.
     */
    public static final class a_3 implements Converter<ResponseBody, ResponseBody> {
        public static final a_3 a = new a_3();

        @Override public ResponseBody convert(ResponseBody value) throws IOException {
            try {
                return f0_2.a(value);
            } finally {
                value.close();
            }
        }
    }
}
