/*
 * Binds ForgetPasswordFragment to its layout. The constructor assigns the mobile-number field and
 * the reset button, and wires the button to onForgetPasswordClick and the login view to
 * onLoginClick through debounced listeners. unbind nulls the two fragment fields and removes both
 * listeners, and throws if called a second time.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class ForgetPasswordFragment_ViewBinding implements Unbinder {
  private ForgetPasswordFragment target;

  /**
   * Reset button, kept so unbind can clear its listener.
   */
  private View view2131230821;

  /**
   * Login view. The fragment keeps no field for it, so this is the only reference used for
   * cleanup.
   */
  private View view2131231137;

  public ForgetPasswordFragment_ViewBinding(final ForgetPasswordFragment target, View source) {
    this.target = target;

    View view;
    target.edt_mo_no = Utils.findRequiredViewAsType(source, R.id.edt_mo_no, "field 'edt_mo_no'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_forget_password, "field 'btn_forget_password' and method 'onForgetPasswordClick'");
    target.btn_forget_password = Utils.castView(view, R.id.btn_forget_password, "field 'btn_forget_password'", Button.class);
    view2131230821 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
    // If R.id.login is not found, binding throws and names onLoginClick in the message.
    view = Utils.findRequiredView(source, R.id.login, "method 'onLoginClick'");
    view2131231137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPasswordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mo_no = null;
    target.btn_forget_password = null;

    view2131230821.setOnClickListener(null);
    view2131230821 = null;
    view2131231137.setOnClickListener(null);
    view2131231137 = null;
  }
}
