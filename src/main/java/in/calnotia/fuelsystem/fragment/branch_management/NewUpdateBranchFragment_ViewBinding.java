/*
 * Binds the branch form's seven text fields, its password row, header text and update button into
 * NewUpdateBranchFragment. Taps on the update button go to onUpdateClick and taps on the dismiss
 * image go to onCancleClick. The update button is both a field and a click source, so it is found
 * once, cast to Button and then given its listener. unbind clears every field and removes both
 * listeners, and a second call throws.
 */
package in.calnotia.fuelsystem.fragment.branch_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class NewUpdateBranchFragment_ViewBinding implements Unbinder {
    private NewUpdateBranchFragment target;

    /**
     * The two View fields keep the clickable views so unbind can clear their listeners.
     */
    private View viewBtnUpdate;
    private View viewImDismiss;

    @UiThread
    public NewUpdateBranchFragment_ViewBinding(final NewUpdateBranchFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the layout lacks the ID or holds another view type there, and the
        // message names the field.
        target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
        target.branch_name = Utils.findRequiredViewAsType(source, R.id.branch_name, "field 'branch_name'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
        target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        // relative_password is bound as a RelativeLayout, the whole password row, not as an
        // EditText.
        target.relative_password = Utils.findRequiredViewAsType(source, R.id.relative_password, "field 'relative_password'", RelativeLayout.class);
        target.txt_heder_name = Utils.findRequiredViewAsType(source, R.id.txt_heder_name, "field 'txt_heder_name'", TextView.class);
        // One lookup serves both the btn_update field and the click method, so an error message
        // names both.
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onUpdateClick'");
        // castView throws if the view with this ID is not a Button.
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        viewBtnUpdate = view;
        // DebouncingOnClickListener drops a tap that comes too soon after the last handled one, so
        // a double tap calls onUpdateClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
        // The dismiss image is only a click source, so no fragment field receives it.
        view = Utils.findRequiredView(source, R.id.imDismiss, "method 'onCancleClick'");
        viewImDismiss = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancleClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewUpdateBranchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.full_name = null;
        target.branch_name = null;
        target.address = null;
        target.city = null;
        target.mobile_no = null;
        target.email_id = null;
        target.password = null;
        target.relative_password = null;
        target.txt_heder_name = null;
        // All ten view fields are cleared, so the fragment holds no views after unbind.
        target.btn_update = null;

        // Removing the listeners drops their references to the fragment, so the views stop calling
        // it.
        viewBtnUpdate.setOnClickListener(null);
        viewBtnUpdate = null;
        viewImDismiss.setOnClickListener(null);
        viewImDismiss = null;
    }
}
