/*
 * Binds the nine view fields of a paid-invoice row holder from its inflated row view, and clears
 * them again on unbind. ButterKnife.bind in PaidViewHolder's constructor creates this binding, so
 * the holder's fields are set before onBindViewHolder reads them.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PaidInvoiceFragment$Paid_InvoiceAdapter$PaidViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the holder; it is null once unbind has run.
   */
  private PaidInvoiceFragment.Paid_InvoiceAdapter.PaidViewHolder target;

  public PaidInvoiceFragment$Paid_InvoiceAdapter$PaidViewHolder_ViewBinding(
      PaidInvoiceFragment.Paid_InvoiceAdapter.PaidViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the layout lacks the id or the view is not of the given class; the
    // quoted field name appears in that error.
    target.txt_tot_amount = Utils.findRequiredViewAsType(source, R.id.txt_tot_amount, "field 'txt_tot_amount'", TextView.class);
    target.txt_payment_date = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'txt_payment_date'", TextView.class);
    target.txt_payment_detail = Utils.findRequiredViewAsType(source, R.id.txt_payment_detail, "field 'txt_payment_detail'", TextView.class);
    target.txt_invoice_nos = Utils.findRequiredViewAsType(source, R.id.txt_invoice_nos, "field 'txt_invoice_nos'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.btn_confirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btn_confirm'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.lin_status = Utils.findRequiredViewAsType(source, R.id.lin_status, "field 'lin_status'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    PaidInvoiceFragment.Paid_InvoiceAdapter.PaidViewHolder target = this.target;
    // A second unbind fails here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.txt_tot_amount = null;
    target.txt_payment_date = null;
    target.txt_payment_detail = null;
    target.txt_invoice_nos = null;
    target.txt_status = null;
    target.btn_detail = null;
    target.btn_confirm = null;
    target.btn_delete = null;
    target.lin_status = null;
  }
}
