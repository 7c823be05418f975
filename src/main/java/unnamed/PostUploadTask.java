/*
 * Sends a post in three steps. onPreExecute shows the progress dialog. doInBackground compresses
 * every listed image into the activity's shared request parameters. onPostExecute adds the
 * subject, content and position fields and hands the parameters to the activity's API client for a
 * multi-photo post. The parameters object belongs to the activity and is filled first on the
 * worker thread, then on the UI thread.
 */
package unnamed;

import android.net.Uri;
import android.os.AsyncTask;

import com.zalriro.sotx.activity.PostActivity;

import java.io.File;

public class PostUploadTask extends AsyncTask<Void, Integer, Void> {
    final PostActivity activity;

    public PostUploadTask(PostActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // Each image is loaded into the activity's bitmap field, then compressed into the cache
        // file MyImgcache<i>.jpg under the app directory. An old cache file with that name is
        // deleted first.
        for (int i = 0; i < this.activity.imageList.size(); i++) {
            File file = new File(this.activity.imageList.get(i).imagePath);
            this.activity.loadImageFromUri(Uri.fromFile(file));
            File cacheFile = new File(StoragePaths.appDir + "MyImgcache" + i + ".jpg");
            if (cacheFile.exists()) {
                cacheFile.delete();
            }
            // If loading left no bitmap, the image is skipped but the index still advances. Part
            // names therefore follow list positions: images 0 and 2 become userfile1 and
            // userfile3.
            if (PostActivity.getBitmap(this.activity) != null) {
                File compressedImg = this.activity.compressBitmapToFile(PostActivity.getBitmap(this.activity), cacheFile);
                PostActivity.getRequestParams(this.activity).addBodyParameter("userfile" + (i + 1), compressedImg);
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // The content is read from the edit field on the UI thread, with surrounding whitespace
        // trimmed.
        String contentText = PostActivity.getContentEdit(this.activity).getText().toString().trim();
        // A null subject becomes an empty string, so the subject field is always sent.
        if (PostActivity.getSubject(this.activity) == null) {
            PostActivity.setSubject(this.activity, "");
        }
        PostActivity.getRequestParams(this.activity).addBodyParameter("subject", PostActivity.getSubject(this.activity));
        PostActivity.getRequestParams(this.activity).addBodyParameter("content", contentText);
        // The position field takes the address from the user info held by the application object.
        PostActivity.getRequestParams(this.activity).addBodyParameter("position", PostActivity.getApp(this.activity).userInfo.errDesc.Address);
        PostActivity.getApiClient(this.activity).addPostMultiPhoto(PostActivity.getRequestParams(this.activity));
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        PostActivity.showProgressDialog(this.activity);
    }
}
