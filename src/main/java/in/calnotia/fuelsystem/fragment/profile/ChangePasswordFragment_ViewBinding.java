/*
 * Connects ChangePasswordFragment to its inflated layout. The constructor looks up the three
 * password fields and the change button by id, assigns them to the fragment, and wires the button
 * and the back image to onChangePasswordClick and onBackClick. unbind reverses this by nulling the
 * fragment's fields and detaching both listeners, and it may be called only once.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class ChangePasswordFragment_ViewBinding implements Unbinder {
  private ChangePasswordFragment target;

  /**
   * Kept so unbind can remove the change button's click listener.
   */
  private View view2131230810;

  /**
   * The back image is held only for its listener, because the fragment has no field for it.
   */
  private View view2131231051;

  public ChangePasswordFragment_ViewBinding(final ChangePasswordFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, and names
    // the field in its message.
    target.edt_old_password = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'edt_old_password'", EditText.class);
    target.edt_new_password = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'edt_new_password'", EditText.class);
    target.edt_confirm_password = Utils.findRequiredViewAsType(source, R.id.edt_confirm_password, "field 'edt_confirm_password'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_change_password, "field 'btn_change_password' and method 'onChangePasswordClick'");
    target.btn_change_password = Utils.castView(view, R.id.btn_change_password, "field 'btn_change_password'", Button.class);
    view2131230810 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap fires one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangePasswordClick();
      }
    });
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
    ChangePasswordFragment target = this.target;
    // A second unbind throws here instead of running the cleanup twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_old_password = null;
    target.edt_new_password = null;
    target.edt_confirm_password = null;
    target.btn_change_password = null;

    view2131230810.setOnClickListener(null);
    view2131230810 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
