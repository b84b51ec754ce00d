// Part of the stand-in for ImagePicker (com.github.dhaval2404.imagepicker, not served here): the
// picker's screen that ImagePicker.Builder.start() opens for a result. It asks the device's camera
// (MediaStore.ACTION_IMAGE_CAPTURE) to write a JPEG into a new file under files/ImagePicker/,
// handed over as a content Uri of ImagePickerFileProvider, and answers its caller with
// RESULT_OK and data.getData() = Uri.fromFile(that file), or RESULT_CANCELED when no photo came.
package com.github.dhaval2404.imagepicker;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ImagePickerActivity extends Activity {

    private static final int REQUEST_CAMERA = 4281;
    private static final String STATE_FILE = "imagepicker.file";

    private File file;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            // Recreated while the camera was open: the camera's answer is still on its way.
            file = new File(savedInstanceState.getString(STATE_FILE));
            return;
        }
        File dir = new File(getFilesDir(), "ImagePicker");
        dir.mkdirs();
        file = new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date()) + ".jpg");
        try {
            Uri output = FileProvider.getUriForFile(this, getPackageName() + ".imagepicker.provider", file);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            // No camera app, or the provider is not declared for that directory.
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_FILE, file.getAbsolutePath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode == RESULT_OK && file.length() > 0) {
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } else {
            file.delete();
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
