/*
 * Handles taps on MainActivity's post-type popup. It closes the popup, then, by the tapped view's
 * id, opens the text post screen, the image chooser, or the camera; the last two are started for a
 * result. For the camera, when external storage is mounted, it stores a new file path in the
 * activity and asks the camera app to write the photo there, so the result handler can read it
 * back through getPhotoFile.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.ImageChooseActivity;
import com.zalriro.sotx.activity.MainActivity;

import java.io.File;

public class AvatarPickClickListener implements View.OnClickListener
{
    final MainActivity activity;

    public AvatarPickClickListener(MainActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // The popup is dismissed before the switch, so it closes for every tap, even one whose id
        // matches no case.
        MainActivity.getPopupWindow(this.activity).dismiss();
        switch (v.getId())
        {
            case R.id.tv_text_trend:
                ActivityNavigator.startPost(this.activity);
                break;
            case R.id.tv_photo_trend:
                Intent galleryIntent = new Intent(this.activity, ImageChooseActivity.class);
                this.activity.startActivityForResult(galleryIntent, MainActivity.getRequestCodeImages(this.activity));
                break;
            case R.id.tv_camera_trend:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // When storage is not mounted, the camera is still started, but without
                // EXTRA_OUTPUT, and the activity's photo file is left as it was.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    MainActivity.setPhotoFile(this.activity, new File(Environment.getExternalStorageDirectory() + "/myimage/", System.currentTimeMillis() + ".jpg"));
                    // A new path has no folder yet, so its parent is created for the camera to
                    // write into; a file already at that name is deleted instead.
                    if (!MainActivity.getPhotoFile(this.activity).exists()) {
                        MainActivity.getPhotoFile(this.activity).getParentFile().mkdirs();
                    } else if (MainActivity.getPhotoFile(this.activity).exists()) {
                        MainActivity.getPhotoFile(this.activity).delete();
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MainActivity.getPhotoFile(this.activity)));
                }
                this.activity.startActivityForResult(cameraIntent, MainActivity.getRequestCodePhoto(this.activity));
        }
    }
}
