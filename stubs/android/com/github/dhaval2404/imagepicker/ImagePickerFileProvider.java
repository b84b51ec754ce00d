// Part of the stand-in for ImagePicker (com.github.dhaval2404.imagepicker, not served here): the
// FileProvider through which the camera app writes the photo that ImagePickerActivity asked for.
// Its own subclass so that it can be declared beside the app's FileProvider, under the authority
// <application id>.imagepicker.provider (see ImagePickerActivity).
package com.github.dhaval2404.imagepicker;

import androidx.core.content.FileProvider;

public class ImagePickerFileProvider extends FileProvider {
}
