/*
 * Robolectric tests of the app's Firebase components, wired through a ComponentRuntime. One test
 * checks that the heart-beat header lists each registered library as name/version. The other
 * checks that consent status follows the stored global and ads expiries.
 */
package com.ellara.statussms;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import app.consent.ConsentProvider;
import app.consent.ConsentProviderImpl;
import app.consent.ConsentStatus;
import app.heartbeat.HeartBeatInfo;
import app.heartbeat.HeartBeatInfoImpl;
import app.heartbeat.LibraryVersionComponent;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** Built as a host builds it: the app's components from a registrar, plus the application Context. */
    private ComponentRuntime runtime(Component<?>... components) {
        // The registrar returns the given components. The application Context is added as a
        // component of its own, so components that depend on Context can resolve.
        ComponentRegistrar registrar = () -> Arrays.asList(components);
        // Runnable::run as executor runs startup work on the calling thread, so the tests need not
        // wait.
        return new ComponentRuntime(Runnable::run, Collections.singletonList(registrar), Component.of(context, Context.class));
    }

    @Test
    public void heartBeatHeaderNamesEachLibraryVersion() {
        ComponentRuntime runtime = runtime(HeartBeatInfoImpl.createComponent(),
                LibraryVersionComponent.createLibraryComponent("fire-core", "16.0.0"),
                LibraryVersionComponent.createLibraryComponent("statussms", "1.0"));
        String header = runtime.get(HeartBeatInfo.class).getHeartBeatHeader();
        // Compared as sets because the header's order is not fixed. The length check below then
        // rules out extra entries or separators: 16 + 1 + 13 = 30 characters.
        assertEquals(new HashSet<>(Arrays.asList("fire-core/16.0.0", "statussms/1.0")), new HashSet<>(Arrays.asList(header.split(" "))));
        assertEquals("fire-core/16.0.0 statussms/1.0".length(), header.length());
    }

    @Test
    public void consentIsCombinedGlobalSdkOrNoneFromStoredExpiries() {
        ConsentProvider consent = runtime(ConsentProviderImpl.createComponent()).get(ConsentProvider.class);
        SharedPreferences prefs = context.getSharedPreferences("consent", Context.MODE_PRIVATE);
        long later = System.currentTimeMillis() + 60_000, earlier = System.currentTimeMillis() - 60_000;
        // Each row pairs a global expiry with an ads expiry. A time a minute ahead counts as
        // active; a time a minute back, or 0, counts as expired.
        long[][] globalAndSdk = {{later, later}, {later, earlier}, {earlier, later}, {earlier, 0}};
        ConsentStatus[] expected = {ConsentStatus.COMBINED, ConsentStatus.GLOBAL, ConsentStatus.SDK, ConsentStatus.NONE};
        for (int i = 0; i < expected.length; i++) {
            // commit writes synchronously, so the next call reads these values. Each row
            // overwrites both keys.
            prefs.edit().putLong("expiry_global", globalAndSdk[i][0]).putLong("expiry_ads", globalAndSdk[i][1]).commit();
            assertEquals(expected[i], consent.getConsentStatus("ads"));
        }
    }
}
