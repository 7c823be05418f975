/*
 * Handles taps on MyTrendActivity's post-type popup. It closes the popup, then, by the tapped
 * view's id, opens the text post screen, the image chooser, or the camera; the last two are
 * started for a result. For the camera, when external storage is mounted, it stores a new file
 * path in the activity and passes it as the camera's output, so the result handler can find the
 * photo through getPhotoFile.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.zalriro.sotx.R;
import com.zalriro.sotx.activity.ImageChooseActivity;
import com.zalriro.sotx.activity.MyTrendActivity;

import java.io.File;

public class MyTrendPickClickListener implements View.OnClickListener
{
    final MyTrendActivity activity;

    public MyTrendPickClickListener(MyTrendActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View v)
    {
        // The popup closes for every tap, before the id is checked.
        MyTrendActivity.getPopup(this.activity).dismiss();
        switch (v.getId())
        {
            case R.id.tv_text_trend:
                ActivityNavigator.startPost(this.activity);
                break;
            case R.id.tv_photo_trend:
                Intent galleryIntent = new Intent(this.activity, ImageChooseActivity.class);
                // The gallery result comes back with the value of getImagesRequestCode as its request
                // code.
                this.activity.startActivityForResult(galleryIntent, MyTrendActivity.getImagesRequestCode(this.activity));
                break;
            case R.id.tv_camera_trend:
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Without mounted storage the camera still starts, but with no output file and
                // with the activity's photo file unchanged.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
                {
                    MyTrendActivity.setPhotoFile(this.activity, new File(Environment.getExternalStorageDirectory() + "/myimage/", System.currentTimeMillis() + ".jpg"));
                    // The parent folder is created so the camera can write a new file; a file
                    // already at that name is deleted first.
                    if (!MyTrendActivity.getPhotoFile(this.activity).exists()) {
                        MyTrendActivity.getPhotoFile(this.activity).getParentFile().mkdirs();
                    } else if (MyTrendActivity.getPhotoFile(this.activity).exists()) {
                        MyTrendActivity.getPhotoFile(this.activity).delete();
                    }
                    cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(MyTrendActivity.getPhotoFile(this.activity)));
                }
                // The camera result comes back with getPhotoRequestCode's value, not the gallery's
                // code.
                this.activity.startActivityForResult(cameraIntent, MyTrendActivity.getPhotoRequestCode(this.activity));
        }
    }
}
