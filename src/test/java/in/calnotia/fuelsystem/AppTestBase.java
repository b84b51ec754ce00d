package in.calnotia.fuelsystem;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import apistub.ApiServer;
import apistub.Store;

/** Drives the app as a person does: logs in on LoginActivity and waits on the main looper for the API stand-in's replies. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF) // the JDK's own TLS serves and reaches the API stand-in's https names
public abstract class AppTestBase {
    public static final String TRANSPORTER = "9000000001", TRANSPORTER_BRANCH = "9000000002",
            PUMP_OWNER = "9000000003", PUMP_BRANCH = "9000000004", PASSWORD = "pass123";
    public static final String TODAY = LocalDate.now().toString();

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
            try {
                if (condition.getAsBoolean()) return;
            } catch (RuntimeException | AssertionError notYet) { // the screen is still changing
                if (System.currentTimeMillis() > end) throw notYet;
            }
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
        click(root, R.id.btn_login);
        // the login's own reply: MainActivity opens, or the login's progress dialog closes (a late reply to an
        // earlier test's request may toast meanwhile)
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null || ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d instanceof ProgressDialog && !d.isShowing() && ownedBy(d, login)));
        Intent next = shadowOf(login).getNextStartedActivity();
        if (next == null) throw new AssertionError("login did not open MainActivity: " + lastToast());
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    private static boolean ownedBy(Dialog dialog, Activity activity) {
        Context c = dialog.getContext();
        while (c != activity && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        return c == activity;
    }

    public static MainActivity login(String mobile) {
        return login(mobile, PASSWORD);
    }

    public static Fragment fragment(MainActivity activity, String tag) {
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    /** The API stand-in's data: what a test seeds and what the app has sent. */
    public static Store store() {
        return ApiServer.store();
    }

    /** The text of a string resource. */
    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Empties the record of started activities (login's MainActivity, the start-up's permission request). */
    public static void drainStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
        }
    }

    /** Waits for the dashboard's reply (its spinner stops) and returns its view. */
    public static View dashboard(MainActivity main) {
        waitFor(() -> fragment(main, "DashboardFragment") != null && fragment(main, "DashboardFragment").getView() != null
                && !((SwipeRefreshLayout) fragment(main, "DashboardFragment").getView().findViewById(R.id.swiperefresh)).isRefreshing());
        return fragment(main, "DashboardFragment").getView();
    }

    /** Logs in and waits for the dashboard's first reply, as a person waits for the first screen; drops the activities started so far. */
    public static MainActivity signIn(String mobile, String password) {
        MainActivity main = login(mobile, password);
        dashboard(main);
        drainStarted();
        return main;
    }

    public static MainActivity signIn(String mobile) {
        return signIn(mobile, PASSWORD);
    }

    /** Logs out through the drawer and waits until the app has closed the main screen. */
    public static void logout(MainActivity main) {
        openDrawer(main, R.string.logout);
        waitFor(main::isFinishing);
    }

    /** Opens the drawer with its icon and taps the entry with that label, once the dashboard (if shown) has had its reply. */
    public static void openDrawer(MainActivity main, int label) {
        Fragment dashboard = fragment(main, "DashboardFragment");
        if (dashboard != null && dashboard.getView() != null) {
            dashboard(main);
        }
        click(main.getWindow().getDecorView(), R.id.img_drawer_icon);
        for (View row : rows(main.findViewById(R.id.recycler_drawer))) {
            TextView name = row.findViewById(R.id.drawer_item_name);
            if (name != null && name.getText().toString().equals(main.getString(label))) {
                click(row, R.id.lin_item);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + main.getString(label));
    }

    /** Opens a drawer entry and returns the view of the screen (fragment tag) it shows. */
    public static View open(MainActivity main, int label, String tag) {
        openDrawer(main, label);
        return fragment(main, tag).getView();
    }

    /** The rows a list shows, laid out at full height so that every row is a child. */
    public static List<View> rows(RecyclerView list) {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> out = new ArrayList<>();
        for (int k = 0; k < list.getChildCount(); k++) {
            out.add(list.getChildAt(k));
        }
        return out;
    }

    public static List<View> rows(View root, int listId) {
        return rows((RecyclerView) root.findViewById(listId));
    }

    /** The row at a position as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    public static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) list.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(list, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        return h.itemView;
    }

    public static View row(View root, int listId, int position) {
        return row((RecyclerView) root.findViewById(listId), position);
    }

    /** The number of rows the list's adapter holds; -1 while the list has no adapter (no reply yet). */
    public static int count(RecyclerView list) {
        RecyclerView.Adapter<?> a = list.getAdapter();
        return a == null ? -1 : a.getItemCount();
    }

    public static int count(View root, int listId) {
        return count((RecyclerView) root.findViewById(listId));
    }

    /** Taps the row at a position of a picker sheet's list (the sheet by its fragment tag) and presses the sheet's Done. */
    public static void choose(MainActivity main, String tag, int listId, int position) {
        View sheet = fragment(main, tag).getView();
        click(rows(sheet, listId).get(position), R.id.linear_row);
        click(sheet, R.id.btn_done);
    }

    /** Waits until the latest toast shows that text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(lastToast()));
    }

    /** Presses a button of a dialog (framework or AppCompat AlertDialog, DatePickerDialog) and lets the press run. */
    public static void press(Dialog dialog, int which) {
        TextView button = dialog instanceof androidx.appcompat.app.AlertDialog
                ? ((androidx.appcompat.app.AlertDialog) dialog).getButton(which) : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Answers yes (the positive button) to the dialog shown last. */
    public static void confirm() {
        press(ShadowDialog.getLatestDialog(), DialogInterface.BUTTON_POSITIVE);
    }

    /** The last shown dialog of that kind (a request's progress dialog may have opened after it). */
    public static <T extends Dialog> T shownDialog(Class<T> kind) {
        List<Dialog> all = ShadowDialog.getShownDialogs();
        for (int k = all.size() - 1; k >= 0; k--) {
            if (all.get(k).getClass() == kind) {
                return kind.cast(all.get(k));
            }
        }
        throw new AssertionError("no " + kind.getSimpleName() + " shown");
    }

    /** Taps a date field and picks the date in the picker it opens. */
    public static void pickDate(View root, int field, LocalDate date) {
        click(root, field);
        DatePickerDialog picker = shownDialog(DatePickerDialog.class);
        picker.updateDate(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
        press(picker, DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Drags the list down from its top with a finger and lets go past the trigger. Robolectric draws no frames, so the
     * spinner's animation is ended by hand; that end calls the layout's refresh listener as on a device.
     */
    public static void pullToRefresh(View root) throws Exception {
        SwipeRefreshLayout layout = root.findViewById(R.id.swiperefresh);
        long t = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 1000; y += 30) {
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, x, 1000, 0));
        assertTrue("the pull did not start a refresh", layout.isRefreshing());
        Field spinner = SwipeRefreshLayout.class.getDeclaredField("mCircleView");
        spinner.setAccessible(true);
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(spinner.get(layout));
    }
}
