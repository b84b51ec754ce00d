/*
 * Looks up the login form's two text fields and hooks the login button and the forgot-password
 * text to LoginActivity's click methods; unbind clears both the fields and the listeners.
 */
package in.calnotia.fuelsystem;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View view7f080066;

  private View view7f08020e;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The one-argument form searches the whole window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.edt_mobile_no = Utils.findRequiredViewAsType(source, R.id.edt_mobile_no, "field 'edt_mobile_no'", EditText.class);
    target.edt_password = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'edt_password'", EditText.class);
    // Each lookup throws if the layout lacks the ID, so every ID named here must stay in the login
    // layout.
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onLoginClick'");
    view7f080066 = view;
    // DebouncingOnClickListener drops a click that comes too soon after the last handled one, so a
    // double tap sends one login request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_forget_password, "method 'onForgetPasswordClick'");
    view7f08020e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onForgetPasswordClick();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_mobile_no = null;
    target.edt_password = null;

    // Listeners come off before the references are dropped, so the button and text stop calling
    // the activity.
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f08020e.setOnClickListener(null);
    view7f08020e = null;
  }
}
