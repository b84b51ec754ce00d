/*
 * Connects a DashboardFragment to the views of an already inflated layout. The constructor looks
 * up each view by its resource id, stores most of them in the fragment's fields, and gives
 * fourteen of them click listeners that call a matching fragment method. Each clickable view is
 * also kept in a private field of this class so that unbind can remove its listener later. unbind
 * reverses that work once, nulling the fragment's 36 view fields and the 14 kept views, and
 * refuses a second call.
 */
package in.calnotia.fuelsystem.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

/**
 * Implements ButterKnife's Unbinder, so the owner keeps this object from binding time and calls
 * unbind when the fragment's views go away.
 */
public class DashboardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; unbind treats null here as meaning the bindings
   * were already cleared.
   */
  private DashboardFragment target;

  /**
   * Each View field below holds a clickable view only so unbind can detach its listener. None is
   * read anywhere else.
   */
  private View llNewRequestView;

  private View cvReceivedPaymentView;

  private View cvRejectedRequestView;

  private View cvPendingInvoiceView;

  private View cvTotalPumpsView;

  private View cvTotalTransportView;

  private View cvTotalRequestView;

  private View cvPaidInvoiceView;

  private View cvTotalBranchView;

  private View cvTotalVehicleView;

  private View cvCompletedRequestView;

  private View cvPendingRequestCashView;

  /**
   * Unlike most other kept views, this one and the next have no matching fragment field. They are
   * kept here only for their click listeners.
   */
  private View llCallTimeView;

  private View cvPendingRequestView;

  /**
   * Every lookup here is "required": if source has no view with the id, the ButterKnife Utils call
   * throws, and its message uses the quoted description (for example "field 'count_pen_fuel'"). So
   * the layout must contain all these ids, or binding fails at once and leaves nothing half
   * usable.
   */
  public DashboardFragment_ViewBinding(DashboardFragment target, View source) {
    this.target = target;

    // Reused scratch variable: each clickable view is found into it, then cast, kept and given a
    // listener before the next lookup overwrites it.
    View view;
    // The findRequiredViewAsType calls in this run find the view and cast it in one step. These 23
    // views only get a fragment field and no listener.
    target.count_pen_fuel = Utils.findRequiredViewAsType(source, R.id.count_pen_fuel, "field 'count_pen_fuel'", TextView.class);
    target.count_pen_cash = Utils.findRequiredViewAsType(source, R.id.count_pen_cash, "field 'count_pen_cash'", TextView.class);
    target.count_com_fuel = Utils.findRequiredViewAsType(source, R.id.count_com_fuel, "field 'count_com_fuel'", TextView.class);
    target.count_pen_invoice = Utils.findRequiredViewAsType(source, R.id.count_pen_invoice, "field 'count_pen_invoice'", TextView.class);
    target.count_total_pumps = Utils.findRequiredViewAsType(source, R.id.count_total_pumps, "field 'count_total_pumps'", TextView.class);
    target.count_total_trans = Utils.findRequiredViewAsType(source, R.id.count_total_trans, "field 'count_total_trans'", TextView.class);
    target.count_total_vehical = Utils.findRequiredViewAsType(source, R.id.count_total_vehical, "field 'count_total_vehical'", TextView.class);
    target.count_total_request = Utils.findRequiredViewAsType(source, R.id.count_total_request, "field 'count_total_request'", TextView.class);
    target.count_paid_invoice = Utils.findRequiredViewAsType(source, R.id.count_paid_invoice, "field 'count_paid_invoice'", TextView.class);
    target.count_total_branch = Utils.findRequiredViewAsType(source, R.id.count_total_branch, "field 'count_total_branch'", TextView.class);
    target.count_rej_req = Utils.findRequiredViewAsType(source, R.id.count_rej_req, "field 'count_rej_req'", TextView.class);
    target.count_received_pay = Utils.findRequiredViewAsType(source, R.id.count_received_pay, "field 'count_received_pay'", TextView.class);
    target.name_pen_fuel = Utils.findRequiredViewAsType(source, R.id.name_pen_fuel, "field 'name_pen_fuel'", TextView.class);
    target.name_pen_cash = Utils.findRequiredViewAsType(source, R.id.name_pen_cash, "field 'name_pen_cash'", TextView.class);
    target.name_pen_invoice = Utils.findRequiredViewAsType(source, R.id.name_pen_invoice, "field 'name_pen_invoice'", TextView.class);
    target.name_total_trans = Utils.findRequiredViewAsType(source, R.id.name_total_trans, "field 'name_total_trans'", TextView.class);
    target.name_total_request = Utils.findRequiredViewAsType(source, R.id.name_total_request, "field 'name_total_request'", TextView.class);
    target.name_received_pay = Utils.findRequiredViewAsType(source, R.id.name_received_pay, "field 'name_received_pay'", TextView.class);
    target.ll_request_amount = Utils.findRequiredViewAsType(source, R.id.ll_request_amount, "field 'll_request_amount'", LinearLayout.class);
    target.ll_branch_vehicle = Utils.findRequiredViewAsType(source, R.id.ll_branch_vehicle, "field 'll_branch_vehicle'", LinearLayout.class);
    target.ll_pen_invoice_tot_pumps = Utils.findRequiredViewAsType(source, R.id.ll_pen_invoice_tot_pumps, "field 'll_pen_invoice_tot_pumps'", LinearLayout.class);
    target.ll_transpoter_rej_request = Utils.findRequiredViewAsType(source, R.id.ll_transpoter_rej_request, "field 'll_transpoter_rej_request'", LinearLayout.class);
    target.ll_received_payment = Utils.findRequiredViewAsType(source, R.id.ll_received_payment, "field 'll_received_payment'", LinearLayout.class);
    // Clickable views take three steps: find the untyped view, cast it into the fragment field,
    // then keep the untyped reference. The description names both the field and the handler, so a
    // missing id names both uses.
    view = Utils.findRequiredView(source, R.id.ll_new_request, "field 'll_new_request' and method 'onNewRequestClick'");
    // castView throws if the view with this id is not a LinearLayout, naming the field in the
    // message.
    target.ll_new_request = Utils.castView(view, R.id.ll_new_request, "field 'll_new_request'", LinearLayout.class);
    // Kept so unbind can later clear this listener without going through the fragment's field.
    llNewRequestView = view;
    // The debouncing listener drops a click that comes while an earlier click is still being
    // handled. So a fast double tap on a card runs its handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures the constructor's target parameter, not the field.
        // Clearing this.target in unbind does not stop it, so unbind must also remove the
        // listener.
        target.onNewRequestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_received_payment, "field 'cv_received_payment' and method 'onReceviedPaymentClick'");
    target.cv_received_payment = Utils.castView(view, R.id.cv_received_payment, "field 'cv_received_payment'", CardView.class);
    cvReceivedPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReceviedPaymentClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_rejected_request, "field 'cv_rejected_request' and method 'onRejectedRequestClick'");
    target.cv_rejected_request = Utils.castView(view, R.id.cv_rejected_request, "field 'cv_rejected_request'", CardView.class);
    cvRejectedRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRejectedRequestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_pending_invoice, "field 'cv_pending_invoice' and method 'onPendingInvoiceClick'");
    target.cv_pending_invoice = Utils.castView(view, R.id.cv_pending_invoice, "field 'cv_pending_invoice'", CardView.class);
    cvPendingInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingInvoiceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_total_pumps, "field 'cv_total_pumps' and method 'onTotalPumpClick'");
    target.cv_total_pumps = Utils.castView(view, R.id.cv_total_pumps, "field 'cv_total_pumps'", CardView.class);
    cvTotalPumpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalPumpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_total_tranport, "field 'cv_total_tranport' and method 'ontTotalTransportClick'");
    target.cv_total_tranport = Utils.castView(view, R.id.cv_total_tranport, "field 'cv_total_tranport'", CardView.class);
    cvTotalTransportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontTotalTransportClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_total_request, "field 'cv_total_request' and method 'onTotalRequestClick'");
    target.cv_total_request = Utils.castView(view, R.id.cv_total_request, "field 'cv_total_request'", CardView.class);
    cvTotalRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalRequestClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_paid_invoice, "field 'cv_paid_invoice' and method 'onPaidInviceClick'");
    target.cv_paid_invoice = Utils.castView(view, R.id.cv_paid_invoice, "field 'cv_paid_invoice'", CardView.class);
    cvPaidInvoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaidInviceClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_total_branch, "field 'cv_total_branch' and method 'ontotalBranchClick'");
    target.cv_total_branch = Utils.castView(view, R.id.cv_total_branch, "field 'cv_total_branch'", CardView.class);
    cvTotalBranchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ontotalBranchClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_total_vehicle, "field 'cv_total_vehicle' and method 'onTotalVicleClick'");
    target.cv_total_vehicle = Utils.castView(view, R.id.cv_total_vehicle, "field 'cv_total_vehicle'", CardView.class);
    cvTotalVehicleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTotalVicleClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cv_completed_request, "field 'cv_completed_request' and method 'onCompletedRequestClick'");
    target.cv_completed_request = Utils.castView(view, R.id.cv_completed_request, "field 'cv_completed_request'", CardView.class);
    cvCompletedRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompletedRequestClick();
      }
    });
    // The field is cv_pending_request_cash but the handler is onPendingRequest. The other card,
    // cv_pending_request, calls onPendingRequestClick, so the two cards call different methods.
    view = Utils.findRequiredView(source, R.id.cv_pending_request_cash, "field 'cv_pending_request_cash' and method 'onPendingRequest'");
    target.cv_pending_request_cash = Utils.castView(view, R.id.cv_pending_request_cash, "field 'cv_pending_request_cash'", CardView.class);
    cvPendingRequestCashView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingRequest();
      }
    });
    // A plain field binding placed among the clickable ones. It has no listener, so unbind only
    // nulls the field.
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    // The description names only a method, because the fragment has no field for this view. The
    // reference is still kept in llCallTimeView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_call_time, "method 'onCallClick'");
    llCallTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallClick();
      }
    });
    // Also bound only for its handler, onPendingRequestClick, with no fragment field.
    view = Utils.findRequiredView(source, R.id.cv_pending_request, "method 'onPendingRequestClick'");
    cvPendingRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPendingRequestClick();
      }
    });
  }

  /**
   * Must run at most once, after the constructor has finished. All fourteen kept views are then
   * non-null and can be dereferenced without checks.
   */
  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared first. Later statements then work on the
    // local.
    DashboardFragment target = this.target;
    // A second unbind finds target already null and throws IllegalStateException("Bindings already
    // cleared.") before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fragment's fields are nulled, so this object no longer refers to the
    // fragment even though the listeners still hold it until they are removed below.
    this.target = null;

    // Nulls all 36 fragment fields the constructor set: 23 typed lookups, 12 clickable views and
    // the refresh layout. After this, fragment code that touches these fields gets a
    // NullPointerException until a new binding runs.
    target.count_pen_fuel = null;
    target.count_pen_cash = null;
    target.count_com_fuel = null;
    target.count_pen_invoice = null;
    target.count_total_pumps = null;
    target.count_total_trans = null;
    target.count_total_vehical = null;
    target.count_total_request = null;
    target.count_paid_invoice = null;
    target.count_total_branch = null;
    target.count_rej_req = null;
    target.count_received_pay = null;
    target.name_pen_fuel = null;
    target.name_pen_cash = null;
    target.name_pen_invoice = null;
    target.name_total_trans = null;
    target.name_total_request = null;
    target.name_received_pay = null;
    target.ll_request_amount = null;
    target.ll_branch_vehicle = null;
    target.ll_pen_invoice_tot_pumps = null;
    target.ll_transpoter_rej_request = null;
    target.ll_received_payment = null;
    target.ll_new_request = null;
    target.cv_received_payment = null;
    target.cv_rejected_request = null;
    target.cv_pending_invoice = null;
    target.cv_total_pumps = null;
    target.cv_total_tranport = null;
    target.cv_total_request = null;
    target.cv_paid_invoice = null;
    target.cv_total_branch = null;
    target.cv_total_vehicle = null;
    target.cv_completed_request = null;
    target.cv_pending_request_cash = null;
    target.swiperefresh = null;

    // Each kept view has its listener removed, then its reference dropped. Removing the listener
    // breaks the view's link back to the fragment that the anonymous listener holds.
    llNewRequestView.setOnClickListener(null);
    llNewRequestView = null;
    cvReceivedPaymentView.setOnClickListener(null);
    cvReceivedPaymentView = null;
    cvRejectedRequestView.setOnClickListener(null);
    cvRejectedRequestView = null;
    cvPendingInvoiceView.setOnClickListener(null);
    cvPendingInvoiceView = null;
    cvTotalPumpsView.setOnClickListener(null);
    cvTotalPumpsView = null;
    cvTotalTransportView.setOnClickListener(null);
    cvTotalTransportView = null;
    cvTotalRequestView.setOnClickListener(null);
    cvTotalRequestView = null;
    cvPaidInvoiceView.setOnClickListener(null);
    cvPaidInvoiceView = null;
    cvTotalBranchView.setOnClickListener(null);
    cvTotalBranchView = null;
    cvTotalVehicleView.setOnClickListener(null);
    cvTotalVehicleView = null;
    cvCompletedRequestView.setOnClickListener(null);
    cvCompletedRequestView = null;
    cvPendingRequestCashView.setOnClickListener(null);
    cvPendingRequestCashView = null;
    // The two views bound only for clicks are cleared the same way. They have no fragment field to
    // null above.
    llCallTimeView.setOnClickListener(null);
    llCallTimeView = null;
    cvPendingRequestView.setOnClickListener(null);
    cvPendingRequestView = null;
  }
}
