// Stand-in for com.github.chrisbanes.photoview.PhotoView (PhotoView, not served here): the view that
// ImageFragment shows the fuel-slip photo in (layout fragment_image, filled by Glide). The app calls
// no PhotoView method, so this is an ImageView that can be named in a layout; it shows the picture
// as ImageView does (fitted and centred unless the layout sets a scaleType). Zoom gestures are not
// reproduced.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
