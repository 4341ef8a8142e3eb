/*
 * Inflates fragment_login and looks up its views once, keeping them as public final fields. The
 * constructor is private, so inflate is the only way to get one.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.quarilix.R;

/** View binding of fragment_login. */
public final class LoginBinding {
    public final RelativeLayout root;
    public final View back;
    public final OverlayBinding loadingIndicator;
    public final EditText loginIdInput;
    public final ViewPager pager;
    public final View submit;

    private LoginBinding(View view) {
        // The layout's root must be a RelativeLayout or this cast throws; any missing id leaves
        // its field null.
        root = (RelativeLayout) view;
        back = view.findViewById(R.id.back);
        loadingIndicator = OverlayBinding.bindLoading(view.findViewById(R.id.loading));
        loginIdInput = view.findViewById(R.id.login_id);
        pager = view.findViewById(R.id.pager);
        submit = view.findViewById(R.id.submit);
    }

    public static LoginBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because Login returns root from onCreateView and the fragment
        // attaches it.
        return new LoginBinding(inflater.inflate(R.layout.fragment_login, parent, false));
    }
}
