/*
 * Fills the five view fields of a DailyFuelRateFragment.MyViewHolder from its row layout and
 * clears them again on unbind. No click listener is installed here, so btn_delete gets its handler
 * only from the fragment's adapter when a row is bound.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class DailyFuelRateFragment$MyViewHolder_ViewBinding implements Unbinder {
    private DailyFuelRateFragment.MyViewHolder target;

    @UiThread
    public DailyFuelRateFragment$MyViewHolder_ViewBinding(DailyFuelRateFragment.MyViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the row layout lacks the id or the view has another type, so a
        // missing view fails when the holder is created.
        target.pump_name = Utils.findRequiredViewAsType(source, R.id.pump_name, "field 'pump_name'", TextView.class);
        target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
        target.diesel_price = Utils.findRequiredViewAsType(source, R.id.diesel_price, "field 'diesel_price'", TextView.class);
        target.petrol_price = Utils.findRequiredViewAsType(source, R.id.petrol_price, "field 'petrol_price'", TextView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DailyFuelRateFragment.MyViewHolder target = this.target;
        // unbind works only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.pump_name = null;
        target.date = null;
        target.diesel_price = null;
        target.petrol_price = null;
        target.btn_delete = null;
    }
}
