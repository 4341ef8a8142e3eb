package scratchcourses;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import androidx.recyclerview.widget.RecyclerView;
import com.quarilix.BackendTest;
import com.quarilix.R;
import com.quarilix.ui.auth.AuthActivity;
import java.time.Duration;
import org.junit.Test;
import org.robolectric.Robolectric;

public class ScratchCoursesTest extends BackendTest {
    @Test
    public void t() throws Exception {
        AuthActivity activity = Robolectric.buildActivity(AuthActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter() != null);
        System.out.println("SCRATCH children after adapter " + list.getChildCount() + " layoutreq " + list.isLayoutRequested());
        for (int i = 0; i < 5; i++) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle(); }
        System.out.println("SCRATCH after idle " + list.getChildCount() + " layoutreq " + list.isLayoutRequested() + " w " + list.getWidth() + " h " + list.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        System.out.println("SCRATCH after idleFor " + list.getChildCount() + " layoutreq " + list.isLayoutRequested());
    }
}
