/*
 * Consumes the raw notifications reply as a Retrofit callback. A successful HTTP reply is read
 * once as text and parsed with org.json. Each note's title and message are appended to the
 * fragment's notifications list, and then a horizontal NoteAdapter is attached to recycler. HTTP
 * errors and transport failures only show toasts and write logs, leaving the list and its views as
 * they were.
 */
package home.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.NoteAdapter;

import com.quarilix.ui.home.HomeFragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Objects;

import model.NoteItem;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.ResponseBody;

/**
 * Loads notifications from the "data" array into fragment.notifications and shows them in recycler.
 * Parse errors and empty results hide the slot title and list.
 */
public class NotificationsCallback implements Callback<ResponseBody> {

    /**
     * Supplies the context, the binding and the notifications list that the branches below read or
     * write.
     */
    public final HomeFragment fragment;

    public NotificationsCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable error) {
        // A transport failure only shows a toast; the loading view and the list visibility are
        // left untouched.
        Toast.makeText(fragment.context, "Something went wrong at server!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        if (response.isSuccessful()) {
            try {
                // string() consumes the body, so it is read only once here. A null body throws and
                // lands in the catch below.
                String body = response.body().string();
                Log.i("resultCourse", "" + body);
                JSONObject jsonObject = new JSONObject(body);
                // optString turns a boolean true into "true", so both a JSON boolean and a string
                // pass this check.
                if (jsonObject.optString("success").equals("true")) {

                    if (jsonObject.has("data")) {

                        // If data is not an array, optJSONArray returns null and the length call
                        // throws into the catch.
                        JSONArray dataArray = jsonObject.optJSONArray("data");

                        if (dataArray.length() > 0) {

                            for (int i = 0; i < dataArray.length(); i++) {

                                JSONObject noteJson = dataArray.optJSONObject(i);

                                NoteItem note = new NoteItem();

                                // These reads keep no value, but they still throw when id,
                                // enquiry_id, created_at or updated_at is missing or of the wrong
                                // type. That hides the list even after earlier notes were
                                // appended.
                                noteJson.getInt("id");
                                noteJson.getInt("enquiry_id");
                                note.title = noteJson.getString("title");
                                note.message = noteJson.getString("message");
                                noteJson.getString("created_at");
                                noteJson.getString("updated_at");

                                // Appends to notifications without clearing it first, so a second reply
                                // adds to the entries already there.
                                fragment.notifications.add(note);
                            }
                            // Only this branch hides the loading view; the empty, missing and
                            // error branches leave it as it was.
                            fragment.binding.loadingBinding.root.setVisibility(View.GONE);

                            HomeFragment homeFragment = fragment;
                            Objects.requireNonNull(homeFragment);
                            // The orientation is horizontal and not reversed, so the notes scroll
                            // sideways in reply order.
                            LinearLayoutManager manager = new LinearLayoutManager(homeFragment.context, LinearLayoutManager.HORIZONTAL, false);
                            homeFragment.binding.recycler.setLayoutManager(manager);
                            // A new adapter is built and attached each time a non-empty reply
                            // arrives.
                            NoteAdapter adapter = new NoteAdapter(homeFragment.context, homeFragment.notifications);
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
                        // Only a reply that lacks the data key also shows a toast. An empty array
                        // or a false success hides the views silently.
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

            // Non-2xx replies only log and show a toast: a fixed message for 404, and the server's
            // status message otherwise.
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
