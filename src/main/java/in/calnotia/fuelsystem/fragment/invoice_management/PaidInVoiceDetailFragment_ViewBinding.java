/*
 * Binds PaidInVoiceDetailFragment's five header TextViews and its invoice RecyclerView, and sends
 * taps on img_back to onBackClick. unbind nulls those six fields and removes the back listener. It
 * throws IllegalStateException if called again.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PaidInVoiceDetailFragment_ViewBinding implements Unbinder {
  private PaidInVoiceDetailFragment target;

  /**
   * Keeps the img_back view, which has no fragment field, so unbind can detach its listener.
   */
  private View view7f08014b;

  public PaidInVoiceDetailFragment_ViewBinding(final PaidInVoiceDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if source lacks the id or the view is not the named type, and the message
    // names the field.
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.txt_payment_date = Utils.findRequiredViewAsType(source, R.id.txt_payment_date, "field 'txt_payment_date'", TextView.class);
    target.txt_details = Utils.findRequiredViewAsType(source, R.id.txt_details, "field 'txt_details'", TextView.class);
    target.txt_status = Utils.findRequiredViewAsType(source, R.id.txt_status, "field 'txt_status'", TextView.class);
    target.txt_invoice_nos = Utils.findRequiredViewAsType(source, R.id.txt_invoice_nos, "field 'txt_invoice_nos'", TextView.class);
    target.recycler_paid_invoice_detail = Utils.findRequiredViewAsType(source, R.id.recycler_paid_invoice_detail, "field 'recycler_paid_invoice_detail'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view7f08014b = view;
    // The listener captures target and is debounced. Taps that arrive before its posted re-enable
    // runs on the main thread are dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    PaidInVoiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_amount_paid = null;
    target.txt_payment_date = null;
    target.txt_details = null;
    target.txt_status = null;
    target.txt_invoice_nos = null;
    target.recycler_paid_invoice_detail = null;

    // Removing the listener releases the captured fragment from the img_back view.
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
  }
}
