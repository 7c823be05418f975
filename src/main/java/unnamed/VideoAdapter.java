/*
 * Lists videos, each showing a thumbnail loaded through ImageLoaderConfig's image loader, a title,
 * a creation time and a keyword. Rows are reused: the first bind inflates item_video and stores a
 * VideoViewHolder as the view's tag, and later binds read it back. addVideos appends more results
 * to the backing list and redraws.
 */
package unnamed;

import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.sotx.R;
import com.zalriro.sotx.application.MyApplication;
import com.zalriro.sotx.beans.VedioBean;

import java.util.List;

public class VideoAdapter extends BaseAdapter
{
    private List<VedioBean.VedioData> videos;
    private FragmentActivity activity;
    
    public VideoAdapter(final FragmentActivity activity, final List<VedioBean.VedioData> videos) {
        super();
        this.videos = videos;
        this.activity = activity;
    }
    
    /**
     * Appends to the same list object that was passed to the constructor, so the caller's list
     * grows as well.
     */
    public void addVideos(final List<VedioBean.VedioData> list) {
        this.videos.addAll(list);
        this.notifyDataSetChanged();
    }
    
    @Override
    public int getCount() {
        return this.videos.size();
    }
    
    @Override
    public Object getItem(final int n) {
        return this.videos.get(n);
    }
    
    @Override
    public long getItemId(final int n) {
        return n;
    }
    
    @Override
    public View getView(final int n, View view, final ViewGroup viewGroup) {
        VideoViewHolder tag;
        // A null convertView means there is no row to reuse. Otherwise its tag is the holder
        // stored when that row was first inflated.
        if (view == null) {
            tag = new VideoViewHolder();
            view = View.inflate(this.activity, R.layout.item_video, null);
            tag.thumb = (ImageView)view.findViewById(R.id.img_video_thumb);
            tag.title = (TextView)view.findViewById(R.id.tv_video_title);
            tag.time = (TextView)view.findViewById(R.id.tv_video_time);
            tag.keyword = (TextView)view.findViewById(R.id.tv_video_kw);
            view.setTag(tag);
        }
        else {
            tag = (VideoViewHolder)view.getTag();
        }
        ImageLoaderConfig.getImageLoader().displayImage(this.videos.get(n).Thumbnail, tag.thumb, ImageLoaderConfig.buildPhotoOptions());
        // Typefaces and texts are set on every bind, because a reused row still holds its earlier
        // item's values.
        tag.title.setTypeface(MyApplication.contentFont);
        tag.time.setTypeface(MyApplication.contentFont);
        tag.keyword.setTypeface(MyApplication.contentFont);
        tag.title.setText(this.videos.get(n).Name);
        tag.time.setText(this.videos.get(n).CreateTime);
        tag.keyword.setText(this.videos.get(n).keyword);
        return view;
    }
}
