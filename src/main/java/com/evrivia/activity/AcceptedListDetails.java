/*
 * Detail screen for an accepted post passed in as the serializable "AcceptDetails" extra. onCreate
 * sets up a back-navigating toolbar and sizes the video view to the full display. It then copies
 * the post's fields into text views when a model is present. setValue chooses between the image
 * and a looping video by media type, and loads the picture URL into the image view with Picasso.
 */
package com.evrivia.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.squareup.picasso.Picasso;
import com.evrivia.R;
import com.evrivia.model.PostShareModel;

public class AcceptedListDetails extends CommonBaseActivity {
    PostShareModel brandModel;
    ImageView banner_Image;
    private VideoView banner_Video;
    private LinearLayout llvideolayout;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_details_page);

        // Null when the extra is missing; both later uses check for that.
        brandModel = (PostShareModel) getIntent().getSerializableExtra("AcceptDetails");

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_);
        toolbar.setTitle("Accepted Details");
        setSupportActionBar(toolbar);
        // setSupportActionBar has just run, so getSupportActionBar returns the toolbar's action
        // bar here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.txt_B_Title);
        TextView start_Date = (TextView) findViewById(R.id.txt_B_Start);
        TextView end_Date = (TextView) findViewById(R.id.txt_B_End);
        TextView address = (TextView) findViewById(R.id.txt_B_Address);
        TextView description = (TextView) findViewById(R.id.txt_B_Desc);
        TextView str_city = (TextView) findViewById(R.id.txt_B_City);
        TextView str_country = (TextView) findViewById(R.id.txt_B_Country);
        TextView str_state = (TextView) findViewById(R.id.txt_B_State);
        TextView Post_Entrydate = (TextView) findViewById(R.id.txt_B_EntryDate);
        TextView Post_PostCode = (TextView) findViewById(R.id.txt_B_Postal);
        banner_Image = (ImageView) findViewById(R.id.yacht_main_image);


        banner_Video = (VideoView) findViewById(R.id.yacht_main_video);
        llvideolayout = (LinearLayout) findViewById(R.id.llvideolayout);


        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The cast requires the video view's parent to be a LinearLayout. Width and height become
        // the display's full pixel size, for example 1080 by 1920.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) banner_Video.getLayoutParams();
        params.width = displaymetrics.widthPixels;
        params.height = displaymetrics.heightPixels;
        params.leftMargin = 0;
        banner_Video.setLayoutParams(params);

        if (brandModel != null) {
            // Only the title is checked for null; the other fields go straight to setText.
            if (brandModel.getPost_Title() != null)
                title.setText(brandModel.getPost_Title());
            description.setText(brandModel.getPost_Description());
            start_Date.setText(brandModel.getPost_Start_DateTime());
            end_Date.setText(brandModel.getPost_End_Datetime());
            address.setText(brandModel.getPost_Address());
            str_city.setText(brandModel.getPost_City());
            str_country.setText(brandModel.getPost_Country());
            str_state.setText(brandModel.getPost_State());
            Post_PostCode.setText(brandModel.getPost_PostCode());
            Post_Entrydate.setText(brandModel.getPost_EntryDate());
        }

        if( brandModel!=null) {
            setValue();
        }
    }

    private void setValue() {
        // The same URL serves as the video source and the image source.
        String url = brandModel.getPicture();

        // A null or empty media type falls to the else branch and shows the image.
        if (!TextUtils.isEmpty(brandModel.getMediaType()) && !brandModel.getMediaType().equals("")) {
            // Only "image", in any case, shows the picture; any other non-empty value, such as
            // "video", shows the video layout.
            if (brandModel.getMediaType().equalsIgnoreCase("image")) {
                banner_Image.setVisibility(View.VISIBLE);
                llvideolayout.setVisibility(View.GONE);

            } else {
                banner_Image.setVisibility(View.GONE);
                llvideolayout.setVisibility(View.VISIBLE);

                banner_Video.setVideoURI(Uri.parse(url));

                // The prepared listener below turns on looping once the media is ready, so the
                // video repeats.
                banner_Video.start();

                banner_Video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        mp.setLooping(true);
                    }
                });


            }
        } else {
            banner_Image.setVisibility(View.VISIBLE);
            llvideolayout.setVisibility(View.GONE);

        }

        // Picasso loads the URL into the image even when the video is showing. The brandt drawable
        // shows while loading and on failure.
        if (url!= null && !url .equalsIgnoreCase("")) {
            Picasso.with(this).load(url)
                    .placeholder(R.drawable.brandt)
                    .error(R.drawable.brandt)
                    .into(banner_Image);
        }
    }


}
