/*
 * Binds PaidInvoiceFragment's views and routes three taps to the fragment. The views include an
 * ExpandableListView and a RecyclerView, swipe-to-refresh, amount_paid, outstanding and
 * invoice_amount TextViews, a search bar and a filter label row. The constructor stores fourteen
 * fragment fields. img_close_search is also clickable, while img_clear_filter and floatAdd_filter
 * only get listeners. unbind runs once, after which the fragment's view fields are null.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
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

public class PaidInvoiceFragment_ViewBinding implements Unbinder {
    private PaidInvoiceFragment target;

    /**
     * These views are kept only so unbind can clear their listeners. Two of them have no field on
     * the fragment.
     */
    private View viewImgCloseSearch;
    private View viewImgClearFilter;
    private View viewFloatAddFilter;

    @UiThread
    public PaidInvoiceFragment_ViewBinding(final PaidInvoiceFragment target, View source) {
        this.target = target;

        View view;
        // Both list widgets are required, so a layout missing either id makes the constructor
        // throw.
        target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
        target.recycler_paid_invoice = Utils.findRequiredViewAsType(source, R.id.recycler_paid_invoice, "field 'recycler_paid_invoice'", RecyclerView.class);
        target.amount_paid = Utils.findRequiredViewAsType(source, R.id.amount_paid, "field 'amount_paid'", TextView.class);
        target.outstanding = Utils.findRequiredViewAsType(source, R.id.outstanding, "field 'outstanding'", TextView.class);
        target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.txt_date_from_to = Utils.findRequiredViewAsType(source, R.id.txt_date_from_to, "field 'txt_date_from_to'", TextView.class);
        target.txt_amt_paid = Utils.findRequiredViewAsType(source, R.id.txt_amt_paid, "field 'txt_amt_paid'", TextView.class);
        // lin_amt_pain is bound exactly as spelled, so the id and field name must match the layout
        // and the fragment.
        target.lin_amt_pain = Utils.findRequiredViewAsType(source, R.id.lin_amt_pain, "field 'lin_amt_pain'", LinearLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        // img_close_search is found once. castView then checks that it is an ImageView before it
        // becomes both the field and the onSearchCloseClick target.
        view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
        target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
        viewImgCloseSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.lin_text_filter = Utils.findRequiredViewAsType(source, R.id.lin_text_filter, "field 'lin_text_filter'", LinearLayout.class);
        target.txt_filter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txt_filter'", TextView.class);
        // img_clear_filter calls clearFilterClick. The view itself is not stored on the fragment,
        // unlike lin_text_filter and txt_filter just above.
        view = Utils.findRequiredView(source, R.id.img_clear_filter, "method 'clearFilterClick'");
        viewImgClearFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFilterClick();
            }
        });
        // floatAdd_filter routes to onFabFilterClick through the same debounce, which drops taps
        // until its posted main-thread re-enable runs.
        view = Utils.findRequiredView(source, R.id.floatAdd_filter, "method 'onFabFilterClick'");
        viewFloatAddFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabFilterClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy and early null make a repeated unbind throw rather than proceed on a null
        // target.
        PaidInvoiceFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.expandable_list = null;
        target.recycler_paid_invoice = null;
        target.amount_paid = null;
        target.outstanding = null;
        target.invoice_amount = null;
        target.swiperefresh = null;
        target.txt_date_from_to = null;
        target.txt_amt_paid = null;
        target.lin_amt_pain = null;
        target.edt_search = null;
        target.img_close_search = null;
        target.rl_search = null;
        target.lin_text_filter = null;
        target.txt_filter = null;

        // Listeners are detached after the fields are nulled. Each listener captures target, so
        // this step is what frees the fragment from these views.
        viewImgCloseSearch.setOnClickListener(null);
        viewImgCloseSearch = null;
        viewImgClearFilter.setOnClickListener(null);
        viewImgClearFilter = null;
        viewFloatAddFilter.setOnClickListener(null);
        viewFloatAddFilter = null;
    }
}
