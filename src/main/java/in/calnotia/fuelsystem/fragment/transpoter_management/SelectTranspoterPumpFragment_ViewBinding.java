/*
 * Binds the picker fragment's four view fields and wires the dismiss button, close image and done
 * button to onDismissClick and onDonClick. Each required view is looked up by id in the inflated
 * layout, and binding fails at once if an id is missing. The clickable views are kept in fields so
 * that unbind can detach their listeners after clearing the view fields. unbind works only once
 * per binding.
 */
package in.calnotia.fuelsystem.fragment.transpoter_management;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class SelectTranspoterPumpFragment_ViewBinding implements Unbinder {
  private SelectTranspoterPumpFragment target;

  /**
   * These three fields keep the clickable views (btn_dismiss, btn_done and img_close, as assigned
   * in the constructor) so that unbind can remove their listeners.
   */
  private View view7f080060;

  private View view7f080061;

  private View view7f08014d;

  @UiThread
  public SelectTranspoterPumpFragment_ViewBinding(final SelectTranspoterPumpFragment target,
      View source) {
    this.target = target;

    View view;
    target.recycler_select_transpoter_pump = Utils.findRequiredViewAsType(source, R.id.recycler_select_transpoter_pump, "field 'recycler_select_transpoter_pump'", RecyclerView.class);
    target.txt_title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txt_title'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.edt_search = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edt_search'", EditText.class);
    // Both btn_dismiss and img_close route to onDismissClick, so either one closes the picker.
    view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onDismissClick'");
    view7f080060 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onDismissClick'");
    view7f08014d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDismissClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onDonClick'");
    view7f080061 = view;
    // DebouncingOnClickListener passes on only the first of rapid repeated clicks, so a quick
    // double tap on done runs onDonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDonClick();
      }
    });
  }

  @Override
  public void unbind() {
    SelectTranspoterPumpFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_select_transpoter_pump = null;
    target.txt_title = null;
    target.rl_search = null;
    target.edt_search = null;

    // Listeners are removed before the view references are dropped, so a later click on these
    // views no longer calls into the fragment.
    view7f080060.setOnClickListener(null);
    view7f080060 = null;
    view7f08014d.setOnClickListener(null);
    view7f08014d = null;
    view7f080061.setOnClickListener(null);
    view7f080061 = null;
  }
}
