package com.galrofen.mediation.inmobi;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import com.igaworks.ssp.common.model.MediationModel;
import com.igaworks.ssp.common.model.MediationScheduleModel;
import com.igaworks.ssp.common.model.NetworkResponseModel;
import com.inmobi.sdk.InMobiSdk;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Plays the mediation layer: one adapter, a schedule whose entry INDEX is InMobi's, recording listeners. */
@RunWith(RobolectricTestRunner.class)
public abstract class AdapterTestBase {
    /**
     * Matches the second schedule entry built by response(). Every callback's first argument is
     * this index, as in "onSuccess[1]".
     */
    static final int INDEX = 1;
    static final String ACCOUNT = "account-1";
    static final String PLACEMENT = "1001";

    /** Every callback the adapter made on a recording listener, as name[arguments]. */
    final List<String> calls = new ArrayList<>();
    InMobiAdapter adapter;
    Context context;

    @Before
    public void setUpMediation() throws Exception {
        // Robolectric keeps static fields between tests: each test starts with the SDK not started.
        Field initialized = InMobiSdk.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        // The field is static, so the receiver is null. Without this reset, a test could see the
        // SDK already started by the test before it.
        initialized.setBoolean(null, false);
        context = RuntimeEnvironment.getApplication();
        adapter = new InMobiAdapter();
        adapter.setAPPlacementId("test-placement");
    }

    /** A schedule whose entry 0 is another network's and entry INDEX holds InMobi's keys. */
    static NetworkResponseModel response(String account, String placement) {
        Map<String, String> keys = new HashMap<>();
        keys.put("InMobiAccountId", account);
        keys.put("InMobiPlacementId", placement);
        // Entry 0 has no keys. An adapter that read the wrong entry would find no InMobi account
        // or placement.
        return new NetworkResponseModel(new MediationModel(
                new MediationScheduleModel(Collections.<String, String>emptyMap()), new MediationScheduleModel(keys)));
    }

    static NetworkResponseModel response() {
        return response(ACCOUNT, PLACEMENT);
    }

    <T> T recorder(Class<T> type) {
        // Records every method of the interface. Returning null suits void or object returns only;
        // a primitive return type would throw NullPointerException on unboxing.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            // No-argument callbacks have null args and record as the bare name, e.g. "onClick".
            // Others record like "onFail[1, time out]".
            calls.add(method.getName() + (args == null ? "" : Arrays.toString(args)));
            return null;
        }));
    }

    /** Lets the main looper's clock run, so the SDK's answers (100 ms after each call) arrive. */
    static void advance(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> list(String... calls) {
        return Arrays.asList(calls);
    }
}
