/*
 * Connects the views of a PayInVoiceFragment layout to the fragment's fields and sends three
 * clicks to its handler methods, then undoes all of it on unbind. The constructor looks up each
 * view by id in the given root view; a missing view or one of the wrong type throws, so the layout
 * must hold every id. It keeps the three clickable views so that unbind can detach their
 * listeners. unbind may run only once, because it sets target to null first.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class PayInVoiceFragment_ViewBinding implements Unbinder {
  private PayInVoiceFragment target;

  /**
   * Kept only so unbind can remove the date field's click listener. The next two fields do the
   * same for the back image and the pay button.
   */
  private View view7f0800dd;

  private View view7f08014b;

  private View view7f080068;

  public PayInVoiceFragment_ViewBinding(final PayInVoiceFragment target, View source) {
    this.target = target;

    View view;
    // One lookup serves two uses: the date field is assigned to the target and also made
    // clickable. The description string names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.edt_invoice_date, "field 'edt_invoice_date' and method 'onInVoiceDateClick'");
    target.edt_invoice_date = Utils.castView(view, R.id.edt_invoice_date, "field 'edt_invoice_date'", EditText.class);
    view7f0800dd = view;
    // The debouncing listener filters rapid repeated taps, so onInVoiceDateClick is not called
    // twice by a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onInVoiceDateClick();
      }
    });
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    target.txt_amount_paid = Utils.findRequiredViewAsType(source, R.id.txt_amount_paid, "field 'txt_amount_paid'", TextView.class);
    target.edt_payment_detail = Utils.findRequiredViewAsType(source, R.id.edt_payment_detail, "field 'edt_payment_detail'", EditText.class);
    target.recycler_invoice = Utils.findRequiredViewAsType(source, R.id.recycler_invoice, "field 'recycler_invoice'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackPress'");
    view7f08014b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPress();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_payInvoice, "method 'payInVoiceClick'");
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.payInVoiceClick();
      }
    });
  }

  @Override
  public void unbind() {
    PayInVoiceFragment target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_invoice_date = null;
    target.invoice_amount = null;
    target.txt_amount_paid = null;
    target.edt_payment_detail = null;
    target.recycler_invoice = null;

    // Listeners are detached before the references are dropped, so these views no longer hold
    // callbacks into the released fragment.
    view7f0800dd.setOnClickListener(null);
    view7f0800dd = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
  }
}
