package g7;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import javax.annotation.Nullable;

public interface c_2<R, T> {
    
    Type a();

    T b(b_2<R> call);

    abstract class a_2 {
        @Nullable
        public abstract c_2<?, ?> a(Type returnType, Annotation[] annotations, b0_2 retrofit);
    }
}
