package com.evrivia.videoeditor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Toast;
import android.widget.VideoView;

import com.evrivia.R;
import com.evrivia.activity.CommonBaseActivity;
import com.evrivia.activity.EditPostActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Records or picks the video of a post and shows it. Done hands the video's file path back to EditPostActivity ("video") with the post ("EditDetails"),
 * or, started from elsewhere ("fronwhich" not "EditPostActivity": CreatPostPayment), as the result extra "video".
 */
public class VideoAddTextActivity extends CommonBaseActivity implements View.OnClickListener {
    /**
     * onActivityResult does not tell these codes apart, so a recording and a pick are handled the
     * same way.
     */
    private static final int REQUEST_RECORD = 1, REQUEST_PICK = 2;

    VideoView video_Preview;
    /**
     * Null until a result arrives, which blocks Done; each later result replaces it.
     */
    private String videopath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_add_text);
        video_Preview = (VideoView) findViewById(R.id.video_Preview);
        findViewById(R.id.btn_Record_Video).setOnClickListener(this);
        findViewById(R.id.btn_Pick_Video).setOnClickListener(this);
        findViewById(R.id.btn_Video_Done).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_Record_Video:
                startActivityForResult(new Intent(MediaStore.ACTION_VIDEO_CAPTURE), REQUEST_RECORD);
                break;
            case R.id.btn_Pick_Video:
                startActivityForResult(new Intent(Intent.ACTION_PICK).setType("video/*"), REQUEST_PICK);
                break;
            case R.id.btn_Video_Done:
                if (videopath == null) {
                    Toast.makeText(this, "Please record or pick a video", Toast.LENGTH_SHORT).show();
                    return;
                }
                // A missing "fronwhich" extra counts as not EditPostActivity, so the path goes
                // back as a result to whichever screen started this one.
                if (!"EditPostActivity".equals(getIntent().getStringExtra("fronwhich"))) {
                    setResult(RESULT_OK, new Intent().putExtra("video", videopath));
                    finish();
                    return;
                }
                Intent intent = new Intent(this, EditPostActivity.class);
                intent.putExtra("video", videopath);
                // The post details that came in are forwarded unchanged, so EditPostActivity gets
                // both the post and the new video.
                intent.putExtra("EditDetails", getIntent().getSerializableExtra("EditDetails"));
                startActivity(intent);
                // Finishing here keeps this screen off the back stack, so Back from
                // EditPostActivity does not return to it.
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled request, or one with no Uri, leaves the previous path and preview as they
        // were.
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            videopath = "file".equals(uri.getScheme()) ? uri.getPath() : copyToFile(uri);
            video_Preview.setVideoPath(videopath);
            video_Preview.start();
        } catch (IOException e) {
            // videopath is assigned only after copyToFile returns, so on a read error it keeps any
            // earlier value.
            e.printStackTrace();
            Toast.makeText(this, "Could not read the video", Toast.LENGTH_SHORT).show();
        }
    }

    /** Copies a content Uri into a file of the app, so EditPostActivity gets a plain path. */
    private String copyToFile(Uri uri) throws IOException {
        // Named video_<ms>.mp4, whatever format the source has.
        File file = new File(getExternalFilesDir(Environment.DIRECTORY_MOVIES), "video_" + System.currentTimeMillis() + ".mp4");
        InputStream in = getContentResolver().openInputStream(uri);
        OutputStream out = new FileOutputStream(file);
        byte[] buffer = new byte[8192];
        int read;
        // Stops at end of stream, when read returns -1.
        while ((read = in.read(buffer)) > 0) {
            out.write(buffer, 0, read);
        }
        in.close();
        out.close();
        return file.getAbsolutePath();
    }
}
