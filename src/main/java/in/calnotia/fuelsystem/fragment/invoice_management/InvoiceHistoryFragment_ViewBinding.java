/*
 * Wires InvoiceHistoryFragment's annotated fields and click handlers to its inflated layout, and
 * undoes that wiring. The constructor, reached from ButterKnife.bind in onCreateView, looks up
 * seven views into fields and attaches click listeners for five ids. It keeps each clicked view so
 * unbind can later remove that view's listener. unbind nulls the seven fields, detaches the five
 * listeners and drops the kept views.
 */
package in.calnotia.fuelsystem.fragment.invoice_management;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class InvoiceHistoryFragment_ViewBinding implements Unbinder {
  private InvoiceHistoryFragment target;

  /**
   * Each clicked view is kept because unbind must reach it again to clear its listener; views
   * bound only to a field need no such reference.
   */
  private View view7f0800ca;

  private View view7f0800cb;

  private View view7f08024a;

  private View view7f08006d;

  private View view7f08014e;

  @UiThread
  public InvoiceHistoryFragment_ViewBinding(final InvoiceHistoryFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and castView throws if the view has another
    // type; the quoted text names the field or method in that message.
    view = Utils.findRequiredView(source, R.id.rl_search, "field 'rl_search'");
    target.rl_search = Utils.castView(view, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.edt_search, "field 'edt_search'");
    target.edt_search = Utils.castView(view, R.id.edt_search, "field 'edt_search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.edtFromDate, "field 'edtFromDate' and method 'fromDateSelect'");
    target.edtFromDate = Utils.castView(view, R.id.edtFromDate, "field 'edtFromDate'", EditText.class);
    view7f0800ca = view;
    // DebouncingOnClickListener ignores further clicks on this or any other such listener until
    // the main thread re-enables them, so a rapid double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fromDateSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.edtToDate, "field 'edtToDate' and method 'toDateSelect'");
    target.edtToDate = Utils.castView(view, R.id.edtToDate, "field 'edtToDate'", EditText.class);
    view7f0800cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDateSelect();
      }
    });
    view = Utils.findRequiredView(source, R.id.select_transpoter_pump, "field 'edt_select_transpoter_pump' and method 'selectTransportorClick'");
    target.edt_select_transpoter_pump = Utils.castView(view, R.id.select_transpoter_pump, "field 'edt_select_transpoter_pump'", EditText.class);
    view7f08024a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTransportorClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.recycle_invoice_history, "field 'recycle_invoice_history'");
    target.recycle_invoice_history = Utils.castView(view, R.id.recycle_invoice_history, "field 'recycle_invoice_history'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.spinner_type, "field 'spinner_type'");
    target.spinner_type = Utils.castView(view, R.id.spinner_type, "field 'spinner_type'", Spinner.class);
    // btn_search and img_close_search have no field in the fragment; only their click methods are
    // wired.
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'searchButtonClick'");
    view7f08006d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.searchButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close_search, "method 'clearSearchClick'");
    view7f08014e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearSearchClick();
      }
    });
  }

  @Override
  public void unbind() {
    InvoiceHistoryFragment target = this.target;
    // As in the row binding, target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_search = null;
    target.edt_search = null;
    target.edtFromDate = null;
    target.edtToDate = null;
    target.edt_select_transpoter_pump = null;
    target.recycle_invoice_history = null;
    target.spinner_type = null;

    // The listeners capture target, so removing them drops the views' references to the fragment.
    view7f0800ca.setOnClickListener(null);
    view7f0800ca = null;
    view7f0800cb.setOnClickListener(null);
    view7f0800cb = null;
    view7f08024a.setOnClickListener(null);
    view7f08024a = null;
    view7f08006d.setOnClickListener(null);
    view7f08006d = null;
    view7f08014e.setOnClickListener(null);
    view7f08014e = null;
  }
}
