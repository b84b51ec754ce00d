/*
 * Connects a DailyFuelRateFragment to six views of its layout and routes clicks on the add-rate
 * panel and the close-search icon to onAddFuelRateClick and onSearchCloseClick. Those two views
 * are kept in fields so unbind can remove their listeners after the fragment's fields have been
 * cleared. The constructor runs on the UI thread once the layout is inflated, and unbind can be
 * called only once.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class DailyFuelRateFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment; unbind sets it to null so a repeated unbind is detected and rejected.
     */
    private DailyFuelRateFragment target;

    private View view7f080207;
    private View view7f08014e;

    @UiThread
    public DailyFuelRateFragment_ViewBinding(final DailyFuelRateFragment target, View source) {
        this.target = target;

        View view;
        target.recycler_daily_fuel_rate = Utils.findRequiredViewAsType(source, R.id.recycler_daily_fuel_rate, "field 'recycler_daily_fuel_rate'", RecyclerView.class);
        // Throws at bind time if the layout has no view with this id, and castView throws if the
        // view is not a RelativeLayout.
        view = Utils.findRequiredView(source, R.id.rel_add_fuel_rate, "field 'rel_add_fuel_rate' and method 'onAddFuelRateClick'");
        target.rel_add_fuel_rate = Utils.castView(view, R.id.rel_add_fuel_rate, "field 'rel_add_fuel_rate'", RelativeLayout.class);
        view7f080207 = view;
        // The debouncing listener drops clicks in quick succession, so a double tap adds
        // AddFuelRateFragment once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAddFuelRateClick();
            }
        });
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
        target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
        view7f08014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyFuelRateFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_daily_fuel_rate = null;
        target.rel_add_fuel_rate = null;
        target.swiperefresh = null;
        target.edt_search = null;
        target.img_close_search = null;
        target.rl_search = null;

        // Detaching the listeners from the retained views releases their references to the
        // fragment.
        view7f080207.setOnClickListener(null);
        view7f080207 = null;
        view7f08014e.setOnClickListener(null);
        view7f08014e = null;
    }
}
