package g7;

import javax.annotation.Nullable;

import t6.h0_2;

public final class a0_2<T> {

    @Nullable
    public final T b;
    public final t6.f0_2 a;

    /**
     * errorBody is accepted but never stored.
     */
    public a0_2(final t6.f0_2 rawResponse, @Nullable final T body, @Nullable h0_2 errorBody) {
        this.a = rawResponse;
        this.b = body;
    }

    /**
     * Only successful raw responses are allowed; any other response throws
     * IllegalArgumentException.
     */
    public static <T> a0_2<T> e(@Nullable T data, final t6.f0_2 response) {
        if (!response.c()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new a0_2<>(response, data, null);
    }

    public int b() {
        return a.c;
    }

    public String d() {
        return a.d;
    }

    @Nullable
    public T a() {
        return b;
    }

    public boolean c() {
        return a.c();
    }

    @Override
	public String toString() { return a.toString(); }
}
