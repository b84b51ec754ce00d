/*
 * Binds EditProfileFragment to its layout. The constructor finds the five input fields, the update
 * button and the back image by id, stores them in the fragment, and attaches debounced click
 * listeners that call onUpdateProfileClick and onBackClick. The two clickable views are kept here
 * so unbind can remove their listeners after nulling the fragment's fields. unbind throws if
 * called again.
 */
package in.calnotia.fuelsystem.fragment.profile;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class EditProfileFragment_ViewBinding implements Unbinder {
  private EditProfileFragment target;

  /**
   * Update button, kept so unbind can remove its listener.
   */
  private View view2131230834;

  /**
   * Back image; unlike in ChangePasswordFragment, it is also stored in the fragment's img_back
   * field.
   */
  private View view2131231051;

  public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws at bind time if the layout lacks the id or the view has another type, so
    // a layout change fails when the screen is first shown, not on the first click.
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_address = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edt_address'", EditText.class);
    target.edt_city = Utils.findRequiredViewAsType(source, R.id.edt_city, "field 'edt_city'", EditText.class);
    target.edt_email_id = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edt_email_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_update_profile, "field 'btn_update_profile' and method 'onUpdateProfileClick'");
    target.btn_update_profile = Utils.castView(view, R.id.btn_update_profile, "field 'btn_update_profile'", Button.class);
    view2131230834 = view;
    // Debouncing drops a quick second tap, so a double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpdateProfileClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBackClick'");
    target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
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
    EditProfileFragment target = this.target;
    // Guards against a second unbind, which would otherwise reach the already nulled views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_company_name = null;
    target.edt_address = null;
    target.edt_city = null;
    target.edt_email_id = null;
    target.btn_update_profile = null;
    target.img_back = null;

    // Detaching the listeners means the views no longer reference the released fragment.
    view2131230834.setOnClickListener(null);
    view2131230834 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
