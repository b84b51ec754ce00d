/*
 * Connects one history row's view holder to the widgets of its inflated row layout, and later
 * releases them. The constructor looks up each of the twelve views by id inside the row and stores
 * it in the matching holder field. unbind clears those fields so the holder no longer references
 * the row's views.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class FuelRateHistoryFragment$FuelRateHistoryAdapter$MyViewHolder_ViewBinding implements Unbinder {
    /**
     * This is the holder being filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private FuelRateHistoryFragment.FuelRateHistoryAdapter.MyViewHolder target;

    public FuelRateHistoryFragment$FuelRateHistoryAdapter$MyViewHolder_ViewBinding(FuelRateHistoryFragment.FuelRateHistoryAdapter.MyViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the row or the view has another
        // type. The quoted text names the field in that error message.
        target.price_date = Utils.findRequiredViewAsType(source, R.id.price_date, "field 'price_date'", TextView.class);
        target.diesel_price = Utils.findRequiredViewAsType(source, R.id.diesel_price, "field 'diesel_price'", TextView.class);
        target.diesel_change_price = Utils.findRequiredViewAsType(source, R.id.diesel_change_price, "field 'diesel_change_price'", TextView.class);
        target.petrol_price = Utils.findRequiredViewAsType(source, R.id.petrol_price, "field 'petrol_price'", TextView.class);
        target.petrol_change_price = Utils.findRequiredViewAsType(source, R.id.petrol_change_price, "field 'petrol_change_price'", TextView.class);
        // The up, down and null images for each fuel are all looked up here. onBindViewHolder
        // later shows at most one of each trio.
        target.img_down_diesel = Utils.findRequiredViewAsType(source, R.id.img_down_diesel, "field 'img_down_diesel'", ImageView.class);
        target.img_up_diesel = Utils.findRequiredViewAsType(source, R.id.img_up_diesel, "field 'img_up_diesel'", ImageView.class);
        target.img_down_petrol = Utils.findRequiredViewAsType(source, R.id.img_down_petrol, "field 'img_down_petrol'", ImageView.class);
        target.img_up_petrol = Utils.findRequiredViewAsType(source, R.id.img_up_petrol, "field 'img_up_petrol'", ImageView.class);
        target.img_null_diesel = Utils.findRequiredViewAsType(source, R.id.img_null_diesel, "field 'img_null_diesel'", ImageView.class);
        target.img_null_petrol = Utils.findRequiredViewAsType(source, R.id.img_null_petrol, "field 'img_null_petrol'", ImageView.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", ImageView.class);
    }

    @Override
    public void unbind() {
        FuelRateHistoryFragment.FuelRateHistoryAdapter.MyViewHolder target = this.target;
        // Unbinding twice is an error rather than a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view field means the holder no longer keeps the row's views reachable, even
        // while the holder object itself is still referenced.
        target.price_date = null;
        target.diesel_price = null;
        target.diesel_change_price = null;
        target.petrol_price = null;
        target.petrol_change_price = null;
        target.img_down_diesel = null;
        target.img_up_diesel = null;
        target.img_down_petrol = null;
        target.img_up_petrol = null;
        target.img_null_diesel = null;
        target.img_null_petrol = null;
        target.btn_delete = null;
    }
}
