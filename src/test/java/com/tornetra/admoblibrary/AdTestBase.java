/*
 * Sets up the host side before each adapter test: it starts the application context and core,
 * builds a fresh Activity, and initialises AdMob again after clearing the shared init state.
 * listen() records every event, and the raw detail that came with it, into two lists at the same
 * index. runAll() then flushes the main thread, delayed tasks included, so asynchronous ad
 * callbacks have arrived before a test asserts anything.
 */
package com.tornetra.admoblibrary;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.common.base.BaseAd;
import com.tornetra.common.bean.Network;
import com.tornetra.common.bean.TAdErrorCode;
import com.transsion.core.CoreUtil;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The host's part: a started core, an Activity, the adapter, and what the host's listener hears. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdTestBase {
    protected static final String AD_UNIT_ID = "ca-app-pub-1234567890123456/1234567890";
    protected final ExistsCheck admob = new ExistsCheck();
    /**
     * The video tests change the second argument to "7" to get the rewarded-interstitial executor
     * instead of the rewarded-video one.
     */
    protected final Network network = new Network(AD_UNIT_ID, "1", 1.5);
    /** Each event, with its error code where it has one. */
    protected final List<String> events = new ArrayList<>();
    /**
     * Kept in step with events: details.get(i) is the raw detail of the i-th event, which is how
     * tests reach a loaded native batch.
     */
    protected final List<Object> details = new ArrayList<>();
    protected Context app;
    protected Activity activity;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CoreUtil.init(app);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The reset must come before the init call, so that initAdMob starts a real init in each
        // test instead of finding the previous test's state.
        resetInit();
        ExistsCheck.initAdMob(app, null);
        shadowOf(getMainLooper()).idle();
    }

    /** The init state is shared by the whole process, so each test starts it anew. */
    protected static void resetInit() throws Exception {
        // Reads the private static field by name, so renaming it or changing its type from
        // AtomicInteger breaks every test at this line.
        Field state = ExistsCheck.class.getDeclaredField("initState");
        state.setAccessible(true);
        ((AtomicInteger) state.get(null)).set(0);
    }

    protected <T extends BaseAd> T listen(T ad) {
        ad.setListener((event, detail) -> {
            // Error events get the TAdErrorCode's code appended, for example "failed 30003"; other
            // events are logged by name alone.
            events.add(detail instanceof TAdErrorCode ? event + " " + ((TAdErrorCode) detail).getErrorCode() : event);
            details.add(detail);
        });
        return ad;
    }

    /**
     * Runs delayed tasks at once as well, so the native loader's 8-second spacing costs no real
     * time.
     */
    protected static void runAll() {
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
    }
}
