/*
 * Declares an adapter that turns a Retrofit Call into another return type, with responseType
 * giving the body type, plus a factory whose get may return null.
 */
package g7;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import androidx.annotation.Nullable;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/** Retrofit's CallAdapter, with its Factory. */
public interface c_2<R, T> extends CallAdapter<R, T> {
    
    Type responseType();

    T adapt(Call<R> call);

    abstract class Factory extends CallAdapter.Factory {
        @Nullable
        public abstract c_2<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit);
    }
}
