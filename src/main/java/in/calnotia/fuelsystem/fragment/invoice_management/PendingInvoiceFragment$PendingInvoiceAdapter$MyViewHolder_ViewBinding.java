/*
 * Connects each field of a pending-invoice row holder to its view in an inflated row layout, and
 * later disconnects them. The constructor looks up each id under the given source view and stores
 * the typed view on the target holder. unbind nulls those same fields and drops the target, so the
 * pair is meant to be used once: bind on construction, unbind once afterwards.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PendingInvoiceFragment$PendingInvoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. It is kept so unbind can reach its fields, and is set to null on the
   * first unbind.
   */
  private PendingInvoiceFragment.PendingInvoiceAdapter.MyViewHolder target;

  /**
   * Runs every lookup eagerly, so by the time the constructor returns every listed field on the
   * holder is non-null.
   */
  public PendingInvoiceFragment$PendingInvoiceAdapter$MyViewHolder_ViewBinding(
      PendingInvoiceFragment.PendingInvoiceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // requested class. The quoted field name goes into that error message.
    target.pump = Utils.findRequiredViewAsType(source, R.id.pump, "field 'pump'", TextView.class);
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.served_by = Utils.findRequiredViewAsType(source, R.id.served_by, "field 'served_by'", TextView.class);
    target.btn_payment = Utils.findRequiredViewAsType(source, R.id.btn_payment, "field 'btn_payment'", Button.class);
    target.btn_pay_invoice = Utils.findRequiredViewAsType(source, R.id.btn_pay_invoice, "field 'btn_pay_invoice'", Button.class);
    target.btn_detail = Utils.findRequiredViewAsType(source, R.id.btn_detail, "field 'btn_detail'", Button.class);
    target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
    target.card_call = Utils.findRequiredViewAsType(source, R.id.card_call, "field 'card_call'", CardView.class);
    target.chkbox_select = Utils.findRequiredViewAsType(source, R.id.chkbox_select, "field 'chkbox_select'", CheckBox.class);
    target.txt_deduction = Utils.findRequiredViewAsType(source, R.id.txt_deduction, "field 'txt_deduction'", TextView.class);
    target.txt_remaining = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'txt_remaining'", TextView.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_balance_payable = Utils.findRequiredViewAsType(source, R.id.txt_balance_payable, "field 'txt_balance_payable'", TextView.class);
  }

  @Override
  public void unbind() {
    PendingInvoiceFragment.PendingInvoiceAdapter.MyViewHolder target = this.target;
    // A second unbind fails here instead of silently doing nothing, because the first call already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pump = null;
    target.invoice_no = null;
    target.amount = null;
    target.invoice_date = null;
    target.served_by = null;
    target.btn_payment = null;
    target.btn_pay_invoice = null;
    target.btn_detail = null;
    target.btn_delete = null;
    target.card_call = null;
    target.chkbox_select = null;
    target.txt_deduction = null;
    target.txt_remaining = null;
    target.txt_amount_paid = null;
    target.txt_balance_payable = null;
  }
}
