/*
 * Stand-in for the page indicator of the image slider library (com.smarteist.autoimageslider),
 * which the registry does not serve: a_3 is its indicator click listener.
 */
package u5;

public final class a_2 {
    /** Told the position of the indicator dot that was tapped. */
    public interface a_3 {
        void a(int position);
    }
}
