/*
 * Wires up the filter sheet's bound views and click handlers. The constructor finds the
 * registration field, the spinner and both buttons in the inflated view and assigns them to the
 * fragment. unbind detaches them, and the button listeners debounce, so a rapid second tap is
 * dropped.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class FilterFragment_ViewBinding implements Unbinder {
    private FilterFragment target;

    /**
     * Button views are kept only so that unbind can remove their listeners.
     */
    private View view2131230816;
    private View view2131230808;

    public FilterFragment_ViewBinding(final FilterFragment target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field or method, if the layout lacks the id
        // or the view has another type.
        target.edt_reg_no = Utils.findRequiredViewAsType(source, R.id.edt_reg_no, "field 'edt_reg_no'", EditText.class);
        target.spinner_owner = Utils.findRequiredViewAsType(source, R.id.spinner_owner, "field 'spinner_owner'", Spinner.class);
        view = Utils.findRequiredView(source, R.id.btn_dismiss, "method 'onBackClick'");
        view2131230816 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_apply, "method 'ApplyFilterClick'");
        view2131230808 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.ApplyFilterClick();
            }
        });
    }

    @Override
    public void unbind() {
        FilterFragment target = this.target;
        // A second unbind is rejected because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields and listeners drops the references from the views back to the
        // fragment.
        target.edt_reg_no = null;
        target.spinner_owner = null;

        view2131230816.setOnClickListener(null);
        view2131230816 = null;
        view2131230808.setOnClickListener(null);
        view2131230808 = null;
    }
}
