/*
 * Binds the fragment's views by id into its fields and wires five of them to click handlers, then
 * undoes all of it in unbind. Each clickable view gets a ButterKnife debouncing listener and is
 * also kept in its own field, so unbind can detach the listener later. Every lookup is required,
 * so a missing id or a view of the wrong type throws during construction, with a message naming
 * the field.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class CompleteFuelRequestFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; null after unbind, which marks the bindings as cleared.
   */
  private CompleteFuelRequestFragment target;

  /**
   * Clickable views are kept only so unbind can remove their listeners: the date field, complete
   * button, back icon, image and delete icon, in that order.
   */
  private View view7f0800b2;

  private View view7f08005b;

  private View view7f08014b;

  private View view7f080148;

  private View view7f0800b6;

  /**
   * source must be the inflated fragment layout; all 16 view fields of target are set here.
   */
  public CompleteFuelRequestFragment_ViewBinding(final CompleteFuelRequestFragment target,
      View source) {
    this.target = target;

    View view;
    target.pump = Utils.findRequiredViewAsType(source, R.id.pump, "field 'pump'", TextView.class);
    target.reg_number = Utils.findRequiredViewAsType(source, R.id.reg_number, "field 'reg_number'", TextView.class);
    target.request_by = Utils.findRequiredViewAsType(source, R.id.request_by, "field 'request_by'", TextView.class);
    target.required_fuel = Utils.findRequiredViewAsType(source, R.id.required_fuel, "field 'required_fuel'", TextView.class);
    target.required_cash = Utils.findRequiredViewAsType(source, R.id.required_cash, "field 'required_cash'", TextView.class);
    target.required_date = Utils.findRequiredViewAsType(source, R.id.required_date, "field 'required_date'", TextView.class);
    target.filled_fuel = Utils.findRequiredViewAsType(source, R.id.filled_fuel, "field 'filled_fuel'", EditText.class);
    target.cash_given = Utils.findRequiredViewAsType(source, R.id.cash_given, "field 'cash_given'", EditText.class);
    // Views with a handler are found untyped first, then cast for the field and given a listener,
    // so one View object serves both roles.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onDateClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", EditText.class);
    view7f0800b2 = view;
    // Tapping the date field opens the picker through onDateClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDateClick();
      }
    });
    target.fuel_rate = Utils.findRequiredViewAsType(source, R.id.fuel_rate, "field 'fuel_rate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "field 'btn_complete' and method 'onCompleteClick'");
    target.btn_complete = Utils.castView(view, R.id.btn_complete, "field 'btn_complete'", Button.class);
    view7f08005b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClick();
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
    view = Utils.findRequiredView(source, R.id.img, "field 'img' and method 'onAddImageClick'");
    target.img = Utils.castView(view, R.id.img, "field 'img'", ImageView.class);
    view7f080148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddImageClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete, "field 'delete' and method 'onDeleteClick'");
    target.delete = Utils.castView(view, R.id.delete, "field 'delete'", ImageView.class);
    view7f0800b6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeleteClick();
      }
    });
    target.linear_add = Utils.findRequiredViewAsType(source, R.id.linear_add, "field 'linear_add'", LinearLayout.class);
    target.ltr = Utils.findRequiredViewAsType(source, R.id.ltr, "field 'ltr'", TextView.class);
  }

  /**
   * A second call to unbind throws IllegalStateException, because the first call nulls target.
   */
  @Override
  public void unbind() {
    CompleteFuelRequestFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the fragment sees null.
    target.pump = null;
    target.reg_number = null;
    target.request_by = null;
    target.required_fuel = null;
    target.required_cash = null;
    target.required_date = null;
    target.filled_fuel = null;
    target.cash_given = null;
    target.date = null;
    target.fuel_rate = null;
    target.btn_complete = null;
    target.img_back = null;
    target.img = null;
    target.delete = null;
    target.linear_add = null;
    target.ltr = null;

    // Listeners are removed so the views no longer call into the fragment.
    view7f0800b2.setOnClickListener(null);
    view7f0800b2 = null;
    view7f08005b.setOnClickListener(null);
    view7f08005b = null;
    view7f08014b.setOnClickListener(null);
    view7f08014b = null;
    view7f080148.setOnClickListener(null);
    view7f080148 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}
