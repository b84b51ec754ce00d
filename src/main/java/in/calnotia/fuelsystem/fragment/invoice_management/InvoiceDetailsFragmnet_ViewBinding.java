/*
 * Binds the fragment's list view and wires the back image so that a click calls onBackClick, then
 * undoes both on unbind. A missing recycler or back view makes the constructor throw. unbind may
 * run once, and it detaches the click listener so the view no longer reaches the fragment.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvoiceDetailsFragmnet_ViewBinding implements Unbinder {
  private InvoiceDetailsFragmnet target;

  private View imgBackView;

  public InvoiceDetailsFragmnet_ViewBinding(final InvoiceDetailsFragmnet target, View source) {
    this.target = target;

    View view;
    target.recycler_invoice_details = Utils.findRequiredViewAsType(source, R.id.recycler_invoice_details, "field 'recycler_invoice_details'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onBackClick'");
    imgBackView = view;
    // The debouncing listener drops a click that arrives right after another, so rapid taps
    // dismiss only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceDetailsFragmnet target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_invoice_details = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
