/*
 * Starts one of two image sources for the personal info screen. One is the app's image chooser,
 * started with request code 0. The other is the system camera, started with request code 1. These
 * codes are what distinguish the two results when they come back to the activity.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalriro.sotx.activity.PersonalInfoActivity;
import com.zalriro.sotx.model.choosephoto.ImageChooseActivity_new;

import java.io.File;

public class PersonalInfoPhotoPicker implements PhotoSourceListener {
    final PersonalInfoActivity activity;

    public PersonalInfoPhotoPicker(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openGallery() {
        Intent pickIntent = new Intent(this.activity, ImageChooseActivity_new.class);
        // Tags the chooser request with a fixed caller name string.
        pickIntent.putExtra("classtype", "PersonaldataActivity");
        this.activity.startActivityForResult(pickIntent, 0);
    }

    @Override
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        // The camera gets an output file only while external storage is mounted. That file is
        // DCIM/image.jpg, and the same name is reused on every capture. Otherwise the intent
        // carries no output target.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File imageFile = new File(outputDir, "image.jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        this.activity.startActivityForResult(cameraIntent, 1);
    }
}
