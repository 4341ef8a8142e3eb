package g7;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;

/** Retrofit's Call. */
public interface b_2<T> extends Call<T> {
    void cancel();

    b_2<T> clone();

    Request request();

    /**
     * The result goes to the given Callback instead of being returned.
     */
    void enqueue(Callback<T> callback);

    boolean isCanceled();
}
