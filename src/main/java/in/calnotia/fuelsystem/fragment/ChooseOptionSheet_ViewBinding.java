/*
 * Wires ChooseOptionSheet to its inflated view. It finds the camera option, the gallery option and
 * the back control, stores the two option layouts in the sheet's fields, and attaches click
 * listeners that call the sheet's handlers. Each view that gets a listener is also kept here, so
 * that unbind can detach the listeners and clear the sheet's fields. A binding can be unbound only
 * once.
 */
package in.calnotia.fuelsystem.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import in.calnotia.fuelsystem.R;

public class ChooseOptionSheet_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private ChooseOptionSheet target;

  private View view7f080187;

  private View view7f080189;

  private View view7f08017b;

  @UiThread
  public ChooseOptionSheet_ViewBinding(final ChooseOptionSheet target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method, for the error message.
    view = Utils.findRequiredView(source, R.id.linear_camera, "field 'linear_camera' and method 'onCameraClick'");
    target.linear_camera = Utils.castView(view, R.id.linear_camera, "field 'linear_camera'", LinearLayout.class);
    view7f080187 = view;
    // The debouncing listener drops rapid repeat taps, so a double tap calls onCameraClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCameraClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_gallery, "field 'linear_gallery' and method 'onGalleryClick'");
    target.linear_gallery = Utils.castView(view, R.id.linear_gallery, "field 'linear_gallery'", LinearLayout.class);
    view7f080189 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGalleryClick();
      }
    });
    // The back control has a click handler but no field, so it is kept only so its listener can be
    // removed.
    view = Utils.findRequiredView(source, R.id.lin_back, "method 'onCloseClick'");
    view7f08017b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseOptionSheet target = this.target;
    // A second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linear_camera = null;
    target.linear_gallery = null;

    // Clearing the listeners drops their references to the sheet, so the sheet is no longer
    // reachable through these views.
    view7f080187.setOnClickListener(null);
    view7f080187 = null;
    view7f080189.setOnClickListener(null);
    view7f080189 = null;
    view7f08017b.setOnClickListener(null);
    view7f08017b = null;
  }
}
