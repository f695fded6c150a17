/*
 * Shows one brand post passed in the intent: title, description, the start-to-end date range
 * reformatted through Constants.ConvertDateformate, the address on two lines, and the picture when
 * there is one. The post's share list feeds a ParticipantAdapter that is given this activity as
 * its ParticipantAdapter.total, so the total impressions line is filled in through totalcount.
 */
package com.evrivia.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.adapter.ParticipantAdapter;
import com.evrivia.model.BrandPostModel;
import com.evrivia.utils.Constants;
import com.squareup.picasso.Picasso;

/**
 * A brand's post (extra "BrandDetails") with the influencers who shared it and their total impressions.
 */
public class BrandDetailsActivity extends CommonBaseActivity implements ParticipantAdapter.total {
    TextView txt_Total;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand_details);
        // The extra is required: without it model is null and every getter call below throws.
        BrandPostModel model = (BrandPostModel) getIntent().getSerializableExtra("BrandDetails");

        // Looked up before the adapter is created, so totalcount already has a view to write to.
        txt_Total = (TextView) findViewById(R.id.txt_Details_Total);
        ((TextView) findViewById(R.id.txt_Details_Title)).setText(model.getPost_Title());
        ((TextView) findViewById(R.id.txt_Details_Desc)).setText(model.getPost_Description());
        ((TextView) findViewById(R.id.txt_Details_Dates)).setText(
                Constants.ConvertDateformate("yyyy-MM-dd HH:mm a", "MM-dd-yyyy", model.getPost_Start_DateTime()) + " to "
                        + Constants.ConvertDateformate("yyyy-MM-dd HH:mm a", "MM-dd-yyyy", model.getPost_End_Datetime()));
        ((TextView) findViewById(R.id.txt_Details_Address)).setText(model.getPost_Address() + "\n" + model.getPost_City() + ", "
                + model.getPost_State() + ", " + model.getPost_Country() + " " + model.getPost_PostCode());
        // With no picture the image view keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(model.getPicture())) {
            Picasso.with(this).load(model.getPicture()).into((ImageView) findViewById(R.id.img_Details_Picture));
        }
        ((ListView) findViewById(R.id.list_Participants)).setAdapter(new ParticipantAdapter(this, model.getSharePostList()));
    }

    @Override
    public void totalcount(int total) {
        txt_Total.setText("Total impressions: " + total);
    }
}
