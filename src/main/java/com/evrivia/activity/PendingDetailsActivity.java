/*
 * Shows the details of one pending post, passed in the launching intent under "PendingDetails" as
 * a serialized BrandPendingModel. The text fields are filled straight from the model's getters,
 * and the banner image is loaded with Picasso. The share row is shown only when the stored user id
 * starts with "B".
 */
package com.evrivia.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.evrivia.R;

public class PendingDetailsActivity extends CommonBaseActivity {
    BrandPendingModel brandModel;

    ImageView banner_Image;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.brand_details_page);
        // The extra must be present, because the text fields below call the model's getters
        // without a check.
        brandModel = (BrandPendingModel) getIntent().getSerializableExtra("PendingDetails");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_);
        toolbar.setTitle("Pending  Details");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The toolbar's up arrow closes this screen and returns to whichever screen launched it.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        LinearLayout linear_Social_Shared = (LinearLayout) findViewById(R.id.linear_Share_layout);

        // charAt(0) needs a non-empty stored id. An id such as "B17" makes the share row visible,
        // and any other first character hides it.
        String userId = prefs.getStringValueForTag("user_id");
        String userIdPrefix = String.valueOf(userId.charAt(0));

        if (userIdPrefix.equals("B")) {
            linear_Social_Shared.setVisibility(View.VISIBLE);
        } else {
            linear_Social_Shared.setVisibility(View.GONE);
        }


        TextView brand_Title = (TextView) findViewById(R.id.txt_B_Title);
        TextView brand_Start_Date = (TextView) findViewById(R.id.txt_B_Start);
        TextView brand_End_Date = (TextView) findViewById(R.id.txt_B_End);
        TextView brand_Address = (TextView) findViewById(R.id.txt_B_Address);
        TextView brand_Desc = (TextView) findViewById(R.id.txt_B_Desc);
        TextView brand_City = (TextView) findViewById(R.id.txt_B_City);
        TextView brand_Country = (TextView) findViewById(R.id.txt_B_Country);
        TextView brand_State = (TextView) findViewById(R.id.txt_B_State);
        TextView entry_Date = (TextView) findViewById(R.id.txt_B_EntryDate);
        TextView brand_Postal_PostCode = (TextView) findViewById(R.id.txt_B_Postal);

        banner_Image = (ImageView) findViewById(R.id.yacht_main_image);

        brand_Title.setText(brandModel.getPost_Title());
        brand_Desc.setText(brandModel.getPost_Description());
        brand_Start_Date.setText(brandModel.getPost_Start_DateTime());
        brand_End_Date.setText(brandModel.getPost_End_Datetime());
        brand_Address.setText(brandModel.getPost_Address());
        brand_City.setText(brandModel.getPost_City());
        brand_Country.setText(brandModel.getPost_Country());
        brand_State.setText(brandModel.getPost_State());
        brand_Postal_PostCode.setText(brandModel.getPost_PostCode());
        entry_Date.setText(brandModel.getPost_EntryDate());
        if (brandModel != null) {
            setValue();
        }
    }

    /**
     * Loads the banner only when the model has a non-empty picture URL; otherwise the image view
     * keeps whatever the layout gave it. Picasso shows the brandt drawable while loading and also
     * if loading fails.
     */
    private void setValue() {
        String imageUrl = brandModel.getPicture();
        if (imageUrl != null && !imageUrl.equalsIgnoreCase("")) {
            Picasso.with(this)
                    .load(imageUrl)
                    .placeholder(R.drawable.brandt) // optional
                    .error(R.drawable.brandt)         // optional
                    .into(banner_Image);
        }


    }


}
