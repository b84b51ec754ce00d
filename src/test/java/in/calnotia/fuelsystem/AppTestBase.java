package in.calnotia.fuelsystem;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import apistub.ApiServer;

/** Drives the app as a person does: logs in on LoginActivity and waits on the main looper for the API stand-in's replies. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS serves and reaches the API stand-in's https names
public abstract class AppTestBase {
    public static final String TRANSPORTER = "9000000001", TRANSPORTER_BRANCH = "9000000002",
            PUMP_OWNER = "9000000003", PUMP_BRANCH = "9000000004", PASSWORD = "pass123";

    @BeforeClass
    public static void startServer() {
        ApiServer.start();
    }

    @Before
    public void resetData() {
        ApiServer.reset();
    }

    /** Runs the main looper until the condition holds (replies come back from loopj's threads). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Logs in through the login form and returns the MainActivity that the login opens. */
    public static MainActivity login(String mobile, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        while (shadowOf(login).getNextStartedActivity() != null) ; // screens started before this login
        View root = login.getWindow().getDecorView();
        type(root, R.id.edt_mobile_no, mobile);
        type(root, R.id.edt_password, password);
        int toasts = ShadowToast.shownToastCount();
        click(root, R.id.btn_login);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) throw new AssertionError("login did not open MainActivity: " + lastToast());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    public static MainActivity login(String mobile) {
        return login(mobile, PASSWORD);
    }

    public static Fragment fragment(MainActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }
}
