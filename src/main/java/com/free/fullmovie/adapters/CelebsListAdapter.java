/*
 * Shows celebrity results in a grid with Facebook native-ad cells placed among them at set
 * positions. getItemViewType decides where the ad slots fall, and AdRows, given this adapter and
 * the AD type, supplies the item count and the result index behind each position. updateData adds
 * a page of results to the end and redraws everything.
 */
package com.free.fullmovie.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.free.fullmovie.R;
import com.free.fullmovie.adapters.viewholders.CelebsListViewHolder;
import com.free.fullmovie.adapters.viewholders.FbNativeAdViewHolder;
import com.free.fullmovie.network.Celebs;

import java.util.ArrayList;
import java.util.List;

public class CelebsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Celebs.CelebsResult> celebsResults;

    /**
     * Type codes shared by getItemViewType and onCreateViewHolder.
     */
    public static final int AD = 1;
    public static final int CONTENT = 2;

    public CelebsListAdapter() {
        this.celebsResults = new ArrayList<>();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RecyclerView.ViewHolder viewHolder = null;
        // Any type that is not AD is inflated as a content cell.
        if (viewType != AD) {
            viewHolder = new CelebsListViewHolder(inflater.inflate(R.layout.grid_item, parent, false));
        } else {
            viewHolder = new FbNativeAdViewHolder(LayoutInflater.from(context).inflate(R.layout.view_fb_native_ads, parent, false));
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // Fetched for ad positions too, where it is the entry shown in the next cell.
        Celebs.CelebsResult data = celebsResults.get(AdRows.itemIndex(this, AD, position));
        int viewType = getItemViewType(position);
        switch (viewType) {
            // An ad cell gets no data from this method.
            case AD:
                break;
            default:
                if (holder instanceof CelebsListViewHolder) {
                    ((CelebsListViewHolder) holder).setData(data);
                }
        }
    }

    @Override
    public int getItemCount() {
        return AdRows.count(this, AD, celebsResults.size());
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = CONTENT;
        // Slots 0 and 7 are skipped, so ads fall on 14, 21, 28 and onward. For example, 21 % 7 ==
        // 0 makes position 21 an AD, and position 22 is CONTENT.
        if ((position != 7) && (position > 0) && (position % 7 == 0)) {
            viewType = AD;
        }
        return viewType;
    }

    /**
     * Adds to the end without clearing, so the same result passed twice appears twice; the whole
     * list is redrawn each time.
     */
    public void updateData(List<Celebs.CelebsResult> celebsResultList) {
        this.celebsResults.addAll(celebsResultList);
        notifyDataSetChanged();
    }
}
