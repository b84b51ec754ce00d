/*
 * Binds the image viewer's photo view and close icon to their fields, and routes taps on the close
 * and download icons to their handlers. unbind clears the fields and removes both listeners.
 */
package in.calnotia.fuelsystem.fragment.fuel_management;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;

import in.calnotia.fuelsystem.R;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  private View clickedImgClose;

  /**
   * The download icon has no field in the fragment, so this reference is the only thing unbind
   * needs for it.
   */
  private View clickedImgDownload;

  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    target.photo_view = Utils.findRequiredViewAsType(source, R.id.photo_view, "field 'photo_view'", PhotoView.class);
    View view = Utils.findRequiredView(source, R.id.img_close, "field 'img_close' and method 'onCloseClock'");
    target.img_close = Utils.castView(view, R.id.img_close, "field 'img_close'", ImageView.class);
    clickedImgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClock();
      }
    });

    // Looked up only as a click target, so the error text names just the method.
    view = Utils.findRequiredView(source, R.id.img_download, "method 'onDownloadClick'");
    clickedImgDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDownloadClick();
      }
    });
  }

  @Override
  public void unbind() {
    ImageFragment target = this.target;
    // Calling unbind again after the target has been cleared throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photo_view = null;
    target.img_close = null;

    // The listeners are removed so that taps after unbinding do not reach the fragment.
    clickedImgClose.setOnClickListener(null);
    clickedImgClose = null;
    clickedImgDownload.setOnClickListener(null);
    clickedImgDownload = null;
  }
}
