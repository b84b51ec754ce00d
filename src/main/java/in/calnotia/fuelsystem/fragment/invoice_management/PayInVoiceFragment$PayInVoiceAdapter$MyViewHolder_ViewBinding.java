/*
 * Looks up the four views of one pay-invoice row by id and stores them in the holder's fields;
 * unbind nulls those fields again and may run only once.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PayInVoiceFragment$PayInVoiceAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private PayInVoiceFragment.PayInVoiceAdapter.MyViewHolder target;

  public PayInVoiceFragment$PayInVoiceAdapter$MyViewHolder_ViewBinding(
      PayInVoiceFragment.PayInVoiceAdapter.MyViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is not found under source or the view is not of the requested
    // class; the quoted string names the field in that message.
    target.invoice_no = Utils.findRequiredViewAsType(source, R.id.invoice_no, "field 'invoice_no'", TextView.class);
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.txt_remaining = Utils.findRequiredViewAsType(source, R.id.txt_remaining, "field 'txt_remaining'", TextView.class);
    target.edt_amount = Utils.findRequiredViewAsType(source, R.id.edt_amount, "field 'edt_amount'", EditText.class);
  }

  @Override
  public void unbind() {
    PayInVoiceFragment.PayInVoiceAdapter.MyViewHolder target = this.target;
    // Clearing target before the fields means a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_no = null;
    target.invoice_date = null;
    target.txt_remaining = null;
    target.edt_amount = null;
  }
}
