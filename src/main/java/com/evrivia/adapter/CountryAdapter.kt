/*
 * Shows a list of countries in a RecyclerView, one row per CountryModel with its dial code, name
 * and flag. The adapter inflates each row, wraps it in a Viewholder that holds the shared click
 * listener, and binds the model at the matching index. A tap on a row goes back through that
 * listener with the row's current adapter position.
 */
package com.evrivia.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.evrivia.Interfaces.OnItemClickListener
import com.evrivia.R
import com.evrivia.model.CountryModel

import java.util.ArrayList

class CountryAdapter(var countryList : ArrayList<CountryModel>,
                     var context: Context,
                     var onItemClickListener: OnItemClickListener) : RecyclerView.Adapter<CountryAdapter.Viewholder>() {



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        // Inflating against the parent without attaching gives the row the parent's layout params,
        // while RecyclerView adds the view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_item_country_code,parent,false)
        return Viewholder(view,context,onItemClickListener)
    }

    override fun getItemCount(): Int {
        return countryList.size
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        holder.bindData(countryList[position])
    }


    class Viewholder(v: View,
                     var context: Context,
                     var onItemClickListener: OnItemClickListener) : RecyclerView.ViewHolder(v) {

        var txtCode: TextView = v.findViewById(R.id.txtCode)
        var txtName: TextView = v.findViewById(R.id.txtName)
        var txtFlag : TextView = v.findViewById(R.id.txtFlag)
        var view : View = v

        fun bindData(item: CountryModel) {
           txtCode.text = item.dialCode
           txtName.text = item.name
           txtFlag.text = Html.fromHtml(item.flag)
           // The position is read when the tap happens, not at bind time, so it follows rows that
           // moved after binding.
           view.setOnClickListener(View.OnClickListener {
               onItemClickListener.onClick(view,adapterPosition)
           })
        }


    }
}
