package com.ralvoria.sayhi.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralvoria.sayhi.R;
import com.ralvoria.sayhi.base.BaseRecycleAdapter;
import com.ralvoria.sayhi.base.ViewHolder;
import com.ralvoria.sayhi.bean.ImgBean;

import java.util.List;

/**
 * The user's photos in a grid, followed by one more cell that adds a photo; the add cell is
 * always the last position.
 */
public class PickerImgListAdapter extends BaseRecycleAdapter<ImgBean> {
    /**
     * The constructor's list is kept by reference, so photos added to or removed from it show once
     * the adapter is notified.
     */
    private final List<ImgBean> images;

    /**
     * Counts one more item than the image list holds and maps that extra position to null, which
     * convert draws as the add-photo cell.
     */
    public PickerImgListAdapter(Context context, int layoutRes, List<ImgBean> images) {
        super(context, layoutRes, images);
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // Example: 3 photos give 4 cells, with positions 0 to 2 as photos and 3 as the add cell.
        // An empty list still shows the add cell.
        return images.size() + 1;
    }

    @Override
    public ImgBean getItem(int position) {
        return position < images.size() ? images.get(position) : null;
    }

    @Override
    public void convert(ViewHolder holder, int position, ImgBean image) {
        ImageView imageView = holder.findView(R.id.pickimg_image);
        // null means the add cell and gets the fixed drawable. A recycled photo cell is
        // overwritten here, not left with the old picture.
        if (image == null) {
            imageView.setImageResource(R.drawable.addaphoto);
        } else {
            // centerCrop fills the cell and crops the overflow instead of letterboxing.
            Glide.with(context).load(image.getImgPath()).centerCrop().into(imageView);
        }
    }
}
