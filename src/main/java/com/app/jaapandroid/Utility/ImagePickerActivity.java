/*
 * Driven entirely by intent extras. image_picker_option chooses camera or gallery.
 * lock_aspect_ratio with aspect_ratio_x and aspect_ratio_Y steer crop, and
 * set_bitmap_max_width_height with max_width and max_height steer resize. onCreate launches the
 * source, and onActivityResult runs crop, then resize, then save before finishing, so the activity
 * shows no screen of its own. showImagePickerOptions is a separate static dialog that only reports
 * the user's choice to a listener.
 */
package com.app.jaapandroid.Utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Takes a picture with the camera or picks one from the gallery, crops it to the requested aspect
 * ratio, caps its size and saves it as a JPEG in the cache. The result carries the file's Uri in
 * the "path" extra.
 */
public class ImagePickerActivity extends AppCompatActivity {
    /**
     * 0 is also the value of the image_picker_option extra that selects the camera. Any other
     * value, including a missing extra read as -1, opens the gallery.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 0;
    public static final int REQUEST_GALLERY_IMAGE = 1;

    public interface PickerOptionListener {
        void onTakeCameraSelected();

        void onChooseGallerySelected();
    }

    public static void showImagePickerOptions(Context context, final PickerOptionListener listener) {
        new AlertDialog.Builder(context)
                .setTitle("Set profile picture")
                .setItems(new String[]{"Take a picture", "Choose from gallery"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the tapped item's index, so 0 is "Take a picture" and any other
                        // index means the gallery.
                        if (which == 0) {
                            listener.onTakeCameraSelected();
                        } else {
                            listener.onChooseGallerySelected();
                        }
                    }
                })
                .create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null state means the activity was recreated while the camera or gallery was
        // already open, and launching again would start a second one.
        if (savedInstanceState != null) {
            return;
        }
        if (getIntent().getIntExtra("image_picker_option", -1) == REQUEST_IMAGE_CAPTURE) {
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_IMAGE_CAPTURE);
        } else {
            Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_GALLERY_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bitmap = null;
        if (resultCode == RESULT_OK && data != null) {
            try {
                if (requestCode == REQUEST_IMAGE_CAPTURE) {
                    // The capture intent sets no EXTRA_OUTPUT, so the camera returns only a small
                    // thumbnail bitmap in the "data" extra.
                    bitmap = (Bitmap) data.getExtras().get("data");
                } else if (data.getData() != null) {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // bitmap stays null when the user cancelled, the result had no data, or the gallery image
        // could not be read.
        if (bitmap == null) {
            setResult(RESULT_CANCELED);
        } else {
            Uri saved = save(resize(crop(bitmap)));
            // Cropping before resizing means max_width and max_height apply to the cropped image.
            // A failed save still attaches a "path" extra, with a null value.
            setResult(saved == null ? RESULT_CANCELED : RESULT_OK, new Intent().putExtra("path", saved));
        }
        finish();
    }

    private Bitmap crop(Bitmap bitmap) {
        if (!getIntent().getBooleanExtra("lock_aspect_ratio", false)) {
            return bitmap;
        }
        // Missing ratio extras default to 1, which gives a square. For a 1000x1000 image at 16:9,
        // ratio is about 1.778. Since 1000 is not above 1778, height becomes round(562.5) = 563
        // and the crop starts at y = 218.
        float ratio = (float) getIntent().getIntExtra("aspect_ratio_x", 1) / getIntent().getIntExtra("aspect_ratio_Y", 1);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width > height * ratio) {
            width = Math.round(height * ratio);
        } else {
            height = Math.round(width / ratio);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2, (bitmap.getHeight() - height) / 2, width, height);
    }

    private Bitmap resize(Bitmap bitmap) {
        if (!getIntent().getBooleanExtra("set_bitmap_max_width_height", false)) {
            return bitmap;
        }
        // Missing max extras default to the bitmap's own size, giving a factor of 1, and the cap
        // at 1 means images only ever shrink. A 3000x2000 image with 1000x1000 limits gets
        // min(0.333, 0.5) and becomes 1000x667.
        float scale = Math.min(1f, Math.min((float) getIntent().getIntExtra("max_width", bitmap.getWidth()) / bitmap.getWidth(),
                (float) getIntent().getIntExtra("max_height", bitmap.getHeight()) / bitmap.getHeight()));
        if (scale >= 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    private Uri save(Bitmap bitmap) {
        File file = new File(getCacheDir(), System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
