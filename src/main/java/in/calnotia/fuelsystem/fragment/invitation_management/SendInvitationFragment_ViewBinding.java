/*
 * Looks up the invitation form's four EditTexts, the send button and the back icon by ID into
 * SendInvitationFragment, failing at once on a missing or wrongly typed view. It routes clicks on
 * the button and the icon to onSendInvitationClick and onBackClick.
 */
package in.calnotia.fuelsystem.fragment.invitation_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class SendInvitationFragment_ViewBinding implements Unbinder {
  private SendInvitationFragment target;

  /**
   * Send button, held so unbind can detach its listener.
   */
  private View view2131230830;

  /**
   * Back icon, held for the same reason.
   */
  private View view2131231051;

  public SendInvitationFragment_ViewBinding(final SendInvitationFragment target, View source) {
    this.target = target;

    View view;
    target.edt_name = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edt_name'", EditText.class);
    target.edt_company_name = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edt_company_name'", EditText.class);
    target.edt_mo_no = Utils.findRequiredViewAsType(source, R.id.edt_mo_no, "field 'edt_mo_no'", EditText.class);
    target.edt_email_id = Utils.findRequiredViewAsType(source, R.id.edt_email_id, "field 'edt_email_id'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_invitation, "field 'btn_send_invitation' and method 'onSendInvitationClick'");
    target.btn_send_invitation = Utils.castView(view, R.id.btn_send_invitation, "field 'btn_send_invitation'", Button.class);
    view2131230830 = view;
    // Debounced, so a rapid double tap on send reaches onSendInvitationClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendInvitationClick();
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
    SendInvitationFragment target = this.target;
    // Throws if the bindings were already cleared, so unbind works once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edt_name = null;
    target.edt_company_name = null;
    target.edt_mo_no = null;
    target.edt_email_id = null;
    target.btn_send_invitation = null;
    target.img_back = null;

    // Clearing the listeners stops further taps from reaching the fragment after its view fields
    // are nulled.
    view2131230830.setOnClickListener(null);
    view2131230830 = null;
    view2131231051.setOnClickListener(null);
    view2131231051 = null;
  }
}
