/*
 * Pairs a raw OkHttp response with its converted body. Code, message, success and toString all
 * read through to the raw response, while the body is kept exactly as given.
 */
package g7;

import androidx.annotation.Nullable;

import okhttp3.Response;
import okhttp3.ResponseBody;

/** Retrofit's Response: the raw OkHttp response and the converted body. */
public final class a0_2<T> {

    @Nullable
    public final T body;
    public final Response rawResponse;

    public a0_2(final Response rawResponse, @Nullable final T body, @Nullable ResponseBody errorBody) {
        this.rawResponse = rawResponse;
        this.body = body;
    }

    public static <T> a0_2<T> success(@Nullable T data, final Response response) {
        // OkHttp counts only codes 200 to 299 as successful, so every instance made through
        // success reports isSuccessful as true.
        if (!response.isSuccessful()) {
            throw new IllegalArgumentException("rawResponse must be successful response");
        }
        return new a0_2<>(response, data, null);
    }

    public int code() {
        return rawResponse.code();
    }

    public String message() {
        return rawResponse.message();
    }

    /**
     * May be null even on success, since success accepts null data.
     */
    @Nullable
    public T body() {
        return body;
    }

    public boolean isSuccessful() {
        return rawResponse.isSuccessful();
    }

    @Override
	public String toString() { return rawResponse.toString(); }
}
