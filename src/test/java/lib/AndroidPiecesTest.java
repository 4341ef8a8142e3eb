/*
 * Runs library components under Robolectric without the app's server: the Glide image view targets
 * in k2, the Material-themed radio button, and an SMS user consent request sent to a Play services
 * service that the test binds itself. Each test builds its own views or client, so no state passes
 * between tests. The SMS test registers the service in the shadow application before connecting,
 * because connecting binds to it.
 */
package lib;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Looper;
import android.widget.ImageView;

import auth.sms.SmsRetrieverClientImpl;
import auth.sms.SmsRetrieverProxy;
import auth.sms.SmsUserConsentRequest;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.gms.auth.api.phone.service.SmsRetrieverApiService;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import ui.radio.MaterialRadioButton;

/** The library pieces on Android: k2 (Glide targets), ui/radio (Material), auth/sms (Play services). */
@RunWith(RobolectricTestRunner.class)
public class AndroidPiecesTest {

    /**
     * A ColorDrawable that also implements Animatable and only records start and stop, so the test
     * can see when a target starts or stops animating it.
     */
    static final class Anim extends ColorDrawable implements Animatable {
        boolean running;

        @Override public void start() { running = true; }
        @Override public void stop() { running = false; }
        @Override public boolean isRunning() { return running; }
    }

    @Test
    public void imageViewTargets() {
        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        k2.d_2 drawables = new k2.d_2(view);
        Drawable placeholder = new ColorDrawable(Color.GRAY);
        Anim anim = new Anim();
        // The sequence checked here: the placeholder shows while loading, and a ready Animatable
        // is set and started. onStop and onStart pause and resume it. onLoadCleared stops it and
        // puts the placeholder back, after which onStart no longer restarts it.
        drawables.onLoadStarted(placeholder);
        assertSame(placeholder, view.getDrawable());
        drawables.onResourceReady(anim, null);
        assertSame(anim, view.getDrawable());
        assertTrue(anim.running);
        drawables.onStop();
        assertFalse(anim.running);
        drawables.onStart();
        assertTrue(anim.running);
        drawables.onLoadCleared(placeholder);
        assertFalse(anim.running);
        assertSame(placeholder, view.getDrawable());
        drawables.onStart();
        assertFalse(anim.running);

        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        // The bitmap target puts the loaded Bitmap on the view wrapped in a BitmapDrawable.
        new k2.b_2(view).onResourceReady(bitmap, null);
        assertSame(bitmap, ((BitmapDrawable) view.getDrawable()).getBitmap());

        int[] size = new int[2];
        SizeReadyCallback callback = (width, height) -> {
            size[0] = width;
            size[1] = height;
        };
        // Before layout the view has no size, so the callback does not fire and size stays zero;
        // laying the view out at 40 by 30 then fires it with those numbers.
        drawables.getSize(callback);
        assertEquals(0, size[0]);
        view.layout(0, 0, 40, 30);
        assertArrayEquals(new int[] {40, 30}, size);
        // A CustomTarget built with no size reports SIZE_ORIGINAL for both dimensions, overwriting
        // the 40 and 30.
        new k2.CustomTarget<Object>() {
            @Override public void onResourceReady(Object resource, Transition<? super Object> transition) {
            }

            @Override public void onLoadCleared(Drawable placeholder) {
            }
        }.getSize(callback);
        assertArrayEquals(new int[] {Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL}, size);
    }

    @Test
    public void materialRadioButtonTintsFromTheTheme() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        MaterialRadioButton themed = new MaterialRadioButton(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.useMaterialThemeColors, "true").build());
        activity.setContentView(themed);
        // The expected colours come from the same theme: colorControlActivated when checked, and
        // colorOnSurface layered over colorSurface at 0.54 alpha when unchecked.
        int activated = MaterialColors.getColor(themed, R.attr.colorControlActivated);
        int unchecked = MaterialColors.layer(MaterialColors.getColor(themed, R.attr.colorSurface),
                MaterialColors.getColor(themed, R.attr.colorOnSurface), 0.54f);
        assertEquals(activated, themed.getButtonTintList().getColorForState(
                new int[] {android.R.attr.state_enabled, android.R.attr.state_checked}, 0));
        assertEquals(unchecked, themed.getButtonTintList().getColorForState(new int[] {android.R.attr.state_enabled}, 0));

        // An explicit buttonTint wins over the theme colours, so the default tint is red;
        // switching theme colours off afterwards leaves no tint list at all.
        MaterialRadioButton tinted = new MaterialRadioButton(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.useMaterialThemeColors, "true").addAttribute(R.attr.buttonTint, "#ff0000").build());
        activity.setContentView(tinted);
        assertEquals(Color.RED, tinted.getButtonTintList().getDefaultColor());
        tinted.setUseMaterialThemeColors(false);
        assertNull(tinted.getButtonTintList());
    }

    @Test
    public void smsRetrieverRequestReachesPlayServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SmsRetrieverApiService service = new SmsRetrieverApiService();
        // Binding to this Play services component name hands back the in-process service created
        // above.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.google.android.gms", SmsRetrieverApiService.class.getName()), service);
        GoogleApiClient.ConnectionCallbacks callbacks = new GoogleApiClient.ConnectionCallbacks() {
            @Override public void onConnected(Bundle hint) {
            }

            @Override public void onConnectionSuspended(int cause) {
            }
        };
        SmsRetrieverClientImpl client = new SmsRetrieverClientImpl(app, Looper.getMainLooper(), ClientSettings.createDefault(app), callbacks, result -> { });
        // connect's callback asks for the remote service, and draining the main looper completes
        // the bind before the proxy is checked.
        client.connect(result -> client.getRemoteService(null, Collections.emptySet()));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.getService() instanceof SmsRetrieverProxy);

        TaskCompletionSource<Void> started = new TaskCompletionSource<>();
        // With the service's default status, the request completes the task successfully.
        new SmsUserConsentRequest().doExecute(client, started);
        assertTrue(started.getTask().isSuccessful());
        // Setting a TIMEOUT status on the service makes the next request fail its task with an
        // ApiException carrying that code.
        service.status = new Status(CommonStatusCodes.TIMEOUT);
        TaskCompletionSource<Void> failed = new TaskCompletionSource<>();
        new SmsUserConsentRequest().doExecute(client, failed);
        assertEquals(CommonStatusCodes.TIMEOUT, ((ApiException) failed.getTask().getException()).getStatusCode());
    }
}
