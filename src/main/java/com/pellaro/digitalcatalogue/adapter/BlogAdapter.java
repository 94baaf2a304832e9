/*
 * Fills a ListView with blog entries, each showing a title and a cached, faded-in image. Taps on
 * the image, like, add and share icons are forwarded to an ActionFoldingListnerBlogs with the row
 * position. getView reuses convertView when given one but looks up its child views again on every
 * call. Exceptions during binding are swallowed, so a failing row is returned as far as it got.
 */
package com.pellaro.digitalcatalogue.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.pellaro.dclist.Blog;
import com.pellaro.digitalcatalogue.R;
import com.pellaro.listner.ActionFoldingListnerBlogs;

import java.util.ArrayList;

public class BlogAdapter extends ArrayAdapter<Blog> {

    private Context mContext;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    private ArrayList<Blog> mBlogArrayList;
    private ActionFoldingListnerBlogs mActionFoldingListner;

    public BlogAdapter(Context context, int textViewResourceId,
                       ArrayList<Blog> objects, ActionFoldingListnerBlogs actionFoldingListnerBlogs) {
        super(context, textViewResourceId, objects);
        this.mContext = context;
        this.mBlogArrayList = objects;
        this.mActionFoldingListner = actionFoldingListnerBlogs;

        imageLoader = ImageLoader.getInstance();
        // Images use the error drawable while loading, for empty URLs and on failure. They are
        // cached in memory and on disk, oriented by EXIF data, decoded as RGB_565 and faded in
        // over 500 ms whatever the source.
        options = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.ic_error)
                .showImageForEmptyUri(R.drawable.ic_error)
                .showImageOnFail(R.drawable.ic_error)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .displayer(new FadeInBitmapDisplayer(500, true, true, true))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
    }

    @Override
    public int getPosition(Blog item) {
        return super.getPosition(item);
    }

    @Override
    public int getCount() {
        // Uses the same list that was passed to ArrayAdapter, so getItem(position) stays within
        // range for any counted row.
        return mBlogArrayList.size();
    }

    private static class ViewHolder {
        ImageView image;
        TextView title;
        ImageView like_iv, add_to_album_iv, share_iv;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        Blog blog = null;
        try {
            blog = getItem(position);

            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.blog_list_item, parent, false);
            }
            // No holder is stored on the view, so a new one is built and every findViewById runs
            // again on each call, including for recycled views.
            viewHolder = new ViewHolder();
            viewHolder.image = (ImageView) convertView.findViewById(R.id.list_item_image);
            viewHolder.add_to_album_iv = (ImageView) convertView.findViewById(R.id.item_add_to_album_iv);
            viewHolder.like_iv = (ImageView) convertView.findViewById(R.id.item_like_iv);
            viewHolder.share_iv = (ImageView) convertView.findViewById(R.id.item_share_iv);

            viewHolder.title = (TextView) convertView.findViewById(R.id.list_item_title);

        } catch (Exception e) {
        }

        try {
            imageLoader.displayImage(blog.getBlogUrl(), viewHolder.image, options);
            viewHolder.title.setText(blog.getBlogName());

            // Each icon maps to its own callback: image to onClickOpenFolder, like to onClickLike,
            // add to onClickAddToBlogs and share to onClickShare. Each gets the position this row
            // was built for.
            viewHolder.image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionFoldingListner.onClickOpenFolder(v, position);


                }
            });

            viewHolder.like_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionFoldingListner.onClickLike(v, position);


                }
            });

            viewHolder.add_to_album_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionFoldingListner.onClickAddToBlogs(v, position);


                }
            });

            viewHolder.share_iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mActionFoldingListner.onClickShare(v, position);


                }
            });



        } catch (Exception e) {
        }


        return convertView;
    }
}
