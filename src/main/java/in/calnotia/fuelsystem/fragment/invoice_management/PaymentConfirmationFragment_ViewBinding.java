/*
 * Connects a PaymentConfirmationFragment to the views of an inflated layout using Butterknife, and
 * later disconnects it. The constructor looks up nine views by resource id, assigns them to the
 * fragment's fields, and attaches a click handler that calls the fragment's onSearchCloseClick.
 * unbind reverses both steps, and it works only once per binding.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PaymentConfirmationFragment_ViewBinding implements Unbinder {
  private PaymentConfirmationFragment target;

  /**
   * Keeps the clear-search view so that unbind can remove the listener that was attached in the
   * constructor.
   */
  private View view7f080149;

  public PaymentConfirmationFragment_ViewBinding(final PaymentConfirmationFragment target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the id is missing from source or the view is not
    // the stated class, and the quoted field name appears in that error.
    target.expandable_list = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'expandable_list'", ExpandableListView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.actual_amount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'actual_amount'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.outstanding = Utils.findRequiredViewAsType(source, R.id.outstanding, "field 'outstanding'", TextView.class);
    target.ll_main = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'll_main'", LinearLayout.class);
    target.recycle_paymentconfirmation = Utils.findRequiredViewAsType(source, R.id.recycle_paymentconfirmation, "field 'recycle_paymentconfirmation'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgClearSearch, "method 'onSearchCloseClick'");
    view7f080149 = view;
    // The debouncing listener drops repeat taps that arrive in quick succession, so one burst of
    // taps runs onSearchCloseClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSearchCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaymentConfirmationFragment target = this.target;
    // The first call sets target to null, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.expandable_list = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.rl_search = null;
    target.actual_amount = null;
    target.invoice_amount = null;
    target.outstanding = null;
    target.ll_main = null;
    target.recycle_paymentconfirmation = null;

    // Detaching the listener stops the anonymous class from keeping a reference to the fragment
    // after it has been unbound.
    view7f080149.setOnClickListener(null);
    view7f080149 = null;
  }
}
