/*
 * Connects CreateUpdateUserDetailFragment to its inflated layout. The constructor looks up each
 * view by ID, casts it into the fragment's field, and attaches click listeners that forward taps
 * on pump, btn_update and img_back to onPumpClick, onUpdateClick and onBackClick. It keeps those
 * three clicked views so unbind can detach their listeners, and unbind clears every field the
 * constructor set. unbind may run only once per binding.
 */
package in.calnotia.fuelsystem.fragment.user_management;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class CreateUpdateUserDetailFragment_ViewBinding implements Unbinder
{
    /**
     * The fragment being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private CreateUpdateUserDetailFragment target;

    /**
     * Clicked views, kept only so unbind can remove their listeners.
     */
    private View view7f0801df;
    private View view7f080071;
    private View view7f08014b;

    public CreateUpdateUserDetailFragment_ViewBinding(final CreateUpdateUserDetailFragment target, View source)
    {
        this.target = target;

        View view;
        // findRequiredView throws if the ID is not in the layout. The description string names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.pump, "field 'pump' and method 'onPumpClick'");
        target.pump = Utils.castView(view, R.id.pump, "field 'pump'", EditText.class);
        view7f0801df = view;
        // The debouncing listener ignores clicks that arrive in quick succession, which also
        // limits repeated requests from double taps on the update button.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPumpClick();
            }
        });
        target.full_name = Utils.findRequiredViewAsType(source, R.id.full_name, "field 'full_name'", EditText.class);
        target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", EditText.class);
        target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
        target.mobile_no = Utils.findRequiredViewAsType(source, R.id.mobile_no, "field 'mobile_no'", EditText.class);
        target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
        target.email_id = Utils.findRequiredViewAsType(source, R.id.email_id, "field 'email_id'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_update, "field 'btn_update' and method 'onUpdateClick'");
        target.btn_update = Utils.castView(view, R.id.btn_update, "field 'btn_update'", Button.class);
        view7f080071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_back, "field 'img_back' and method 'onBackClick'");
        target.img_back = Utils.castView(view, R.id.img_back, "field 'img_back'", ImageView.class);
        view7f08014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        target.rl_password = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'rl_password'", RelativeLayout.class);
        target.txt_header_name = Utils.findRequiredViewAsType(source, R.id.txt_header_name, "field 'txt_header_name'", TextView.class);
        target.cb_invoice_access = Utils.findRequiredViewAsType(source, R.id.cb_invoice_access, "field 'cb_invoice_access'", CheckBox.class);
    }

    @Override
    public void unbind()
    {
        CreateUpdateUserDetailFragment target = this.target;
        // Guards against unbinding twice. target is cleared right after, so the check trips on any
        // later call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the torn-down layout.
        target.pump = null;
        target.full_name = null;
        target.address = null;
        target.city = null;
        target.mobile_no = null;
        target.password = null;
        target.email_id = null;
        target.btn_update = null;
        target.img_back = null;
        target.rl_password = null;
        target.txt_header_name = null;
        target.cb_invoice_access = null;

        // Each listener captures target, so removing it stops the views from keeping the fragment
        // reachable.
        view7f0801df.setOnClickListener(null);
        view7f0801df = null;
        view7f080071.setOnClickListener(null);
        view7f080071 = null;
        view7f08014b.setOnClickListener(null);
        view7f08014b = null;
    }
}
