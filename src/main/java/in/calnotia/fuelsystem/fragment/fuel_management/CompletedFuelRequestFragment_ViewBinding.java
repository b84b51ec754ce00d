/*
 * Connects a CompletedFuelRequestFragment to the views of its inflated layout and later
 * disconnects it. The constructor looks up nineteen views by id in the source view and stores each
 * in the matching fragment field. For six of them it also installs a click listener that forwards
 * to a fragment method. Those six views are also kept in this object's own fields, so unbind can
 * still reach them to detach the listeners after the fragment fields are set to null. The
 * constructor runs on the UI thread once the layout exists, and unbind may run only once.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class CompletedFuelRequestFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; it is set to null when unbind runs, which is how a second unbind call
     * is detected.
     */
    private CompletedFuelRequestFragment target;

    /**
     * Holds the view behind the fragment's from field so unbind can remove its click listener;
     * each of the view fields below does the same for one clickable view.
     */
    private View view7f080101;
    private View view7f08028d;
    private View view7f08006d;
    private View view7f08014e;
    private View view7f080155;
    private View view7f0802a9;

    @UiThread
    public CompletedFuelRequestFragment_ViewBinding(final CompletedFuelRequestFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException carrying this description if the layout
        // has no view with this id. A layout change that drops the id therefore fails at bind time
        // rather than later through a null field.
        view = Utils.findRequiredView(source, R.id.from, "field 'from' and method 'onFromClick'");
        // castView checks that the found view is an EditText and throws with the field description
        // if it has another type.
        target.from = Utils.castView(view, R.id.from, "field 'from'", EditText.class);
        view7f080101 = view;
        // The debouncing listener drops clicks that arrive in quick succession, so a fast double
        // tap reaches onFromClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFromClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.to, "field 'to' and method 'onToClick'");
        target.to = Utils.castView(view, R.id.to, "field 'to'", EditText.class);
        view7f08028d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onToClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onSearchBtnClick'");
        target.btn_search = Utils.castView(view, R.id.btn_search, "field 'btn_search'", Button.class);
        view7f08006d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchBtnClick();
            }
        });
        // Views without a click handler are looked up and type-checked in one step and are not
        // kept here, because unbind only has to null the fragment's field for them.
        target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
        target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
        view7f08014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.total_required_fuel = Utils.findRequiredViewAsType(source, R.id.total_required_fuel, "field 'total_required_fuel'", TextView.class);
        target.total_required_cash = Utils.findRequiredViewAsType(source, R.id.total_required_cash, "field 'total_required_cash'", TextView.class);
        target.total_filled_fuel = Utils.findRequiredViewAsType(source, R.id.total_filled_fuel, "field 'total_filled_fuel'", TextView.class);
        target.total_given_cash = Utils.findRequiredViewAsType(source, R.id.total_given_cash, "field 'total_given_cash'", TextView.class);
        target.ll_total_given_cash = Utils.findRequiredViewAsType(source, R.id.ll_total_given_cash, "field 'll_total_given_cash'", LinearLayout.class);
        target.ll_total_f_fuel = Utils.findRequiredViewAsType(source, R.id.ll_total_f_fuel, "field 'll_total_f_fuel'", LinearLayout.class);
        // The listener below calls onFilterClickClick directly, so renaming that fragment method
        // breaks this class.
        view = Utils.findRequiredView(source, R.id.img_filter, "field 'img_filter' and method 'onFilterClickClick'");
        target.img_filter = Utils.castView(view, R.id.img_filter, "field 'img_filter'", ImageView.class);
        view7f080155 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFilterClickClick();
            }
        });
        target.lin_text_filter = Utils.findRequiredViewAsType(source, R.id.lin_text_filter, "field 'lin_text_filter'", LinearLayout.class);
        target.txt_owner_reg_no = Utils.findRequiredViewAsType(source, R.id.txt_owner_reg_no, "field 'txt_owner_reg_no'", TextView.class);
        view = Utils.findRequiredView(source, R.id.txt_clear, "field 'txt_clear' and method 'clearFilterClick'");
        target.txt_clear = Utils.castView(view, R.id.txt_clear, "field 'txt_clear'", TextView.class);
        view7f0802a9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFilterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target into a local before clearing the field, so the fragment's view fields can
        // still be nulled below.
        CompletedFuelRequestFragment target = this.target;
        // A second unbind call finds target already null and throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every view field drops the fragment's references to the destroyed view
        // hierarchy; the fragment must not use these fields after unbind.
        target.from = null;
        target.to = null;
        target.btn_search = null;
        target.expandable_list = null;
        target.swiperefresh = null;
        target.edt_search = null;
        target.rl_search = null;
        target.img_close_search = null;
        target.ll_main = null;
        target.total_required_fuel = null;
        target.total_required_cash = null;
        target.total_filled_fuel = null;
        target.total_given_cash = null;
        target.ll_total_given_cash = null;
        target.ll_total_f_fuel = null;
        target.img_filter = null;
        target.lin_text_filter = null;
        target.txt_owner_reg_no = null;
        target.txt_clear = null;

        // Listeners are removed from the retained views so those views no longer hold the fragment
        // through the anonymous listener objects.
        view7f080101.setOnClickListener(null);
        view7f080101 = null;
        view7f08028d.setOnClickListener(null);
        view7f08028d = null;
        view7f08006d.setOnClickListener(null);
        view7f08006d = null;
        view7f08014e.setOnClickListener(null);
        view7f08014e = null;
        view7f080155.setOnClickListener(null);
        view7f080155 = null;
        view7f0802a9.setOnClickListener(null);
        view7f0802a9 = null;
    }
}
