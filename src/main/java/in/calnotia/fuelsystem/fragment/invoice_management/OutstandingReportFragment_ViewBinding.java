/*
 * Binds OutstandingReportFragment's report RecyclerView, its swipe-to-refresh container, five
 * amount TextViews, the search box and the txt_date_from_to label, and routes three taps to the
 * fragment. The constructor fills twelve fragment fields. It then attaches debounced click
 * listeners to txt_clear_filter, fabFilter and ivClearSearch. unbind undoes both steps and throws
 * if called a second time.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class OutstandingReportFragment_ViewBinding implements Unbinder {
    private OutstandingReportFragment target;

    /**
     * Each of these three fields keeps a clickable view so unbind can remove its listener. Only
     * txt_clear_filter is also a fragment field.
     */
    private View viewTxtClearFilter;
    private View viewFabFilter;
    private View viewIvClearSearch;

    @UiThread
    public OutstandingReportFragment_ViewBinding(final OutstandingReportFragment target, View source) {
        this.target = target;

        View view;
        // Every required lookup throws if the layout lacks the id or holds another view type. The
        // layout must therefore contain all twelve field views and both method-only views.
        target.rvOutstandingReport = Utils.findRequiredViewAsType(source, R.id.rvOutstandingReport, "field 'rvOutstandingReport'", RecyclerView.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.linearAmounts = Utils.findRequiredViewAsType(source, R.id.linearAmounts, "field 'linearAmounts'", LinearLayout.class);
        target.txtActualAmount = Utils.findRequiredViewAsType(source, R.id.txtActualAmount, "field 'txtActualAmount'", TextView.class);
        target.txtInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.txtInvoiceAmount, "field 'txtInvoiceAmount'", TextView.class);
        target.txtAmountPaid = Utils.findRequiredViewAsType(source, R.id.txtAmountPaid, "field 'txtAmountPaid'", TextView.class);
        target.txtActualOutstanding = Utils.findRequiredViewAsType(source, R.id.txtActualOutstanding, "field 'txtActualOutstanding'", TextView.class);
        target.txtInvoiceOutstanding = Utils.findRequiredViewAsType(source, R.id.txtInvoiceOutstanding, "field 'txtInvoiceOutstanding'", TextView.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.txt_date_from_to = Utils.findRequiredViewAsType(source, R.id.txt_date_from_to, "field 'txt_date_from_to'", TextView.class);
        // txt_clear_filter is fetched once and used both as the fragment's TextView field and as
        // the click target for clearFilter.
        view = Utils.findRequiredView(source, R.id.txt_clear_filter, "field 'txt_clear_filter' and method 'clearFilter'");
        target.txt_clear_filter = Utils.castView(view, R.id.txt_clear_filter, "field 'txt_clear_filter'", TextView.class);
        viewTxtClearFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFilter();
            }
        });
        // fabFilter and ivClearSearch have no fragment field, so their only reference is held here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.fabFilter, "method 'onFabFilterClick'");
        viewFabFilter = view;
        // The debounced listener lets one tap through and ignores more until a runnable it posts
        // to the main thread re-enables clicks.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabFilterClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.ivClearSearch, "method 'onClearSearchClick'");
        viewIvClearSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClearSearchClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local and nulling the field first makes the null check fail on any
        // later call.
        OutstandingReportFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvOutstandingReport = null;
        target.swiperefresh = null;
        target.linearAmounts = null;
        target.txtActualAmount = null;
        target.txtInvoiceAmount = null;
        target.txtAmountPaid = null;
        target.txtActualOutstanding = null;
        target.txtInvoiceOutstanding = null;
        target.rl_search = null;
        target.edt_search = null;
        target.txt_date_from_to = null;
        target.txt_clear_filter = null;

        // Each anonymous listener captures target. Clearing them cuts the path from these views to
        // the fragment.
        viewTxtClearFilter.setOnClickListener(null);
        viewTxtClearFilter = null;
        viewFabFilter.setOnClickListener(null);
        viewFabFilter = null;
        viewIvClearSearch.setOnClickListener(null);
        viewIvClearSearch = null;
    }
}
