/*
 * Connects each row holder of the invoice history list to the TextViews in its row layout, and
 * releases them again. ButterKnife.bind in the holder's constructor reaches the constructor here,
 * which assigns all ten label fields by id. unbind nulls the same ten fields so the holder no
 * longer keeps the row views.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvoiceHistoryFragment$InvoiceHistoryAdapter$HistoryViewHolder_ViewBinding implements Unbinder {
  private InvoiceHistoryFragment.InvoiceHistoryAdapter.HistoryViewHolder target;

  public InvoiceHistoryFragment$InvoiceHistoryAdapter$HistoryViewHolder_ViewBinding(
      InvoiceHistoryFragment.InvoiceHistoryAdapter.HistoryViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks that id or the view found is not a TextView; the
    // quoted text names the field in that error.
    target.txt_transporter_pump = Utils.findRequiredViewAsType(source, R.id.txt_transporter_pump, "field 'txt_transporter_pump'", TextView.class);
    target.txt_pump_name = Utils.findRequiredViewAsType(source, R.id.txt_pump_name, "field 'txt_pump_name'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.txt_deduction = Utils.findRequiredViewAsType(source, R.id.txt_deduction, "field 'txt_deduction'", TextView.class);
    target.txt_balance_payable = Utils.findRequiredViewAsType(source, R.id.txt_balance_payable, "field 'txt_balance_payable'", TextView.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_outstanding = Utils.findRequiredViewAsType(source, R.id.txt_outstanding, "field 'txt_outstanding'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
  }

  @Override
  public void unbind() {
    InvoiceHistoryFragment.InvoiceHistoryAdapter.HistoryViewHolder target = this.target;
    // Clearing the stored holder first makes unbind work once: a second call finds null and throws
    // instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_transporter_pump = null;
    target.txt_pump_name = null;
    target.invoice_no = null;
    target.invoice_date = null;
    target.invoice_amount = null;
    target.txt_deduction = null;
    target.txt_balance_payable = null;
    target.txt_amount_paid = null;
    target.txt_outstanding = null;
    target.txt_status = null;
  }
}
