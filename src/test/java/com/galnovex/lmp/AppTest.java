package com.galnovex.lmp;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.stub.StubServer;
import com.galnovex.testserver.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.cache.DiskCacheEntity;
import org.xutils.config.DbConfigs;
import org.xutils.x;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/**
 * Tests that run the app against the backend stand-in: the server, waiting for replies, following the
 * screens the app opens, and logging in through the login screen.
 */
@RunWith(AppTestRunner.class)
public abstract class AppTest {
    protected static final String PASSWORD = "abc12345";

    protected static StubServer server() {
        return Backend.get();
    }

    protected static String newPhone() {
        return Backend.newPhone();
    }

    /** Runs the main looper until the condition holds: replies of the server arrive on it. */
    protected static void waitFor(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts, created and resumed, with its own copy of the intent as Android hands it over. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        final Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName());
        });
        Parcel parcel = Parcel.obtain();
        intent[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(type, copy).setup();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user of the role (10 cargo owner, 20 carrier, 30 driver), certified if asked; returns the account. */
    protected static String newUser(String role, boolean certified) {
        String phone = newPhone();
        server().db().addUser(phone, phone, PASSWORD, role);
        if (certified) {
            server().db().certify(phone, role, "测试" + phone.substring(7));
        }
        return phone;
    }

    /** Logs in on the launcher screen with account and password, until the app holds the session. */
    protected static ActivityController<LoginActivity> login(String account) {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        type(login.get(), R.id.account, account);
        type(login.get(), R.id.password, PASSWORD);
        click(login.get(), R.id.submit);
        waitFor("the session", () -> TokenModel.getInstance().hasToken());
        return login;
    }

    /**
     * ARouter and xUtils start only once in the JVM and keep the first test's Application (ARouter
     * starts the screens opened without a context with it; xUtils gives it to the session's storage
     * and to toasts): they get this test's. The replies xUtils keeps in its cache (credentials, user
     * info) are keyed by the request alone, not by the session: each test starts, like a fresh install,
     * without them.
     */
    @Before
    public void prepareLibraries() throws Exception {
        for (String owner : new String[] {"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter", "org.xutils.x$Ext"}) {
            Field context = Class.forName(owner).getDeclaredField(owner.endsWith("Ext") ? "app" : "mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        x.getDb(DbConfigs.HTTP.getConfig()).delete(DiskCacheEntity.class);
    }

    /** The app's singletons and preferences outlive a test in Robolectric: start the next one afresh. */
    @After
    public void resetSingletons() throws Exception {
        for (String prefs : new String[] {"lmp", "tray_com.galnovex"}) {
            RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().clear().commit();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        Constructor<TokenModel> token = TokenModel.class.getDeclaredConstructor();
        token.setAccessible(true);
        Field instance = TokenModel.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        instance.set(null, token.newInstance());
        Field manager = com.galnovex.base.ActivityManager.class.getDeclaredField("sActivityManager");
        manager.setAccessible(true);
        manager.set(null, null);
        // a click that closed its screen leaves ButterKnife's click gate shut, and the toolbar's (open again
        // half a second after a tap) stays shut if the test ends sooner
        for (Class<?> debounce : new Class<?>[] {butterknife.internal.DebouncingOnClickListener.class, com.galnovex.widget.DebouncingOnClickListener.class}) {
            Field gate = debounce.getDeclaredField("enabled");
            gate.setAccessible(true);
            gate.set(null, true);
        }
    }
}
