package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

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
        // The popup closes on every click, including ids that match no case.
        MyTrendActivity.getPopup(this.activity).dismiss();
        switch (v.getId())
        {
            case 2131493377:
                ActivityNavigator.startPost(this.activity);
                break;
            case 2131493378:
                Intent intent1 = new Intent(this.activity, ImageChooseActivity.class);
                // The gallery result comes back with the value of getImagesRequestCode as its request
                // code.
                this.activity.startActivityForResult(intent1, MyTrendActivity.getImagesRequestCode(this.activity));
                break;
            case 2131493379:
                Intent intent2 = new Intent("android.media.action.IMAGE_CAPTURE");
                // An output file is set only when external storage is mounted; otherwise the
                // camera starts without the "output" extra.
                if (Environment.getExternalStorageState().equals("mounted"))
                {
                    // The name is the current time in milliseconds, e.g. 1234567890123.jpg, under
                    // /myimage/ on external storage.
                    MyTrendActivity.setPhotoFile(this.activity, new File(Environment.getExternalStorageDirectory() + "/myimage/", new StringBuilder(String
                            .valueOf(String.valueOf(System.currentTimeMillis()))).append(".jpg").toString()));
                    // A new file gets its directory created; an existing file with the same name
                    // is deleted first.
                    if (!MyTrendActivity.getPhotoFile(this.activity).exists()) {
                        MyTrendActivity.getPhotoFile(this.activity).getParentFile().mkdirs();
                    } else if (MyTrendActivity.getPhotoFile(this.activity).exists()) {
                        MyTrendActivity.getPhotoFile(this.activity).delete();
                    }
                    intent2.putExtra("output", Uri.fromFile(MyTrendActivity.getPhotoFile(this.activity)));
                }
                // The camera starts in both storage cases, with the photo request code.
                this.activity.startActivityForResult(intent2, MyTrendActivity.getPhotoRequestCode(this.activity));
        }
    }
}
