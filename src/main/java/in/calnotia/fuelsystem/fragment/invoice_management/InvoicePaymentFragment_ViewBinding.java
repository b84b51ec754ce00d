/*
 * Connects the fragment's view fields to views in its inflated layout and routes clicks on the
 * date field, the pay button and the back image to the fragment's handlers. The constructor looks
 * up each view by id and fails at once if one is missing or has the wrong type. unbind reverses
 * all of this: it clears the fragment's fields, detaches the three listeners and allows only one
 * call.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvoicePaymentFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind treats null as the sign that bindings were
   * already cleared.
   */
  private InvoicePaymentFragment target;

  /**
   * These three fields keep the clickable views so that unbind can remove their listeners; the
   * back image has no field on the fragment, so this reference is the only way to reach it.
   */
  private View view2131231187;

  private View view2131230825;

  private View view2131231051;

  @UiThread
  public InvoicePaymentFragment_ViewBinding(final InvoicePaymentFragment target, View source) {
    this.target = target;

    View view;
    target.invoice_date = Utils.findRequiredViewAsType(source, R.id.invoice_date, "field 'invoice_date'", TextView.class);
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", TextView.class);
    // payment_date is both a field and a click target, so it is looked up once as a plain View,
    // cast for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.payment_date, "field 'payment_date' and method 'onPaymentDateClick'");
    target.payment_date = Utils.castView(view, R.id.payment_date, "field 'payment_date'", EditText.class);
    view2131231187 = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after one another, so a
    // double tap does not open two pickers or send two payments.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPaymentDateClick();
      }
    });
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", EditText.class);
    target.payment_details = Utils.findRequiredViewAsType(source, R.id.payment_details, "field 'payment_details'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_pay_invoice, "field 'btn_pay_invoice' and method 'onPayInvoiceClick'");
    target.btn_pay_invoice = Utils.castView(view, R.id.btn_pay_invoice, "field 'btn_pay_invoice'", Button.class);
    view2131230825 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayInvoiceClick();
      }
    });
    // img_back is bound only for its click handler and is not stored on the fragment.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    view2131231051 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoicePaymentFragment target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_date = null;
    target.invoice_amount = null;
    target.payment_date = null;
    target.amount = null;
    target.payment_details = null;
    target.btn_pay_invoice = null;

    // The anonymous listeners capture target, so detaching them releases the views' references
    // back to the fragment.
    view2131231187.setOnClickListener(null);
    view2131231187 = null;
    view2131230825.setOnClickListener(null);
    view2131230825 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
