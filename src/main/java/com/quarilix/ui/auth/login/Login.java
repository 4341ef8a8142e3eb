/*
 * onCreateView inflates LoginBinding and sets LoginClickListener in mode 0 on back and mode 1 on
 * submit. It gives the pager four placeholder pages and starts a Timer running TimerPostTask,
 * which receives this fragment, a main-thread Handler and a LoginPageRunnable. binding and
 * currentPage are public. onDestroyView cancels the timer.
 */
package com.quarilix.ui.auth.login;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.quarilix.R;

import databinding.LoginBinding;

import java.util.Timer;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import ui.login.LoginClickListener;
import ui.login.LoginPageRunnable;
import ui.login.TimerPostTask;

/** Login screen: a login id with back and submit, over a carousel of pages that a timer advances. */
public class Login extends Fragment {

    public LoginBinding binding;
    public int currentPage = 0;
    private Timer timer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = LoginBinding.inflate(inflater, container);
        binding.back.setOnClickListener(new LoginClickListener(this, 0));
        binding.submit.setOnClickListener(new LoginClickListener(this, 1));
        binding.pager.setAdapter(new Pages());

        // The timer's thread hands each step to the main thread.
        timer = new Timer();
        // The first run comes after 500 ms, then every 3000 ms. Timer.schedule is fixed-delay, so
        // each period counts from the previous run's actual start.
        timer.schedule(new TimerPostTask(this, new Handler(Looper.getMainLooper()), new LoginPageRunnable(this)),
                500, 3000);
        return binding.root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A cancelled Timer cannot be scheduled again, which is why each onCreateView builds a new
        // one.
        timer.cancel();
    }

    /** The backend's login call. */
    public interface LoginApi {
        @FormUrlEncoded
        @POST("login")
        Call<ResponseBody> login(@Field("login_id") String loginId);
    }

    /** Four placeholder pages. */
    private static class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return 4;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.item_login_page, container, false);
            container.addView(page);
            // The page view itself serves as the key object. That is why isViewFromObject compares
            // by identity and destroyItem casts it back to View.
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
