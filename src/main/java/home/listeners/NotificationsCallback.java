package home.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.SlotAdapter;

import com.quarilix.ui.home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

import model.SlotItem;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Loads slot entries from the "data" array into fragment.slots and shows them in recycler.
 * Parse errors and empty results hide the slot title and list.
 */
public class CourseResultCallback implements Callback<ResponseBody> {

    public final HomeFragment fragment;

    public CourseResultCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        // A transport failure shows a toast and leaves the slot views as they are.
        Toast.makeText(fragment.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                String body = response.body().string();
                Log.i("resultCourse", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // optString turns a boolean true into "true", so both true and "true" pass.
                if (jsonObject.optString("success").equals("true")) {

                    if (jsonObject.has("data")) {

                        // If "data" is not an array, this is null, length() throws, and the catch
                        // hides the list.
                        JSONArray dataArray = jsonObject.optJSONArray("data");

                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject pendingObject = dataArray.optJSONObject(i);

                                SlotItem pending = new SlotItem();

                                // Each entry must carry id, enquiry_id, title, message, created_at
                                // and updated_at with these types. A missing one aborts the loop,
                                // and earlier entries stay added.
                                pendingObject.getInt("id");
                                pendingObject.getInt("enquiry_id");
                                pending.title = pendingObject.getString("title");
                                pending.message = pendingObject.getString("message");
                                pendingObject.getString("created_at");
                                pendingObject.getString("updated_at");

                                // Appends to slots without clearing it first, so a second reply
                                // adds to the entries already there.
                                fragment.slots.add(pending);
                            }
                            fragment.binding.loadingBinding.root.setVisibility(View.GONE);

                            HomeFragment homeFragment = fragment;
                            Objects.requireNonNull(homeFragment);
                            LinearLayoutManager manager = new LinearLayoutManager(homeFragment.context, 0, false);
                            homeFragment.binding.recycler.setLayoutManager(manager);
                            SlotAdapter adapter = new SlotAdapter(homeFragment.context, homeFragment.slots);
                            homeFragment.binding.recycler.setAdapter(adapter);
                            fragment.binding.notice.setVisibility(View.VISIBLE);
                            fragment.binding.recycler.setVisibility(View.VISIBLE);

                        } else {
                            fragment.binding.notice.setVisibility(View.GONE);
                            fragment.binding.recycler.setVisibility(View.GONE);
                        }
                    } else {
                        fragment.binding.notice.setVisibility(View.GONE);
                        fragment.binding.recycler.setVisibility(View.GONE);
                        // Only a missing "data" key shows a toast. An empty array just hides the
                        // list.
                        Toast.makeText(fragment.context, "No Result", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    fragment.binding.notice.setVisibility(View.GONE);
                    fragment.binding.recycler.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                Log.d("Message", "code..." + e);
                fragment.binding.notice.setVisibility(View.GONE);
                fragment.binding.recycler.setVisibility(View.GONE);
                e.printStackTrace();
            }
        } else {

            // A 404 gets its own fixed message, and other failure statuses get a generic one.
            if (response.code() == 404) {

                Log.d("Message", "code..." + response.code() + " message..." + response.message() +
                        " body..." + response.body());

                Toast.makeText(fragment.context, "Aww Snap. Error Code: 404. Please Try again later", Toast.LENGTH_LONG).show();
            } else {

                Log.d("Message", "code..." + response.code() + " message..." + response.message() +
                        " body..." + response.body());

                Toast.makeText(fragment.context, "An unexpected error has occured. We're working to fix it! " +
                        "Sorry for inconvenience, Please Try Again later message..." + response.message(), Toast.LENGTH_LONG).show();
            }
        }
    }
}
