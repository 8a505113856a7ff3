/*
 * Base for tests that drive the real app's screens against the server on this machine. Its helpers
 * create users, log in through the login screen's forms, pick up the activity the app starts next,
 * and make API calls as another user's app would. waitFor underlies nearly every step, because
 * server replies reach the app only while the main looper runs. Before each test, the libraries
 * that hold an Application get the current one and cached replies are dropped. After each test,
 * singletons, preferences and click gates are reset so that tests do not see each other's
 * sessions.
 */
package com.galnovex.lmp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galnovex.lmp.login.LoginActivity;
import com.galnovex.lmp.login.PCLoginFragment;
import com.galnovex.lmp.main.MainActivity;
import com.galnovex.model.TokenModel;
import com.galnovex.net.HHEncryptUtils;
import com.galnovex.net.Http;
import com.galnovex.stub.StubServer;
import com.galnovex.testserver.Backend;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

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

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * Tests that run the app against the backend stand-in: the server, the calls of other users' apps, waiting
 * for replies, following the screens the app opens, logging in and landing on the main screen.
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
        // Every wait gets a 15-second budget. The condition is tried first, so a condition that
        // already holds costs nothing.
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting for " + what);
                }
                // Runs the tasks posted to the main looper, which is where the app's reply
                // callbacks land; the short sleep then gives the network threads time to answer.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is an Error and not an Exception, so a timeout
            // passes this catch untouched; only exceptions thrown by the condition itself are
            // wrapped here.
            throw new AssertionError(e);
        }
        // One more idle after the condition holds, so any work the reply posted behind it has also
        // run before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next screen the app starts, created and resumed, with its own copy of the intent as Android hands it over. */
    protected static <T extends Activity> ActivityController<T> next(Class<T> type) {
        // A one-element array, because the lambda can only assign through an effectively final
        // reference.
        final Intent[] intent = new Intent[1];
        waitFor(type.getSimpleName(), () -> {
            // getNextStartedActivity takes the intent off Robolectric's queue, so intents for
            // other screens started in the meantime are consumed and dropped while waiting.
            intent[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return intent[0] != null && intent[0].getComponent() != null && type.getName().equals(intent[0].getComponent().getClassName());
        });
        // Round-tripping the intent through a Parcel gives the new screen extras that are fresh
        // objects, never the starter's own; setDataPosition(0) rewinds the parcel before it is
        // read back.
        Parcel parcel = Parcel.obtain();
        intent[0].writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return Robolectric.buildActivity(type, copy).setup();
    }

    protected static void type(Activity activity, int id, String text) {
        TextView view = activity.findViewById(id);
        // Fails with a clear message when the id is not in this screen's current layout, instead
        // of a NullPointerException.
        assertNotNull(view);
        view.setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Idles the looper so that handlers and transactions posted by the click have run by the
        // time click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new user of the role (10 cargo owner, 20 carrier, 30 driver), certified if asked; returns the account. */
    protected static String newUser(String role, boolean certified) {
        String phone = newPhone();
        server().db().addUser(phone, phone, PASSWORD, role);
        if (certified) {
            // Certified under a name made from the phone's characters from index 7 on, so the
            // names differ as the phone endings do.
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
        // TokenModel's singleton is replaced after every test, so this wait passes only once this
        // login has stored a token.
        waitFor("the session", () -> TokenModel.getInstance().hasToken());
        return login;
    }

    /** Logs in with phone and captcha on the launcher screen, until the app holds the session. */
    protected static void loginWithCaptcha(String phone) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.login_phone);
        PCLoginFragment form = (PCLoginFragment) login.getSupportFragmentManager().findFragmentById(R.id.fragment);
        type(login, R.id.phone, phone);
        // The form's own buttons are reached through its view, because the screen also has an
        // R.id.submit in its account form, and a lookup from the activity could hit that one
        // first.
        form.getView().findViewById(R.id.get_captcha).performClick();
        // The code is read from the server's record of the last captcha sent to this phone, once
        // the request has reached it.
        waitFor("the captcha", () -> server().lastCaptcha(phone) != null);
        type(login, R.id.captcha, server().lastCaptcha(phone));
        form.getView().findViewById(R.id.submit).performClick();
        waitFor("the session", () -> TokenModel.getInstance().hasToken());
    }

    /** The TextView showing exactly this text, or null. */
    public static TextView find(View v, String text) {
        // Searches depth-first, parent before children, and returns the first match; contentEquals
        // compares the characters only, and text must not be null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = find(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The main screen the app opens, once it shows the first tab of the user's role. */
    protected static MainActivity main() {
        MainActivity main = next(MainActivity.class).get();
        // The pager has no children until the pages for the user's role have been attached.
        waitFor("the role's first tab", () -> ((ViewGroup) main.findViewById(R.id.view_pager)).getChildCount() > 0);
        return main;
    }

    /** Logs in on the launcher screen and lands on the main screen. */
    protected static MainActivity main(String account) {
        login(account);
        return main();
    }

    /** Taps an item of the main screen's bottom tabs and gives the page it brings to the front. */
    protected static Fragment tab(MainActivity main, int item) {
        click(main, item);
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // The pager's pages are added to the view_pager container, so their id is that
            // container's id, and only the page in front has its user-visible hint set.
            if (page.getUserVisibleHint() && page.getId() == R.id.view_pager) {
                return page;
            }
        }
        throw new AssertionError("no tab in front");
    }

    /** The app's own Gson, with which com.galnovex.net.Http writes a call's parameters. */
    protected static Gson gson() {
        return AppGson.GSON;
    }

    private static final class AppGson extends Http {
        /**
         * Read from inside a subclass of Http, so the tests use the very Gson that Http writes
         * parameters with, not a new Gson with other settings.
         */
        static final Gson GSON = Http.GSON;
    }

    /** The keys and values given, in their order (for a call's parameters and the objects in them). */
    protected static Map<String, Object> map(Object... keyValues) {
        // Insertion order is kept, so the JSON fields come out in the order given; a repeated key
        // takes the later value but keeps its first place. An odd number of arguments fails on the
        // missing value, and a non-String key fails the cast. For example, map("status", "10",
        // "pageNo", 1) gives {status=10, pageNo=1}.
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    /**
     * One call of another user's app: the parameters (key, value, ...) written and signed with the app's own
     * Gson and HHEncryptUtils and posted as com.galnovex.net.Http posts them, in a new session of the account,
     * in role P (C cargo owner, B carrier, D driver). Fails the test unless the server answers code 0; gives
     * the answer's data.
     */
    protected static JsonElement api(String account, String role, String name, Object... keyValues) {
        // The parameters go out as Base64 of their JSON, and the signature is made over that
        // Base64 text, not over the JSON.
        String param = HHEncryptUtils.encodeBase64(gson().toJson(map(keyValues)), "UTF-8");
        try {
            // Http.HOST ends in the API path, so name becomes the last path segment; writing to
            // the connection sends the request as a POST.
            HttpURLConnection http = (HttpURLConnection) new URL(Http.HOST + name).openConnection();
            http.setDoOutput(true);
            // A fresh session token is requested from the server's database for every call,
            // independent of any token the app under test holds.
            http.setRequestProperty("token", server().db().newSession(account));
            http.setRequestProperty("P", role);
            try (OutputStream out = http.getOutputStream()) {
                // Base64 can contain +, / and =, which would be misread in a form body unless they
                // are URL-encoded.
                out.write(("appid=YOUR_APP_ID&param=" + URLEncoder.encode(param, "UTF-8") + "&sign="
                        + URLEncoder.encode(HHEncryptUtils.signText(param, "YOUR_APP_KEY"), "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            try (Reader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                JsonObject answer = new JsonParser().parse(in).getAsJsonObject();
                // Any code other than 0 fails the test, with the call's name and the server's msg
                // in the message.
                assertEquals(name + ": " + answer.get("msg"), 0, answer.get("code").getAsInt());
                return answer.get("data");
            }
        } catch (IOException e) {
            // getInputStream throws for an error status, so an HTTP failure also ends here as an
            // assertion failure.
            throw new AssertionError(e);
        }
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
        // The two ARouter classes keep the context in mContext and xUtils' x$Ext keeps it in app;
        // the fields are static, so the object passed to set is null.
        for (String owner : new String[] {"com.alibaba.android.arouter.launcher._ARouter", "com.alibaba.android.arouter.core.LogisticsCenter", "org.xutils.x$Ext"}) {
            Field context = Class.forName(owner).getDeclaredField(owner.endsWith("Ext") ? "app" : "mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        }
        // Empties the table where xUtils keeps its cached HTTP replies.
        x.getDb(DbConfigs.HTTP.getConfig()).delete(DiskCacheEntity.class);
    }

    /** The app's singletons and preferences outlive a test in Robolectric: start the next one afresh. */
    @After
    public void resetSingletons() throws Exception {
        for (String prefs : new String[] {"lmp", "tray_com.galnovex"}) {
            // commit is used rather than apply, so the clearing is written before the next test
            // reads the preferences.
            RuntimeEnvironment.getApplication().getSharedPreferences(prefs, 0).edit().clear().commit();
        }
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        // With the default instance gone, the next EventBus.getDefault() builds a new bus, so
        // subscribers from this test's screens do not receive the next test's events.
        bus.set(null, null);
        Constructor<TokenModel> token = TokenModel.class.getDeclaredConstructor();
        token.setAccessible(true);
        Field instance = TokenModel.class.getDeclaredField("ourInstance");
        instance.setAccessible(true);
        // A new TokenModel is created through its private constructor; with the old one still in
        // place, the next test's wait for a token would pass before its own login.
        instance.set(null, token.newInstance());
        Field manager = com.galnovex.base.ActivityManager.class.getDeclaredField("sActivityManager");
        manager.setAccessible(true);
        // Nulls the static instance, so the next test does not start with this test's
        // ActivityManager.
        manager.set(null, null);
        // a click that closed its screen leaves ButterKnife's click gate shut, and the toolbar's (open again
        // half a second after a tap) stays shut if the test ends sooner
        for (Class<?> debounce : new Class<?>[] {butterknife.internal.DebouncingOnClickListener.class, com.galnovex.widget.DebouncingOnClickListener.class}) {
            Field gate = debounce.getDeclaredField("enabled");
            gate.setAccessible(true);
            // The gates are static, so a gate left shut would swallow the next test's first click.
            gate.set(null, true);
        }
    }
}
