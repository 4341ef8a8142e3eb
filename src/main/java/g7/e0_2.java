package g7;

import java.lang.annotation.Annotation;

public final class e0_2 implements d0_2 {
    public static final d0_2 a_5 = new e0_2();

    @Override public Class<? extends Annotation> annotationType() {
        return d0_2.class;
    }

    /**
     * It equals any d0_2 instance and has a constant hash, so all such annotations compare as
     * equal.
     */
    @Override public boolean equals(Object o) {
        return o instanceof d0_2;
    }

    @Override public int hashCode() {
        return 0;
    }

    @Override public String toString() {
        return "@" + d0_2.class.getName() + "()";
    }
}
