// Stand-in for com.github.dhaval2404.imagepicker.ImagePicker (ImagePicker, not served here).
// CompleteFuelRequestFragment takes the fuel-slip photo with
// ImagePicker.with(activity).cameraOnly().start(requestCode). As with the library, start() opens
// the picker's own screen (ImagePickerActivity) for a result; that screen runs the device's camera
// and answers the calling activity's onActivityResult(requestCode, RESULT_OK, data) with
// data.getData() = file Uri of the JPEG it took, or RESULT_CANCELED when no photo was taken.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.Intent;

public class ImagePicker {

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public static class Builder {

        private final Activity activity;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** Takes the picture with the camera. The camera is the only source this stand-in has. */
        public Builder cameraOnly() {
            return this;
        }

        public void start(int reqCode) {
            activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), reqCode);
        }
    }
}
