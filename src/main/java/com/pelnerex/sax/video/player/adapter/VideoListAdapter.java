/*
 * Feeds a RecyclerView with video rows and lets the user hide or unhide each video. The
 * constructor reads each video's hidden state from FileStatusDatabase by path and builds
 * visibleVideos. displayedVideos backs every row and holds all videos when Constants.firstRun is
 * set, otherwise only the visible ones. The eye icon opens a confirmation dialog that saves the
 * new state and updates the lists. A tap starts VideoViewActivity with the displayed list, and a
 * long click hands VideoListActivity the video's index within allVideos.
 */
package com.pelnerex.sax.video.player.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.pelnerex.sax.video.player.R;
import com.pelnerex.sax.video.player.VideoListActivity;
import com.pelnerex.sax.video.player.VideoViewActivity;
import com.pelnerex.sax.video.player.config.Constants;
import com.pelnerex.sax.video.player.model.VideoFile;
import com.pelnerex.sax.video.player.util.FileStatusDatabase;
import com.pelnerex.sax.video.player.util.MediaUtils;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    /**
     * The caller's list as passed in. Each item's selected flag is reused here to mean hidden.
     */
    public ArrayList<VideoFile> allVideos;
    /**
     * RecyclerView positions index into this list, not into allVideos.
     */
    public ArrayList<VideoFile> displayedVideos;
    int folderId;
    FileStatusDatabase hiddenStore;
    /**
     * Videos whose stored state is not hidden. The dialog removes from it on hide and appends to
     * it on unhide.
     */
    private ArrayList<VideoFile> visibleVideos;

    public VideoListAdapter(Activity activity, int folderID, ArrayList<VideoFile> videos) {
        this.allVideos = videos;
        this.activity = activity;
        this.folderId = folderID;
        hiddenStore = new FileStatusDatabase(this.activity);

        // Mark each video's hidden state and collect the ones that are not hidden
        visibleVideos = new ArrayList<>();
        for (int i = 0; i < allVideos.size(); i++) {
            allVideos.get(i).setSelected(hiddenStore.isMarked(allVideos.get(i).getPath()));
            if (!allVideos.get(i).isSelected()) {
                visibleVideos.add(allVideos.get(i));
            }

        }
        displayedVideos = new ArrayList<>();
        // With 5 videos of which 2 are hidden, firstRun gives 5 rows, the hidden ones showing
        // ic_hidden, while otherwise only the 3 visible rows appear.
        displayedVideos.addAll(Constants.firstRun ? allVideos : visibleVideos);
    }

    @Override
    public int getItemCount() {
        return displayedVideos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.video_list_item, parent, false);
        return new VideoViewHolder(view, viewType);
    }

    /**
     * position is the row's index in displayedVideos at click time, and hidden true means the user
     * asked to hide. Nothing changes unless Ok is pressed.
     */
    public void showVisibilityDialog(final int position, String title, String message, final boolean hidden,
                                     final VideoFile video, final ImageView icon) {
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        if (hidden) {
                            // The status is keyed by path, 1 for hidden and 0 for visible, so the
                            // next constructor run picks it up through isMarked.
                            hiddenStore.saveStatus(video.getPath(), 1);
                            video.setSelected(hidden);
                            icon.setImageResource(R.drawable.ic_hidden);
                            // Matching by path is needed because an index in visibleVideos differs
                            // from the row index. The return after the first match removes at most
                            // one entry. Under firstRun the row stays on screen with the hidden
                            // icon.
                            for (int i = 0; i < visibleVideos.size(); i++) {
                                if (visibleVideos.get(i).getPath().equals(displayedVideos.get(position).getPath())) {
                                    visibleVideos.remove(i);
                                    if (!Constants.firstRun) {
                                        displayedVideos.remove(position);
                                        // A single removal is animated with notifyItemRemoved.
                                        // When the last row goes, a full notifyDataSetChanged is
                                        // used instead.
                                        if (displayedVideos.size() > 0) {
                                            notifyItemRemoved(position);
                                        } else {
                                            notifyDataSetChanged();
                                        }
                                    }
                                    return;
                                }
                            }
                        } else {
                            hiddenStore.saveStatus(video.getPath(), 0);
                            video.setSelected(hidden);
                            icon.setImageResource(R.drawable.ic_visible);
                            // The video is appended at the end of visibleVideos. displayedVideos
                            // is left alone, so the row stays where it was.
                            visibleVideos.add(video);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoViewHolder viewHolder = (VideoViewHolder) holder;
        VideoFile file = displayedVideos.get(position);
        // The icon must be set on every bind because the click listener reads it back to decide
        // between hiding and unhiding.
        if (file.isSelected()) {
            viewHolder.hiddenIcon.setImageResource(R.drawable.ic_hidden);
        } else {
            viewHolder.hiddenIcon.setImageResource(R.drawable.ic_visible);
        }
        // Only videos without a stored thumbnail are loaded through Glide, using the title as the
        // source; a stored one replaces whatever the recycled row showed.
        if (file.getThumbnail() == null) {
            Glide.with(activity).load(file.getTitle()).transition(new DrawableTransitionOptions().crossFade())
                    .apply(new RequestOptions().placeholder(R.drawable.app_icon).error(R.drawable.app_icon).centerCrop())
                    .into(viewHolder.thumbnail);
        } else {
            Glide.with(activity).clear(viewHolder.thumbnail);
            viewHolder.thumbnail.setImageBitmap(file.getThumbnail());
        }

        viewHolder.titleView.setText(file.getPath());
        viewHolder.titleView.setSelected(true);
        // Same MediaUtils formatting as VideoArrayAdapter, but with a literal " Size: " prefix.
        viewHolder.sizeView.setText(" Size: " + MediaUtils.formatSize(file.getSize()));
        viewHolder.durationView.setText(MediaUtils.formatMillis(file.getWidth()));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;
        TextView sizeView;
        TextView durationView;
        ImageView thumbnail;
        public RelativeLayout container;
        ImageView hiddenIcon;
        int viewType;

        public VideoViewHolder(View itemView, int viewType) {
            super(itemView);
            titleView = itemView.findViewById(R.id.txtTitle);
            sizeView = itemView.findViewById(R.id.txtSize);
            durationView = itemView.findViewById(R.id.txtduration);
            thumbnail = itemView.findViewById(R.id.imgIcon);
            container = itemView.findViewById(R.id.ll_list_videos);
            hiddenIcon = itemView.findViewById(R.id.img_hidden);
            this.viewType = viewType;

            hiddenIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final boolean hidden;
                    String title, message;
                    // Drawables loaded from the same resource share a ConstantState, so this test
                    // holds exactly when the icon was last set to ic_visible. Both
                    // onBindViewHolder and the dialog set only ic_visible or ic_hidden.
                    if (hiddenIcon.getDrawable().getConstantState() == ContextCompat.getDrawable(activity, R.drawable.ic_visible).getConstantState()) {
                        hidden = true;
                        title = "Hide";
                        message = "Do you want to hide this video.";
                        // getAdapterPosition is read at click time, so it reflects rows removed
                        // since this holder was bound.
                        showVisibilityDialog(getAdapterPosition(), title, message, hidden, displayedVideos.get(getAdapterPosition()), hiddenIcon);
                    } else {
                        hidden = false;
                        title = "Unhide";
                        message = "Do you want to unhide this video.";
                        showVisibilityDialog(getAdapterPosition(), title, message, hidden, displayedVideos.get(getAdapterPosition()), hiddenIcon);
                    }
                }
            });

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, VideoViewActivity.class);
                    // ITEM_POSITION indexes the FOLDER_ITEMS list sent alongside it, as both come
                    // from displayedVideos. Request code 100 comes back to the activity's
                    // onActivityResult.
                    intent.putExtra("ITEM_POSITION", getAdapterPosition());
                    intent.putExtra("FOLDER_ITEMS", displayedVideos);
                    activity.startActivityForResult(intent, 100);
                }
            });
            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (activity instanceof VideoListActivity) {
                        // Displayed rows and allVideos can differ when hidden videos are filtered
                        // out, so the index passed on is found by matching the path. Returning
                        // true consumes the long click, so no click follows it.
                        for (int i = 0; i < allVideos.size(); i++) {
                            if (allVideos.get(i).getPath().equals(displayedVideos.get(getAdapterPosition()).getPath())) {
                                ((VideoListActivity) activity).showOptionsMenu(itemView, i);
                                return true;
                            }
                        }
                    }
                    // Returning false leaves the long click unhandled when the host is another
                    // activity or no path matched.
                    return false;
                }
            });

        }
    }

}
