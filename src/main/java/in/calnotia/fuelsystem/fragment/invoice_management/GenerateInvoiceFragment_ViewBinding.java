/*
 * Connects GenerateInvoiceFragment to its layout. Each view field is looked up as a required view
 * of its expected type. Four views get click listeners that forward to the fragment's date, send,
 * clear-search and back handlers. Those four views are also kept in fields of their own so that
 * unbind can remove their listeners; unbind then nulls the fragment's fields and may run only
 * once.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class GenerateInvoiceFragment_ViewBinding implements Unbinder {
  private GenerateInvoiceFragment target;

  /**
   * Holds the invoice_date view so unbind can detach its listener; the next three fields do the
   * same for the send button, the search close icon and the back icon.
   */
  private View view2131231075;

  private View view2131230831;

  private View view2131231054;

  private View view2131231051;

  /**
   * Runs when the fragment calls ButterKnife.bind in onCreateView. A missing required view throws
   * here, and the quoted text names the field or method that needed it.
   */
  public GenerateInvoiceFragment_ViewBinding(final GenerateInvoiceFragment target, View source) {
    this.target = target;

    View view;
    target.invoice_number = Utils.findRequiredViewAsType(source, R.id.invoice_number, "field 'invoice_number'", EditText.class);
    view = Utils.findRequiredView(source, R.id.invoice_date, "field 'invoice_date' and method 'onDateClick'");
    target.invoice_date = Utils.castView(view, R.id.invoice_date, "field 'invoice_date'", EditText.class);
    view2131231075 = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before the main thread has
    // finished handling the first, so a quick double tap does not open two date pickers.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.invoice_amount = Utils.findRequiredViewAsType(source, R.id.invoice_amount, "field 'invoice_amount'", EditText.class);
    target.deduction_amount = Utils.findRequiredViewAsType(source, R.id.deduction_amount, "field 'deduction_amount'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_invoice, "field 'btn_send_invoice' and method 'onSendClick'");
    target.btn_send_invoice = Utils.castView(view, R.id.btn_send_invoice, "field 'btn_send_invoice'", Button.class);
    view2131230831 = view;
    // The same debouncing keeps a double tap from sending the invoice twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendClick();
      }
    });
    target.recycle_send_invoice = Utils.findRequiredViewAsType(source, R.id.recycle_send_invoice, "field 'recycle_send_invoice'", RecyclerView.class);
    target.swiperefresh = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.img_close_search, "field 'img_close_search' and method 'onSearchCloseClick'");
    target.img_close_search = Utils.castView(view, R.id.img_close_search, "field 'img_close_search'", ImageView.class);
    view2131231054 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchCloseClick();
      }
    });
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // The back icon has no field; it is looked up only to attach onBackClick.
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
  public void unbind() {
    GenerateInvoiceFragment target = this.target;
    // A second call throws, since target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.invoice_number = null;
    target.invoice_date = null;
    target.invoice_amount = null;
    target.deduction_amount = null;
    target.btn_send_invoice = null;
    target.recycle_send_invoice = null;
    target.swiperefresh = null;
    target.edt_search = null;
    target.img_close_search = null;
    target.rl_search = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // holds through target.
    view2131231075.setOnClickListener(null);
    view2131231075 = null;
    view2131230831.setOnClickListener(null);
    view2131230831 = null;
    view2131231054.setOnClickListener(null);
    view2131231054 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
