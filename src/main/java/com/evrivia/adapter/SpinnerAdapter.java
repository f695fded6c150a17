/*
 * Backs a list of checkable choices; each row shows a title, a description and a check box tied to
 * the model's selected flag. getView reuses rows through a ViewHolder stored in the view tag and
 * writes check box taps straight into the models. getSelctedvalue can then return the same list
 * carrying those flags. Row 0 is drawn without the check box or the description text.
 */
package com.evrivia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evrivia.R;
import com.evrivia.model.SpinnerCheckModel;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
    Context contextt;
    ArrayList<SpinnerCheckModel> foodArray;
    private LayoutInflater inflater = null;

    public SpinnerAdapter(Context cnxt, ArrayList<SpinnerCheckModel> foodArray) {

        contextt = cnxt;
        this.foodArray = foodArray;

        // This stored inflater is set here, but getView fetches its own inflater from the context
        // on each call.
        inflater = (LayoutInflater) contextt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public int getCount() {
        return foodArray.size();
    }

    @Override
    public Object getItem(int position) {
        return foodArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        final ViewHolder holder;

        final SpinnerCheckModel foodModel = foodArray.get(position);

        LayoutInflater li = (LayoutInflater) contextt.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated and its views are looked up once and stored in the tag; a recycled
        // row reuses the stored holder.
        if(convertView == null)
        {
            convertView = li.inflate(R.layout.catories_new_items, null);
            holder = new ViewHolder();
            holder.memberName = (TextView) convertView.findViewById(R.id.txt_Food);
            holder.food_Chk = (CheckBox) convertView.findViewById(R.id.food_Chk);
            holder.txt_Amount = (TextView) convertView.findViewById(R.id.txt_Amount);


            convertView.setTag(holder);
        }
        else
        {
            holder = (ViewHolder) convertView.getTag();
        }

        // Position 0 acts as a heading row without a check box or amount. Other rows make both
        // visible again, because a recycled heading view would otherwise keep them hidden.
        if (position == 0){
            holder.food_Chk.setVisibility(View.GONE);
            holder.txt_Amount.setVisibility(View.GONE);
        } else {
            holder.food_Chk.setVisibility(View.VISIBLE);
            holder.txt_Amount.setVisibility(View.VISIBLE);
        }

        holder.memberName.setText(foodModel.getTitle());
        holder.txt_Amount.setText(foodModel.getDescription());

        // The checked state is set on every bind, because a recycled row keeps the previous item's
        // check.
        if (foodModel.isSelected()){
            holder.food_Chk.setChecked(true);
        }else {
            holder.food_Chk.setChecked(false);
        }


        // Replacing the listener on each bind ties taps to the current model. The box has already
        // toggled when onClick runs, so its new state is copied into the model.
        holder.food_Chk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.food_Chk.isChecked()) {
                    foodModel.setSelected(true);
                }

                if (!holder.food_Chk.isChecked()) {
                    foodModel.setSelected(false);
                }
            }
        });


        return convertView;
    }
    /**
     * Returns the adapter's own list, so callers see the selection flags written by the check box
     * taps.
     */
    public ArrayList<SpinnerCheckModel> getSelctedvalue(){
        return foodArray;

    }

    private class ViewHolder {


        TextView memberName;
        TextView txt_Amount;
        CheckBox food_Chk;



    }
}
