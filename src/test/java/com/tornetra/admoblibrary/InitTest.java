/*
 * Checks AdMob initialisation: a test device id derived from the Android ID is set only by the
 * first init, a failed init may be retried, and a call made while an init is running fails at
 * once. Listener results are collected in order, so each test can tell which results came at once
 * and which came only after the looper ran.
 */
package com.tornetra.admoblibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.provider.Settings;

import com.google.android.gms.ads.MobileAds;
import com.tornetra.admoblibrary.check.ExistsCheck;
import com.tornetra.common.bean.AdSourceConfig;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class InitTest extends AdTestBase {
    private final List<String> results = new ArrayList<>();
    private final ExistsCheck.AdmobInitializationListener listener = new ExistsCheck.AdmobInitializationListener() {
        @Override
        public void onInitSuccess() {
            results.add("success");
        }

        @Override
        public void onInitFailure() {
            results.add("failure");
        }
    };

    @Before
    public void uninitialised() throws Exception {
        // The base class's @Before has already initialised AdMob; resetting here makes each test
        // start uninitialised.
        resetInit();
    }

    @Test
    public void initialisesOnceWithThisDeviceAsTestDevice() {
        // The expected test device id is the upper-case hex MD5 of this Android ID.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abc");
        AdSourceConfig config = new AdSourceConfig();
        config.isInitAdMob = true;
        config.testDevice = true;
        admob.init(app, config);
        List<String> md5OfAbc = List.of("900150983CD24FB0D6963F7D28E17F72");
        assertEquals(md5OfAbc, MobileAds.getRequestConfiguration().getTestDeviceIds());

        // The second init with a changed Android ID must leave the test device list as the first
        // init set it.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "abd");
        admob.init(app, config);
        runAll();
        // Once the init has completed, a late listener is expected to get "success".
        ExistsCheck.initAdMob(app, listener);
        assertEquals(md5OfAbc, MobileAds.getRequestConfiguration().getTestDeviceIds());
        assertEquals(List.of("success"), results);
    }

    @Test
    public void failureLetsALaterCallRetryAndABusyCallFailsAtOnce() {
        // A null context fails at once and leaves the state open for a retry.
        ExistsCheck.initAdMob(null, listener);
        ExistsCheck.initAdMob(app, listener);
        ExistsCheck.initAdMob(app, listener);
        assertEquals(List.of("failure", "failure"), results);
        runAll();
        assertEquals(List.of("failure", "failure", "success"), results);
    }

    @Test
    public void nullConfigInitialisesNothing() {
        // A null config starts nothing, so the next initAdMob starts the init itself, and its
        // result comes only after the looper runs.
        admob.init(app, null);
        ExistsCheck.initAdMob(app, listener);
        assertTrue(results.isEmpty());
        runAll();
        assertEquals(List.of("success"), results);
    }
}
