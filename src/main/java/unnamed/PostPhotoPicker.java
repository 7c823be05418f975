/*
 * Starts image capture for a new post. Images come either from the app's chooser with request code
 * 0 or from the camera with request code 1. Both paths save the current content text on the
 * activity before starting the other screen, so the typed text is held there while that screen is
 * open.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.zalriro.sotx.activity.ImageChooseActivity;
import com.zalriro.sotx.activity.PostActivity;

import java.io.File;

public class PostPhotoPicker implements PhotoSourceListener {
    final PostActivity activity;

    public PostPhotoPicker(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void openGallery() {
        Intent pickIntent = new Intent(this.activity, ImageChooseActivity.class);
        // Passes the remaining image allowance the activity reports, so the chooser knows how many
        // images may still be added.
        pickIntent.putExtra("can_add_image_size", PostActivity.getRemainingImageCount(this.activity));
        PostActivity.saveContentText(this.activity, PostActivity.getContentEdit(this.activity).getText());
        this.activity.startActivityForResult(pickIntent, 0);
    }

    @Override
    public void openCamera() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String state = Environment.getExternalStorageState();
        // An output file is set only when external storage is mounted. Otherwise the camera intent
        // has no target file.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File outputDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            // The file name embeds the current list size: with two images listed it is image2.jpg.
            // Each capture that grows the list therefore gets a new name.
            File imageFile = new File(outputDir, "image" + String.valueOf(this.activity.imageList.size()) + ".jpg");
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
        }
        PostActivity.saveContentText(this.activity, PostActivity.getContentEdit(this.activity).getText());
        this.activity.startActivityForResult(cameraIntent, 1);
    }
}
