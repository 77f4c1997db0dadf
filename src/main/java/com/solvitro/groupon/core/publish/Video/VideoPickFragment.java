/*
 * Shows a three-column grid of videos to choose from, backed by two lists, videoPaths and
 * thumbnailPaths, that the adapter and VideoPickItemClickListener read by the same position.
 * onCreateView fills the lists from the picture and saved-video directories, and from MediaStore
 * when isShow is false, then builds the adapter. EventBus events change the lists later: 104
 * removes one entry from both, 114 adds a newly recorded video with a generated thumbnail, and 113
 * deletes a file on another thread. isShow decides whether a pick opens PublishActivity or is
 * returned as the activity result.
 */
package com.solvitro.groupon.core.publish.Video;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Matrix;
import android.media.MediaMetadataRetriever;
import android.os.Build.VERSION_CODES;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseFragment;
import com.solvitro.groupon.common.event.EventData;
import com.solvitro.groupon.common.event.EventBus;
import com.solvitro.groupon.common.event.EventListener;
import com.solvitro.groupon.core.publish.adapter.VideoPickRecAdapter;
import com.solvitro.groupon.core.publish.util.EntrySource;
import com.solvitro.groupon.core.publish.util.StorageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class VideoPickFragment extends BaseFragment implements EventListener {
    /**
     * Request code that VideoPickItemClickListener passes to requestPermissions as the literal 2;
     * only results carrying this code are handled here.
     */
    private static final int permissionRequestCode = 0x2;
    /**
     * True by default and when the arguments omit it. False selects picker mode: MediaStore videos
     * are added, the edit label is hidden, and a pick is returned as the activity result.
     */
    boolean isShow;
    /**
     * Video paths; position i goes with thumbnailPaths position i when an item is picked and when
     * event 104 removes one.
     */
    ArrayList<String> videoPaths;
    ArrayList<String> thumbnailPaths;
    String merchantId;
    String merchantName;
    EntrySource type;
    String topicId;
    private VideoPickRecAdapter adapter;
    /**
     * Picture-directory listing made in onCreateView; its length caps how many saved videos
     * loadVideoFiles adds.
     */
    private File[] files;
    /**
     * Set to false in the constructor; a pick opens PublishActivity or returns a result only while
     * it is false.
     */
    boolean publishing;
    @Bind(R.id.gv_video_pick)
    RecyclerView video_pick;
    @Bind(R.id.tv_video_pick_edit)
    TextView video_edit;

    /**
     * The view binder attaches this to the cancel icon; finishing the activity closes this screen.
     */
    @OnClick(R.id.iv_video_pick_cancel)
    public void cancel() {
        getActivity().finish();
    }

    /**
     * The lists start empty and are filled in onCreateView; creating them here means they exist
     * before any event arrives.
     */
    public VideoPickFragment() {
        publishing = false;
        isShow = true;
        videoPaths = new ArrayList();
        thumbnailPaths = new ArrayList();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    /**
     * Lists the picture directory into files and appends each entry to thumbnailPaths. mkdir
     * creates only the last path level, and listFiles returns null for an unreadable directory, so
     * the loop needs the directory to exist and be readable.
     */
    private void loadPhotoFiles() {
        StorageManager.getInstance();
        String picFileDir = StorageManager.getVideoPictureDir();
        File file = new File(picFileDir);
        if (!file.exists()) {
            file.mkdir();
        }
        this.files = file.listFiles();
        for (File file2 : this.files) {
            this.thumbnailPaths.add(file2.getPath());
        }
    }

    /**
     * Collects the .mp4 files from the saved-video directory and appends one for each entry of
     * files, as far as there are videos. The thumbnail listing must therefore be read first.
     */
    private void loadVideoFiles() {
        StorageManager.getInstance();
        String videoFileDir = StorageManager.getVideoSavedDir();
        File file = new File(videoFileDir);
        if (!file.exists()) {
            file.mkdir();
        }
        File[] listFiles = file.listFiles();
        ArrayList<String> arrayList = new ArrayList<>();
        // Only names ending in .mp4, in any letter case, are kept; other files in the directory
        // are skipped.
        for (File path : listFiles) {
            String path2 = path.getPath();
            if (isMp4(path2)) {
                arrayList.add(path2);
            }
        }
        // Keeps the first min(files.length, mp4 count) videos, in an order that listFiles does not
        // guarantee: 3 pictures and 5 videos add 3, and 4 pictures and 2 videos add 2.
        int i = 0;
        while (i < this.files.length && i < arrayList.size()) {
            this.videoPaths.add(arrayList.get(i));
            i++;
        }
    }

    /**
     * Takes a frame from the video and scales it to 218 by 164 pixels. It is saved as a JPEG in
     * the picture directory, and its path is appended to thumbnailPaths. If saving fails, the video
     * path last added to videoPaths is dropped instead.
     */
    @TargetApi(VERSION_CODES.GINGERBREAD_MR1)
    private Bitmap extractThumbnail(String str) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        mediaMetadataRetriever.setDataSource(str);
        // getFrameAtTime with no argument returns a representative frame that the retriever
        // chooses.
        Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime();
        try {
            mediaMetadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Matrix matrix = new Matrix();
        // Separate X and Y factors force the result to 218 by 164 whatever the aspect ratio; for
        // example, a 1280 by 720 frame is scaled by about 0.170 and 0.228.
        matrix.postScale(218.0f / ((float) frameAtTime.getWidth()), 164.0f / ((float) frameAtTime.getHeight()));
        Bitmap createBitmap = Bitmap.createBitmap(frameAtTime, 0, 0, frameAtTime.getWidth(), frameAtTime.getHeight(), matrix, true);
        StorageManager.getInstance();
        String picFileDir = StorageManager.getVideoPictureDir();
        String str2 = picFileDir + "/";
        File file = new File(str2);
        if (!file.exists()) {
            file.mkdir();
        }
        // File names have one-second resolution, so two thumbnails saved within the same second
        // get the same name, and the later write replaces the earlier file.
        str2 = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPG";
        File file2 = new File(file, str2);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            createBitmap.compress(CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
            // The partial JPEG is deleted, and the video path added just before this call is
            // removed so no video is left without a thumbnail; callers must therefore append the
            // video path first, as onResponse does.
            file2.delete();
            this.videoPaths.remove(this.videoPaths.size() - 1);
            return createBitmap;
        }
        // Only a successful write records the thumbnail path.
        this.thumbnailPaths.add(file2.getPath());
        return createBitmap;
    }

    /**
     * Writes the bitmap as a JPEG under a timestamp name in the picture directory, as
     * extractThumbnail does, but it appends the path even when writing fails and leaves videoPaths
     * unchanged.
     */
    private void saveBitmap(Bitmap bitmap) {
        StorageManager.getInstance();
        String picFileDir = StorageManager.getVideoPictureDir();
        File file = new File(picFileDir + "/");
        if (!file.exists()) {
            file.mkdir();
        }
        String str = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + ".JPG";
        File file2 = new File(file, str);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file2);
            bitmap.compress(CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        this.thumbnailPaths.add(file2.getPath());
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_video_pick, viewGroup, false);
        ButterKnife.bind(this, inflate);
        // Three subscriptions, matched one for one by the removals in onDestroy: channel
        // video_pick with type 104, and channel publish_eventsource with types 113 and 114.
        EventBus.getInstance().addListener((EventListener) this, "video_pick", 104);
        EventBus.getInstance().addListener((EventListener) this, "publish_eventsource", 113);
        EventBus.getInstance().addListener((EventListener) this, "publish_eventsource", 114);
        // Without arguments, the merchant, type and topic fields stay null and isShow stays true.
        if (getArguments() != null) {
            this.merchantId = getArguments().getString("merchantId");
            this.merchantName = getArguments().getString("merchantName");
            this.type = (EntrySource) getArguments().getSerializable("type");
            this.topicId = getArguments().getString("topicId");
            this.isShow = getArguments().getBoolean("isShow", true);
        }
        StorageManager.getInstance();
        String picFileDir = StorageManager.getVideoPictureDir();
        File file = new File(picFileDir);
        if (!file.exists()) {
            file.mkdir();
        }
        // files must be set here before loadVideoFiles runs, because that method reads its length.
        this.files = file.listFiles();
        for (File file2 : this.files) {
            this.thumbnailPaths.add(file2.getPath());
        }
        loadVideoFiles();
        if (!this.isShow) {
            // MediaStore videos are appended after the local ones, so local clips keep the first
            // positions.
            queryVideos();
        }
        // The adapter is built last, once the lists hold their initial contents.
        setupAdapter();
        return inflate;
    }

    /**
     * Adds .mp4 videos from external MediaStore together with their system thumbnails, running one
     * extra thumbnail query for each video row.
     */
    private void queryVideos() {
        // strArr is the projection for the thumbnail table, and strArr2 is the projection for the
        // video table.
        String[] strArr = new String[]{"_data", "video_id"};
        String[] strArr2 = new String[]{"_id", "_data"};
        ContentResolver contentResolver = getActivity().getContentResolver();
        Cursor query = contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, strArr2, null, null, null);
        // A null cursor gets a short toast (duration 0 is Toast.LENGTH_SHORT); an empty cursor
        // adds nothing and shows no toast.
        if (query == null) {
            Toast.makeText(getActivity(), "没有找到可播放视频文件", 0).show();
        } else if (query.moveToFirst()) {
            do {
                int i = query.getInt(query.getColumnIndex("_id"));
                // Selects thumbnail rows whose video_id equals this row's _id; the cursor is
                // closed at the end of each pass.
                Cursor query2 = contentResolver.query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, strArr, "video_id=" + i, null, null);
                // Only .mp4 rows are added to videoPaths, and only the first thumbnail row's _data
                // is used.
                if (isMp4(query.getString(query.getColumnIndexOrThrow("_data")))) {
                    this.videoPaths.add(query.getString(query.getColumnIndexOrThrow("_data")));
                    if (query2 != null && query2.moveToFirst()) {
                        this.thumbnailPaths.add(query2.getString(query2.getColumnIndex("_data")));
                    } else {
                        // Videos without a system thumbnail are dropped again
                        this.videoPaths.remove(this.videoPaths.size() - 1);
                    }
                }
                if (query2 != null) {
                    query2.close();
                }
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
    }

    /**
     * Compares the text after the last dot, lower-cased, with mp4: /x/clip.MP4 matches and
     * /x/clip.mp4.tmp does not. A path with no dot is compared whole, because lastIndexOf returns
     * -1 and substring then starts at 0.
     */
    private static boolean isMp4(String str) {
        return str.substring(str.lastIndexOf(".") + 1, str.length()).toLowerCase().equals("mp4");
    }

    private void setupAdapter() {
        this.video_pick.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter receives the lists and isShow; onResponse later changes the lists and calls
        // notifyDataSetChanged.
        this.adapter = new VideoPickRecAdapter(getActivity(), this.thumbnailPaths, this.videoPaths, this.isShow);
        this.video_pick.setAdapter(this.adapter);
        // Item picks go to VideoPickItemClickListener, which reads this fragment's lists and
        // argument fields.
        this.adapter.setPickListener(new VideoPickItemClickListener(this));
        // The edit label turns on delete mode: the add tile goes and each clip shows its delete icon.
        this.video_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // notifyDataSetChanged follows the mode change so that the visible items are
                // rebound.
                adapter.markLimitReached();
                adapter.notifyDataSetChanged();
            }
        });
        // In picker mode, the edit label is hidden and the adapter is switched at once, so the
        // user cannot toggle the mode.
        if (!this.isShow) {
            this.video_edit.setVisibility(View.GONE);
            this.adapter.markLimitReached();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] strArr, @NonNull int[] grantResults) {
        // Results for any other request code go to the base class.
        if (requestCode != permissionRequestCode) {
            super.onRequestPermissionsResult(requestCode, strArr, grantResults);
        } else if (grantResults.length > 1 && grantResults[0] == 0 && grantResults[1] == 0) {
            startShootActivity();
        } else {
            Toast.makeText(getActivity(), "请手动开启权限", 0).show();
        }
    }

    /**
     * Opens ShootVideoActivity with the merchant, type and topic extras this fragment received,
     * null ones included; this screen stays open beneath it.
     */
    final void startShootActivity() {
        Intent intent = new Intent();
        intent.putExtra("type", this.type);
        intent.putExtra("merchantId", this.merchantId);
        intent.putExtra("merchantName", this.merchantName);
        intent.putExtra("topicId", this.topicId);
        intent.setClass(getActivity(), ShootVideoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbind clears the bound view fields through the view binder.
        ButterKnife.unbind(this);
        EventBus.getInstance().removeListener((EventListener) this, "video_pick", 104);
        EventBus.getInstance().removeListener((EventListener) this, "publish_eventsource", 113);
        EventBus.getInstance().removeListener((EventListener) this, "publish_eventsource", 114);
    }

    @Override
    public final void onResponse(EventData eventData) {
        // The payload is a position: remove(int) removes by index, and the same index is taken
        // from both lists. A position outside either list throws IndexOutOfBoundsException.
        if (eventData.type == 104) {
            int intValue = ((Integer) eventData.payload).intValue();
            this.videoPaths.remove(intValue);
            this.thumbnailPaths.remove(intValue);
            this.adapter.notifyDataSetChanged();
        } else if (eventData.type == 113) {
            // The deletion runs on its own thread, so the file work stays off the thread that
            // delivered the event.
            File file = (File) eventData.payload;
            new Thread(new FileDeleteRunnable(this, file)).start();
        } else if (eventData.type == 114) {
            String str = (String) eventData.payload;
            // A null or empty path is ignored, and the screen stays open.
            if (!TextUtils.isEmpty(str)) {
                // The video path must be appended before extractThumbnail runs, because its
                // failure branch removes the last video path.
                this.videoPaths.add(str);
                extractThumbnail(str);
                // The activity closes after the new clip is stored, whether or not a thumbnail was
                // written.
                getActivity().finish();
            }
        }
    }
}
