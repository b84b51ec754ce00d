/*
 * Wires PendingInvoiceFragment to its layout by looking up thirteen views by id into the
 * fragment's fields and attaching click handlers that call onSearchCloseClick and payInVoiceClick.
 * unbind reverses this by nulling the fields and removing the two listeners, and may run only
 * once.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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

public class PendingInvoiceFragment_ViewBinding implements Unbinder {
    private PendingInvoiceFragment target;

    /**
     * Both clickable views are kept only so unbind can detach their listeners.
     */
    private View viewImgCloseSearch;
    private View viewBtnPayInvoice;

    @UiThread
    public PendingInvoiceFragment_ViewBinding(final PendingInvoiceFragment target, View source) {
        this.target = target;

        View view;
        target.recycler_pending_invoice = Utils.findRequiredViewAsType(source, R.id.recycler_pending_invoice, "field 'recycler_pending_invoice'", RecyclerView.class);
        target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
        target.ll_main2 = Utils.findRequiredViewAsType(source, R.id.ll_main2, "field 'll_main2'", LinearLayout.class);
        target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
        target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
        // findRequiredView followed by castView lets one lookup serve both the field and the click
        // handler; the description names both for the exception thrown when the view is absent or
        // of the wrong type.
        view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
        target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
        viewImgCloseSearch = view;
        // ButterKnife's debouncing listener ignores clicks arriving before it re-enables itself on
        // the main thread after the previous one, so a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchCloseClick();
            }
        });
        target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
        target.actual_amount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'actual_amount'", TextView.class);
        target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
        target.outstanding = Utils.findRequiredViewAsType(source, R.id.outstanding, "field 'outstanding'", TextView.class);
        // Same lookup-and-cast pattern; the pay button's click runs payInVoiceClick.
        view = Utils.findRequiredView(source, R.id.btn_pay_invoice, "field 'btn_pay_invoice' and method 'payInVoiceClick'");
        target.btn_pay_invoice = Utils.castView(view, R.id.btn_pay_invoice, "field 'btn_pay_invoice'", Button.class);
        viewBtnPayInvoice = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.payInVoiceClick();
            }
        });
        target.pending_amt = Utils.findRequiredViewAsType(source, R.id.pending_amt, "field 'pending_amt'", TextView.class);
        target.total_invoice_amt = Utils.findRequiredViewAsType(source, R.id.total_invoice_amt, "field 'total_invoice_amt'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PendingInvoiceFragment target = this.target;
        // A second unbind throws because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler_pending_invoice = null;
        target.ll_main = null;
        target.ll_main2 = null;
        target.swiperefresh = null;
        target.edt_search = null;
        target.img_close_search = null;
        target.rl_search = null;
        target.actual_amount = null;
        target.invoice_amount = null;
        target.outstanding = null;
        target.btn_pay_invoice = null;
        target.pending_amt = null;
        target.total_invoice_amt = null;

        // Removing the listeners releases the anonymous handlers, which capture the fragment as
        // target.
        viewImgCloseSearch.setOnClickListener(null);
        viewImgCloseSearch = null;
        viewBtnPayInvoice.setOnClickListener(null);
        viewBtnPayInvoice = null;
    }
}
