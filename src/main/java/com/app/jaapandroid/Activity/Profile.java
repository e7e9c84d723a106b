/*
 * Shows and edits the signed-in user's profile kept in preferences, and sets a profile picture. On
 * the first resume the text fields are filled from preference keys. The save button validates them
 * in order and sends an AppUsers through UserViewModel.profileUpdate. On success it writes the
 * reply back to preferences and opens HomeScreen as the only screen. The picture runs through a
 * permission check, the picker choice, ImagePickerActivity and onActivityResult, then a JPEG copy
 * made by saveImage. Its path is stored under profile_image, shown round through Picasso and
 * uploaded as multipart.
 */
package com.app.jaapandroid.Activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import com.app.jaapandroid.OtpParser;
import com.app.jaapandroid.R;
import com.app.jaapandroid.Utility.CircleTransform;
import com.app.jaapandroid.Utility.ImagePickerActivity;
import com.app.jaapandroid.Utility.Util;
import com.app.jaapandroid.databinding.ActivityProfileBinding;
import com.app.jaapandroid.model.AppUsers;
import com.app.jaapandroid.model.BaseModel;
import com.app.jaapandroid.viewmodel.UserViewModel;
import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class Profile extends BaseActivity {
    ActivityProfileBinding binding;
    UserViewModel viewModel;
    /**
     * The last saved JPEG copy; it is set only after saveImage returns a non-empty path.
     */
    File imageFile = null;
    boolean fieldsFilled = false;
    /**
     * These two request codes tell onActivityResult which picker option produced a result.
     */
    public final int GALLERY_REQUEST_CODE = 1000;
    public final int CAMERA_REQUEST_CODE = 1001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_profile);
        // Shows the picture saved earlier, loaded from its local path with a round crop; nothing
        // loads when no path is stored.
        if (!TextUtils.isEmpty(appPreferences.getString("profile_image"))) {
            File f = new File(appPreferences.getString("profile_image"));
            Picasso.with(this).load(Uri.fromFile(f)).transform(new CircleTransform()).into(binding.imgEditProfile);

        }
        binding.icEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters edit mode: the save button appears, the edit icon hides and the text
                // fields become editable.
                binding.btnLogin.setVisibility(View.VISIBLE);
                binding.icEdit.setVisibility(View.GONE);
                binding.edtPassword.setEnabled(true);
                binding.edtName.setEnabled(true);
                binding.edtCity.setEnabled(true);
                binding.edtPhone.setEnabled(true);
                binding.edtEmail.setEnabled(true);
            }
        });
        binding.imgEditProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When permissions are still missing, this click only requests them; the picker
                // then opens from onRequestPermissionsResult.
                if (checkRunTimePermission()) {
                    selectProfilePic();
                }
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                binding.btnLogin.setVisibility(View.GONE);
                binding.icEdit.setVisibility(View.VISIBLE);
                binding.edtPassword.setEnabled(false);
                binding.edtName.setEnabled(false);
                binding.edtCity.setEnabled(false);
                binding.edtPhone.setEnabled(false);
                binding.edtEmail.setEnabled(false);
            }
        });
        binding.icHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home can be reached only once an EMAIL value is stored, either by the OTP login
                // or by a successful save here.
                if (!TextUtils.isEmpty(appPreferences.getString("EMAIL"))) {

                    // finishAffinity closes this activity and those below it in the task, so
                    // HomeScreen starts with no earlier screens to go back to.
                    finishAffinity();
                    startActivity(new Intent(Profile.this, HomeScreen.class));

                } else {
                    Util.showValidation(Profile.this, "Please complete your profile");
                }
            }
        });
        binding.btnLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in this order and stop at the first failure: edtName,
                // edtUsername, email present, email format, phone present, then phone length.
                if (TextUtils.isEmpty(binding.edtName.getText().toString())) {
                    Util.showValidation(Profile.this, "Please enter username");
                } else if (TextUtils.isEmpty(binding.edtUsername.getText().toString())) {
                    Util.showValidation(Profile.this, "Please enter name");

                } else if (TextUtils.isEmpty(binding.edtEmail.getText().toString())) {
                    Util.showValidation(Profile.this, "Please enter email-address");

                } else if (!isValidEmail(binding.edtEmail.getText().toString())) {
                    Util.showValidation(Profile.this, "Please enter valid email-address");
                } else if (TextUtils.isEmpty(binding.edtPhone.getText().toString())) {
                    Util.showValidation(Profile.this, "Please enter phone");

                } else if (binding.edtPhone.getText().toString().length() < 10) {
                    Util.showValidation(Profile.this, "Please enter valid phone");
                } else {
                    // edtName feeds Username and edtUsername feeds the full name, matching how
                    // onResume fills them from USERNAME and FULL_NAME.
                    viewModel = new UserViewModel();
                    AppUsers appUsers = new AppUsers();
                    appUsers.Username = binding.edtName.getText().toString();
                    appUsers.email = binding.edtEmail.getText().toString();
                    // Password and city are sent as typed, even when empty, since neither one is
                    // validated.
                    appUsers.password = binding.edtPassword.getText().toString();
                    appUsers.country = binding.edtCountry.getSelectedCountryName();
                    appUsers.city = binding.edtCity.getText().toString();
                    appUsers.setFullname(binding.edtUsername.getText().toString());
                    appUsers.setPhone(binding.edtPhone.getText().toString());
                    // The user is identified by the USERID stored at login.
                    appUsers.setUserID(appPreferences.getString("USERID"));
                    binding.progress.setVisibility(View.VISIBLE);
                    viewModel.profileUpdate(appUsers).observe(Profile.this, new Observer<OtpParser>() {
                        @Override
                        public void onChanged(OtpParser data) {
                            binding.progress.setVisibility(View.GONE);
                            if (data.isSuccess()) {
                                // Only these five values are written back; USERID, TOKEN and
                                // profile_image keep their stored values.
                                appPreferences.set("FULL_NAME", data.users.getFullname());
                                appPreferences.set("EMAIL", data.users.email);
                                appPreferences.set("PHONE", data.users.getPhone());
                                appPreferences.set("CITY", data.users.city);
                                appPreferences.set("USERNAME", data.users.Username);

                                finishAffinity();
                                startActivity(new Intent(Profile.this, HomeScreen.class));
                            } else {
                                Util.showValidation(Profile.this, data.getMessage());
                            }
                        }
                    });


                }
            }
        });


    }

    private void selectProfilePic() {
        try {
            // The chosen option calls the camera or gallery launch; any exception thrown while
            // showing the options is only printed.
            ImagePickerActivity.showImagePickerOptions(Profile.this, new ImagePickerActivity.PickerOptionListener() {
                @Override
                public void onTakeCameraSelected() {
                    launchCameraIntent();
                }

                @Override
                public void onChooseGallerySelected() {
                    launchGalleryIntent();

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Below API 23 the permissions are granted at install, so this returns true. From 23 on it
     * returns true only when they are granted already; otherwise it requests them and returns
     * false, and onRequestPermissionsResult opens the picker once they are granted.
     */
    private boolean checkRunTimePermission() {
        // The request code 11111 links this request to the check in onRequestPermissionsResult.
        String[] permissionArrays = new String[]{Manifest.permission.CAMERA, Manifest.permission
                .WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !pickerPermissionsGranted()) {
            requestPermissions(permissionArrays, 11111);
            return false;
        }
        return true;
    }

    /**
     * The camera, and up to Q the shared storage that saveImage writes to. Later versions grant no
     * storage permission and saveImage needs none there.
     */
    private boolean pickerPermissionsGranted() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The result arrays are not read. The grant state is checked again, so the picker opens
        // only when the camera is granted and, up to Q, storage write is granted too.
        if (requestCode == 11111 && pickerPermissionsGranted()) {
            selectProfilePic();
        }
    }

    private void launchCameraIntent() {
        Intent intent = new Intent(Profile.this, ImagePickerActivity.class);
        // Tells ImagePickerActivity to capture with the camera; the result comes back to
        // onActivityResult under CAMERA_REQUEST_CODE.
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_IMAGE_CAPTURE);
        // setting aspect ratio to 1
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);

        // setting maximum bitmap width and height
        intent.putExtra("set_bitmap_max_width_height", true);
        // Asks for a bitmap no wider and no taller than 1000.
        intent.putExtra("max_width", 1000);
        intent.putExtra("max_height", 1000);

        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    /**
     * Launching gallery
     */
    private void launchGalleryIntent() {
        Intent intent = new Intent(Profile.this, ImagePickerActivity.class);
        intent.putExtra("image_picker_option", ImagePickerActivity.REQUEST_GALLERY_IMAGE);
        // setting aspect ratio
        intent.putExtra("lock_aspect_ratio", true);
        intent.putExtra("aspect_ratio_x", 1);
        intent.putExtra("aspect_ratio_Y", 1);
        // Unlike the camera launch, no size-limit extras are sent here; the result returns under
        // GALLERY_REQUEST_CODE.
        startActivityForResult(intent, GALLERY_REQUEST_CODE);
    }

    public String saveImage(Bitmap myBitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The whole JPEG is built in memory at quality 100 before any file is opened.
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        File wallpaperDirectory;
        // Up to Q the copy goes to a mantrajapp folder on shared external storage, which needs the
        // storage permission; later versions use the app's own external files folder, which needs
        // none.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            wallpaperDirectory = new File(
                    Environment.getExternalStorageDirectory().getAbsolutePath() + "/mantrajapp/");
        } else {
            wallpaperDirectory = new File(String.valueOf(getApplicationContext().getExternalFilesDir("mantrajapp")));
        }
        // have the object build the directory structure, if needed.
        if (!wallpaperDirectory.exists()) {
            wallpaperDirectory.mkdirs();
        }

        try {
            // The file is named by the current time in milliseconds, so a time of 1234567 gives
            // 1234567.jpg and each save makes a new file.
            Long tsLong = Calendar.getInstance().getTimeInMillis();

            File f = new File(wallpaperDirectory, tsLong + ".jpg");
            f.createNewFile();

            FileOutputStream fo = new FileOutputStream(f);
            try {
                fo.write(bytes.toByteArray());
                // The media scan registers the file as image/jpeg, so it is listed in the device's
                // media store.
                MediaScannerConnection.scanFile(this,
                        new String[]{f.getPath()},
                        new String[]{"image/jpeg"}, null);
            } finally {
                // Closed whether or not the write worked.
                fo.close();
            }
            Log.d("TAG", "File Saved::--->" + f.getAbsolutePath());
            return f.getAbsolutePath();
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        // An IOException leaves an empty path, and both callers then skip storing, showing and
        // uploading.
        return "";
    }

    /**
     * Fills the fields from preferences on the first resume only, so unsaved edits stay when the
     * screen comes back from the picker.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (!fieldsFilled) {
            fieldsFilled = true;
            binding.edtCity.setText(appPreferences.getString("CITY"));
            binding.edtPhone.setText(appPreferences.getString("PHONE"));
            binding.edtUsername.setText(appPreferences.getString("FULL_NAME"));
            binding.edtEmail.setText(appPreferences.getString("EMAIL"));
            binding.edtName.setText(appPreferences.getString("USERNAME"));
        }
        binding.tvTitle.setText("Settings");
    }

    @Override
    protected  void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled pick changes nothing; exceptions from either
        // handler are printed and dropped.
        if (requestCode == CAMERA_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    onCaptureImageResult(data);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        } else if (requestCode == GALLERY_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                try {
                    onSelectFromGalleryResult(data);

                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }

    }

    /**
     * Returns the saved path, or an empty string when nothing was saved.
     */
    private String onCaptureImageResult(Intent data) {
        String path = "";
        // The image Uri is read from the "path" extra of the result; its bitmap is then loaded and
        // copied by saveImage.
        Uri u = data.getParcelableExtra("path");
        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), u);
            path = saveImage(bitmap);
            if (!path.isEmpty()) {
                imageFile = new File(path);
                // Stored under profile_image, the key that onCreate reads to show the picture next
                // time and that OTP writes at login.
                appPreferences.set("profile_image", path);

                Picasso.with(this)
                        .load(Uri.fromFile(imageFile))
                        .transform(new CircleTransform()).into(binding.imgEditProfile);

                // The upload starts after the local copy is already shown, so the picture is
                // displayed even if the upload fails.
                uploadPic(imageFile);

            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Try Again...", Toast.LENGTH_LONG).show();
        }
        return path;
    }

    private String onSelectFromGalleryResult(Intent data) {
        String path = "";
        try {
            // Here an IOException while loading or saving is only printed; any other exception is
            // logged and shown as a Try Again toast.
            Uri u = data.getParcelableExtra("path");
            data.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), u);
                path = saveImage(bitmap);
                if (!path.isEmpty()) {
                    imageFile = new File(path);
                    appPreferences.set("profile_image", path);
                    Picasso.with(this).load(Uri.fromFile(imageFile)).transform(new CircleTransform()).into(binding.imgEditProfile);
                    uploadPic(imageFile);

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            Log.e("Error...", e.getMessage());
            Toast.makeText(this, "Try Again...", Toast.LENGTH_LONG).show();
        }
        return path;
    }

    public void uploadPic(File imageFile) {
        // create RequestBody instance from file
        MultipartBody.Part imagePart = MultipartBody.Part.createFormData("image", imageFile.getName(), RequestBody.create(MediaType.parse("image/*"), imageFile));

        String id = appPreferences.getString("USERID");
        RequestBody userID = RequestBody.create(MultipartBody.FORM, id);
        viewModel = new UserViewModel();
        viewModel.updateProfile(userID, imagePart).observe(this, new Observer<BaseModel>() {
            @Override
            public void onChanged(BaseModel model) {
                if (model.isSuccess()) {
                    Util.showValidation(Profile.this, model.getMessage());
                }
            }
        });
    }

}
