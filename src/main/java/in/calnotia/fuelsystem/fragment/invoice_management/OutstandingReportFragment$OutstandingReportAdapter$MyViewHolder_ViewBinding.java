/*
 * Binds the nine TextViews of an outstanding-report row holder to their views by ID when
 * constructed, and nulls them all again on unbind. One instance serves exactly one holder.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class OutstandingReportFragment$OutstandingReportAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and held until unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private OutstandingReportFragment.OutstandingReportAdapter.MyViewHolder target;

  public OutstandingReportFragment$OutstandingReportAdapter$MyViewHolder_ViewBinding(
      OutstandingReportFragment.OutstandingReportAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name if the ID is absent from source or
    // the view is not a TextView, so a row layout lacking any of these IDs fails when the holder
    // is created.
    target.branch = Utils.findRequiredViewAsType(source, R.id.branch, "field 'branch'", TextView.class);
    target.pump = Utils.findRequiredViewAsType(source, R.id.pump, "field 'pump'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.actual_amount = Utils.findRequiredViewAsType(source, R.id.actual_amount, "field 'actual_amount'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.amount_paid = Utils.findRequiredViewAsType(source, R.id.amount_paid, "field 'amount_paid'", TextView.class);
    target.actual_outstanding = Utils.findRequiredViewAsType(source, R.id.actual_outstanding, "field 'actual_outstanding'", TextView.class);
    target.invoice_outstanding = Utils.findRequiredViewAsType(source, R.id.invoice_outstanding, "field 'invoice_outstanding'", TextView.class);
    target.txt_deduction = Utils.findRequiredViewAsType(source, R.id.txt_deduction, "field 'txt_deduction'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OutstandingReportFragment.OutstandingReportAdapter.MyViewHolder target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are nulled, so this binding is marked spent while
    // the holder object itself lives on.
    this.target = null;

    target.branch = null;
    target.pump = null;
    target.invoice_no = null;
    target.actual_amount = null;
    target.invoice_amount = null;
    target.amount_paid = null;
    target.actual_outstanding = null;
    target.invoice_outstanding = null;
    target.txt_deduction = null;
  }
}
