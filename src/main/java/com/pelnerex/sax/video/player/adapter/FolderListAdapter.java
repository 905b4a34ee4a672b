/*
 * Feeds a RecyclerView with one row per folder from the list given at construction. Each row is
 * inflated from the same layout and filled in onBindViewHolder with the folder name and a count
 * line built from the file count and the label string.
 */
package com.pelnerex.sax.video.player.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnerex.sax.video.player.R;
import com.pelnerex.sax.video.player.model.FolderInfo;
import com.pelnerex.sax.video.player.model.VideoFile;

import java.util.ArrayList;
import java.util.List;

public class FolderListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private List<FolderInfo> folders;
    private ArrayList<ArrayList<VideoFile>> folderVideos;
    int mode;
    private String itemLabel;

    /**
     * Keeps the caller's list itself rather than a copy, so getItemCount follows later changes
     * made to that list.
     */
    public FolderListAdapter(Activity context, int mode, ArrayList<FolderInfo> folderList, String kindOfList, ArrayList<ArrayList<VideoFile>> videos) {
        this.itemLabel = kindOfList;
        this.activity = context;
        this.folderVideos = videos;
        this.folders = folderList;
        this.mode = mode;
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the row's layout params while leaving the
        // attaching to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.folder_list_item, parent, false);
        return new FolderViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
        FolderInfo folder = folders.get(position);
        folderViewHolder.folderName.setText(folder.getName());
        // The leading space separates the number from the label, and only counts above one add the
        // plural "s". With label "Video", a count of 1 shows "1 Video", 3 shows "3 Videos", and 0
        // shows "0 Video".
        String titleLabel = " " + itemLabel;
        if (folder.getFileCount() > 1) {
            titleLabel += "s";
        }
        folderViewHolder.videoCount.setText(folder.getFileCount() + titleLabel);
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it names a row only by its current place in the list.
        return position;
    }

    public class FolderViewHolder extends RecyclerView.ViewHolder {

        /**
         * Looked up once when the row is inflated and reused each time the row is rebound.
         */
        TextView folderName, videoCount;

        public FolderViewHolder(View itemView, int viewType) {
            super(itemView);
            folderName = itemView.findViewById(R.id.folder_name);
            videoCount = itemView.findViewById(R.id.no_of_videos);
        }
    }

}
