/*
 * Binds PaidInvoiceownerFragment's fourteen view fields and wires three listener-only views to
 * fragment methods. The fields cover a main container, search bar, date label, amount TextViews, a
 * RecyclerView, an ExpandableListView, a filter label row and swipe-to-refresh. None of the
 * clickable views is stored on the fragment. Their only references are the three view fields here,
 * which unbind uses to detach listeners. unbind works once; a second call throws.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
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

public class PaidInvoiceownerFragment_ViewBinding implements Unbinder {
    private PaidInvoiceownerFragment target;

    private View viewImgFilterClose;
    private View viewFabFilter;
    private View viewImgClose;

    @UiThread
    public PaidInvoiceownerFragment_ViewBinding(final PaidInvoiceownerFragment target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing from source or the view is another
        // type. The layout must therefore carry all fourteen field ids and the three clickable
        // ones.
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        target.txt_date_from_to = Utils.findRequiredViewAsType(source, R.id.txt_date_from_to, "field 'txt_date_from_to'", TextView.class);
        target.amount_paid = Utils.findRequiredViewAsType(source, R.id.amount_paid, "field 'amount_paid'", TextView.class);
        target.outstanding = Utils.findRequiredViewAsType(source, R.id.outstanding, "field 'outstanding'", TextView.class);
        target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
        target.txt_amt_paid = Utils.findRequiredViewAsType(source, R.id.txt_amt_paid, "field 'txt_amt_paid'", TextView.class);
        target.lin_amt_pain = Utils.findRequiredViewAsType(source, R.id.lin_amt_pain, "field 'lin_amt_pain'", LinearLayout.class);
        // recycle_owner and expandable_list are both bound as required, so the layout must contain
        // both.
        target.recycle_owner = Utils.findRequiredViewAsType(source, R.id.recycle_owner, "field 'recycle_owner'", RecyclerView.class);
        target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
        target.txt_filter = Utils.findRequiredViewAsType(source, R.id.txt_filter, "field 'txt_filter'", TextView.class);
        target.lin_text_filter = Utils.findRequiredViewAsType(source, R.id.lin_text_filter, "field 'lin_text_filter'", LinearLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        // The id imgFilterClose calls onSearchCloseClick. When changing either one, go by this
        // binding rather than by the id's wording.
        view = Utils.findRequiredView(source, R.id.imgFilterClose, "method 'onSearchCloseClick'");
        viewImgFilterClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        // fab_filter routes to onFabFilterClick. The debounce drops further taps until a runnable
        // it posts to the main thread has run.
        view = Utils.findRequiredView(source, R.id.fab_filter, "method 'onFabFilterClick'");
        viewFabFilter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFabFilterClick();
            }
        });
        // imgClose is the view that calls clearFilter, so removing it from the layout makes this
        // constructor throw.
        view = Utils.findRequiredView(source, R.id.imgClose, "method 'clearFilter'");
        viewImgClose = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clearFilter();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Nulling target before clearing anything makes a second call throw at the null check
        // instead of failing partway.
        PaidInvoiceownerFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_main = null;
        target.rl_search = null;
        target.edt_search = null;
        target.txt_date_from_to = null;
        target.amount_paid = null;
        target.outstanding = null;
        target.invoice_amount = null;
        target.txt_amt_paid = null;
        target.lin_amt_pain = null;
        target.recycle_owner = null;
        target.expandable_list = null;
        target.txt_filter = null;
        target.lin_text_filter = null;
        target.swiperefresh = null;

        // Each of the three listeners holds target. Clearing them and nulling the view fields
        // releases the fragment from these views.
        viewImgFilterClose.setOnClickListener(null);
        viewImgFilterClose = null;
        viewFabFilter.setOnClickListener(null);
        viewFabFilter = null;
        viewImgClose.setOnClickListener(null);
        viewImgClose = null;
    }
}
