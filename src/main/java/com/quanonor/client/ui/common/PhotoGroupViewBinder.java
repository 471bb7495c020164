/*
 * Binds photo groups to list items that show a description, up to two rows of four thumbnails and
 * a toggled bar of edit and remove buttons. Thumbnail sizes are computed once from the screen
 * width. Item views share one set of listeners that find their group through the view tag. Each
 * bind resolves the group's pictures into image URIs and lays them out row by row.
 */
package com.quanonor.client.ui.common;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanonor.client.R;
import com.quanonor.client.api.vo.PicCache;
import com.quanonor.client.domain.PhotoTextGroup;
import com.quanonor.client.domain.Pic;
import com.quanonor.client.service.SyncManager;
import com.quanonor.client.util.AndroidUtils;
import com.quanonor.client.util.ImageDisplay;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EBean;
import org.androidannotations.annotations.RootContext;

@EBean
public class PhotoGroupViewBinder extends ViewHolderAdapter {
    /**
     * Set by injection, or by ActivityPhotoGroupViewBinder when created by hand; calculateSizes
     * needs it.
     */
    @RootContext
    Activity activity;
    /**
     * Source of each group's pictures for binding and for editing.
     */
    @Bean
    SyncManager picRepository;

    
    /**
     * One instance of each listener serves every item, and each reads the clicked view's tag to
     * find the PhotoGroupViewHolder.
     */
    private ToggleGroupClickListener toggleListener;
    private EditPhotoGroupClickListener editListener;
    private RemovePhotoClickListener removeListener;
    PhotoIndexClickListener photoClickListener;
    
    /**
     * Thumbnail width and height in pixels; they are equal after calculateSizes and 0 before it.
     */
    int imageSize;
    int imageHeight;

    /**
     * Cells per row. A picture's index is row * columns + cell, both here and in
     * PhotoIndexClickListener.
     */
    final int columns = 4; 

    public PhotoGroupViewBinder(Context context) {
        super(context);
        toggleListener = new ToggleGroupClickListener(this);
        editListener = new EditPhotoGroupClickListener(this);
        removeListener = new RemovePhotoClickListener(this);
        photoClickListener = new PhotoIndexClickListener(this);
    }
    
    /**
     * Rows become GONE, but cells become INVISIBLE rather than GONE, so a partly filled row keeps
     * its cells' space and column widths.
     */
    private void hideRows(LinearLayout... rows){
        for (int i = 0; i < rows.length; i++) {
            LinearLayout row = rows[i];
            row.setVisibility(View.GONE);
            int childCount = row.getChildCount();
            for (int j = 0; j < childCount; j++) {
                row.getChildAt(j).setVisibility(View.INVISIBLE);
            }
        }
    }
    
    /**
     * Applies imageHeight to every cell, so it must run after calculateSizes, or the cells get
     * height 0.
     */
    private void resizeChildren(LinearLayout... rows){
        for (int i = 0; i < rows.length; i++) {
            int childCount = rows[i].getChildCount();
            for (int j = 0; j < childCount; j++) {
                rows[i].getChildAt(j).getLayoutParams().height = imageHeight;
            }
        }
    }
    
    /**
     * imageSize is (screen width - 12dp) / 4 - 4dp in pixels. At 1080 px and density 3, that gives
     * (1080 - 36) / 4 - 12 = 249.
     */
    @AfterInject
    void calculateSizes() {
        DisplayMetrics metrics = AndroidUtils.getDisplayMetrics(activity);
        float screenPadding = 6f * metrics.density;
        float spacing = 2f * metrics.density;
        imageSize = (int) ((metrics.widthPixels - (screenPadding + screenPadding)) / (float) columns - (2 * spacing));
        imageHeight = imageSize;
    }
    
    /**
     * Runs once per item view. It stores the views in the holder, tags the buttons and every cell
     * with the holder, and gives them the shared listeners.
     */
    protected void bindHolderViews(View view, PhotoGroupViewHolder holder) {
        holder.firstRow = (LinearLayout) view.findViewById(R.id.first_layout);
        holder.secondRow = (LinearLayout) view.findViewById(R.id.second_layout);

        holder.toggleLayout = (LinearLayout) view.findViewById(R.id.toggle_layout);
        holder.description = (TextView) view.findViewById(R.id.time_text);
        holder.toggleButton = (ImageButton) view.findViewById(R.id.toggle_button);
        holder.toggleButton.setTag(holder);
        holder.toggleButton.setOnClickListener(toggleListener);
        holder.leftButton = (Button) view.findViewById(R.id.left_button);
        holder.leftButton.setTag(holder);
        holder.leftButton.setOnClickListener(editListener);
        holder.rightButton = (Button) view.findViewById(R.id.right_button);
        holder.rightButton.setTag(holder);
        holder.rightButton.setOnClickListener(removeListener);


        // rows holds the rows in display order; bindGroup and PhotoIndexClickListener index into
        // it by row number.
        holder.rows = new ArrayList<LinearLayout>();
        holder.rows.add(holder.firstRow);
        holder.rows.add(holder.secondRow);
        for (int i = 0; i < holder.rows.size(); i++) {
            LinearLayout row = holder.rows.get(i);
            int count = row.getChildCount();
            for (int j = 0; j < count; j++) {
                View child = row.getChildAt(j);
                child.setTag(holder);
                child.setOnClickListener(photoClickListener);
            }
        }
        resizeChildren(holder.firstRow, holder.secondRow);
    }

    @Override
    protected void bindViewHolder(View view, Object holder) {
        bindHolderViews(view, (PhotoGroupViewHolder)holder);
    }

    /**
     * The group is stored on the holder first, because the toggle, edit, remove and photo
     * listeners read it from there.
     */
    protected void bindGroup(PhotoGroupViewHolder holder, PhotoTextGroup group) {
        holder.group = group;
        if (null == group.description || group.description.equals("")) {
            holder.description.setVisibility(View.GONE);
        } else {
            holder.description.setVisibility(View.VISIBLE);
            holder.description.setText(group.description);
        }
        
        Date date = new Date();
        if (group.modificationDate > 0)
            date.setTime(group.modificationDate);
        else if (group.creationDate > 0)
            date.setTime(group.creationDate);
        
        List<Pic> items = null;
        // An id of 0 skips the repository and binds no pictures.
        if (group.id != 0){
            items = picRepository.queryPicsByGroup(group.id); 
        }
        else {
            items = new ArrayList<Pic>();
        }
        List<String> picGuids = new ArrayList<String>();
        // Each picture gets one URI. A fileName containing .imgcache becomes a file URI; otherwise
        // a guid becomes a sized server image URL; otherwise a PicCache's filePhoto becomes a file
        // URI. Anything else adds null, which keeps indexes aligned with the cells.
        for(Pic pic : items) {
            String guid = null;
            if (pic.fileName != null && !pic.fileName.equals("") && pic.fileName.indexOf(".imgcache") != -1) {
                guid = Uri.fromFile(new File(pic.fileName)).toString();
            }
            else if(pic.guid != null){
                guid = ImageDisplay.buildImageUrl(pic.guid, imageSize, imageHeight);
            }
            else {
                if (pic instanceof PicCache)
                    guid = Uri.fromFile(((PicCache)pic).filePhoto).toString();
            }
            picGuids.add(guid);
        }
        int numPics = picGuids != null ? picGuids.size() : 0;

        hideRows(holder.firstRow, holder.secondRow);
        // Rows needed is numPics / 4 rounded up and capped at 2, so at most 8 pictures show: 6
        // pictures give 2 rows, and 10 give 3, capped to 2.
        BigDecimal rows = BigDecimal.valueOf((double) numPics / (double) columns);
        rows = rows.setScale(0, BigDecimal.ROUND_UP);
        int numRows = rows.intValue() > 2 ? 2 : rows.intValue() < 0 ? 0 : rows.intValue();

        // go through each row
        for (int i = 0; i < numRows; i++) {
            LinearLayout row = holder.rows.get(i);
            row.setVisibility(View.VISIBLE);

            // find out how many items we have in this row
            int itemsInRow = numPics - (i + 1) * columns;
            // A row is full unless fewer pictures remain. With 6 pictures, row 0 gets 6 - 4 = 2,
            // not negative, so 4 cells; row 1 gets 6 - 8 = -2, so 4 - 2 = 2 cells.
            if (itemsInRow == 0 || itemsInRow > 0) {
                itemsInRow = columns;
            } else {
                itemsInRow = columns + itemsInRow;
            }

            for (int j = 0; j < itemsInRow; j++) {
                View view = row.getChildAt(j);
                view.setVisibility(View.VISIBLE);

                // only image children get a picture; local files go through the image loader
                if (view instanceof ImageView) {
                    // URIs starting with http go through ImageDisplay at 76 dp; file URIs and null
                    // go to the universal image loader.
                    String uri = picGuids.get(i * columns + j);
                    String s = uri != null ? uri.substring(0, 4) : "";
                    if (!s.equals("http")){
                        ImageLoader.getInstance().displayImage(uri,(ImageView) view);
                    } else {
                        ImageDisplay.displayImageSimple((String) picGuids.get(i * columns + j), AndroidUtils.dpToPx(76), AndroidUtils.dpToPx(76), (ImageView) view,
                                R.drawable.ic_title_favs); 
                    }
                    
                }
            }
        }
    }

    @Override
    protected void bindItem(Object holder, Object item) {
        bindGroup((PhotoGroupViewHolder) holder, (PhotoTextGroup) item);
    }
    
    @Override
    protected int getLayoutId() {
        return R.layout.house_photo_item;
    }

    /**
     * Overridable factory used by createHolder.
     */
    protected PhotoGroupViewHolder createPhotoGroupHolder() {
        return new PhotoGroupViewHolder();
    }
    
    @Override
    protected Object createHolder() {
        return createPhotoGroupHolder();
    }

}
