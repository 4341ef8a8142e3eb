package g7;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

import t6.h0_2;

/** Built-in converters. */
public final class a_2 extends g7.f_2.a_2 {
    // Cleared once the c6.d_2 class turns out to be unavailable.
    public boolean a = true;

    /**
     * Request bodies are handled only for t6.e0_2 or its subtypes, and they pass through
     * unchanged.
     */
    @Override
    @Nullable
    public g7.f_2<?, t6.e0_2> a(
            Type type,
            Annotation[] parameterAnnotations,
            Annotation[] methodAnnotations,
            b0_2 retrofit
    ) {
        if (t6.e0_2.class.isAssignableFrom(f0_2.f(type))) {
            return b_2.a;
        }
        return null;
    }

    @Override
    @Nullable
    public g7.f_2<h0_2, ?> b(
            Type type, Annotation[] annotations, b0_2 retrofit
    ) {
        // With the i7.w_2 annotation the body is returned as it is; otherwise a_3 copies it
        // through f0_2.a and closes the original.
        if (type == h0_2.class) {
            return f0_2.i(annotations, i7.w_2.class)
                    ? c_2.a
                    : a_3.a;
        }
        // For Void the body is closed and null is returned.
        if (type == Void.class) {
            return f_2.a;
        }
        if (a) {
            // Referring to c6.d_2 can throw NoClassDefFoundError when that class is absent;
            // clearing the flag stops later lookups from trying it again.
            try {
                if (type == c6.d_2.class) {
                    return e_2.a;
                }
            } catch (NoClassDefFoundError ignored) {
                a = false;
            }
        }
        // Returning null means this factory does not handle the type.
        return null;
    }

    public static final class b_2 implements g7.f_2<t6.e0_2, t6.e0_2> {
        public static final b_2 a = new b_2();

        @Override public t6.e0_2 b(t6.e0_2 value) {
            return value;
        }
    }

    public static final class c_2 implements g7.f_2<h0_2, h0_2> {
        public static final c_2 a = new c_2();

        @Override public h0_2 b(h0_2 value) {
            return value;
        }
    }

    public static final class f_2 implements g7.f_2<h0_2, Void> {
        public static final f_2 a = new f_2();

        @Override public Void b(h0_2 value) {
            value.close();
            return null;
        }
    }

    public static final class e_2 implements g7.f_2<h0_2, c6.d_2> {
        public static final e_2 a = new e_2();

        /**
         * The body is closed, and the shared c6.d_2.a is returned for every response.
         */
        @Override public c6.d_2 b(h0_2 value) {
            value.close();
            return c6.d_2.a;
        }
    }

    public static final class d_2 implements g7.f_2<Object, String> {
        public static final d_2 a = new d_2();

        @Override public String b(Object value) {
            return value.toString();
        }
    }

    /**
     * The body is always closed, even if f0_2.a throws.
     */
    public static final class a_3 implements g7.f_2<h0_2, h0_2> {
        public static final a_3 a = new a_3();

        @Override public h0_2 b(h0_2 value) {
            try {
                return f0_2.a(value);
            } finally {
                value.close();
            }
        }
    }
}
