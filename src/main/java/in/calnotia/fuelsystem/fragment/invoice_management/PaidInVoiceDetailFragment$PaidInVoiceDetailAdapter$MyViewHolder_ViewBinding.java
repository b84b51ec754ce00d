/*
 * Binds the four TextViews of one paid-invoice detail row into MyViewHolder. There are no click
 * listeners, so unbind only nulls the fields, and it throws if called again.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

/**
 * The $-separated name matches the nested class's binary name. This is how ButterKnife.bind(this,
 * itemView) in MyViewHolder finds this binder by reflection.
 */
public class PaidInVoiceDetailFragment$PaidInVoiceDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PaidInVoiceDetailFragment.PaidInVoiceDetailAdapter.MyViewHolder target;

  public PaidInVoiceDetailFragment$PaidInVoiceDetailAdapter$MyViewHolder_ViewBinding(
      PaidInVoiceDetailFragment.PaidInVoiceDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.amount_paid = Utils.findRequiredViewAsType(source, R.id.amount_paid, "field 'amount_paid'", TextView.class);
  }

  @Override
  public void unbind() {
    PaidInVoiceDetailFragment.PaidInVoiceDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws before it touches the holder.
    this.target = null;

    target.invoice_no = null;
    target.invoice_date = null;
    target.invoice_amount = null;
    target.amount_paid = null;
  }
}
