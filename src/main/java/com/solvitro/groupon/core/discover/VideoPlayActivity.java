/*
 * Plays one video whose path arrives in the "path" intent extra, full width and 544 dp tall,
 * showing the image from the "imageUrl" extra as its first frame. onCreate binds views, derives
 * the file name from the path to look up a cached flag, and attaches VideoPlayCloseListener to the
 * outer layout. onResume makes the top and bottom views visible each time the activity resumes.
 */
package com.solvitro.groupon.core.discover;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solvitro.customer.R;
import com.solvitro.groupon.base.BaseActivity;
import com.solvitro.groupon.common.util.DensityUtil;
import com.solvitro.groupon.common.util.MediaFileChecker;
import com.solvitro.groupon.core.discover.ItemVideo.VideoCacheManager;
import com.solvitro.groupon.core.discover.ItemVideo.VideoPlayView;

public class VideoPlayActivity extends BaseActivity {

    @Bind(R.id.video_paly_click_out_layout)
    View videoPalyClickOutLayout;

    @Bind(R.id.video_view)
    VideoPlayView mVideoView;

    @Bind(R.id.view_bottom)
    View viewBottom;

    @Bind(R.id.view_top)
    View viewTop;


    private String videoPath;
    private String fileName;
    private String coverPath;
    private boolean cached;

    /**
     * Static, so one value is shared by all instances; each onCreate resets it to false.
     */
    static boolean ready=false;

    private VideoCacheManager player = new VideoCacheManager();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_play);
        ButterKnife.bind(VideoPlayActivity.this);

        ready=false;

        videoPath = getIntent().getStringExtra("path");
        // The file name is the text after the last slash: "/a/b/clip.mp4" gives "clip.mp4", and a
        // path without a slash stays whole. A missing "path" extra leaves videoPath null, and this
        // call throws.
        fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1,videoPath.length());
        cached = MediaFileChecker.getBoolean(fileName, false);

            videoPalyClickOutLayout.setOnClickListener(new VideoPlayCloseListener(this));

            // The cast requires the video view's parent to be a RelativeLayout.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dpToPx(this, 544.0);
            mVideoView.setLayoutParams(params);
            mVideoView.setVideo(videoPath, true);

            mVideoView.showFirstFrame(getIntent().getStringExtra("imageUrl"));

    }

    /**
     * Repeats onCreate's setup after the views are bound.
     */
    private void isBackLocked(){

        ready=false;

        videoPath = getIntent().getStringExtra("path");
        fileName = videoPath.substring(videoPath.lastIndexOf("/") + 1, videoPath.length());
        cached = MediaFileChecker.getBoolean(fileName, false);


            videoPalyClickOutLayout.setOnClickListener(new VideoPlayCloseListener(this));

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mVideoView.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            params.height = DensityUtil.dpToPx(this, 544.0);
            mVideoView.setLayoutParams(params);
            mVideoView.setVideo(videoPath, true);

            mVideoView.showFirstFrame(getIntent().getStringExtra("imageUrl"));

    }
    @Override
    protected void onResume() {
        super.onResume();

        viewBottom.setVisibility(View.VISIBLE);
        viewTop.setVisibility(View.VISIBLE);
}

}
