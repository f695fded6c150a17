/*
 * Supplies fixed sample content for five entries as parallel static arrays of drawable resource
 * ids, indexes, titles and descriptions; one index across the arrays gives one entry.
 */
package com.evrivia.model;

import com.evrivia.R;

public class DataNew {
    public static Integer[] imageid = {
            R.drawable.images,
            R.drawable.imagetwo,
            R.drawable.imagesthree,
            R.drawable.backfirst,
            R.drawable.brandsecond
    };
    /**
     * Each value equals its position. A caller reading imageid, nameArray and desc at that index
     * needs all four arrays to have equal length, or it gets ArrayIndexOutOfBoundsException.
     */
    public static Integer[] id_={
            0,
            1,
            2,
            3,
            4

    };
    /**
     * All five titles are the same text, so only the image and description tell the entries apart.
     */
    public static String[] nameArray={"Characteristics of a good meta description","Characteristics of a good meta description","Characteristics of a good meta description",
            "Characteristics of a good meta description","Characteristics of a good meta description"
    };
    public static  String[] desc= {"Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland area restaurants…",
            "Clevelanders know these top chefs by their first names. And, by the time you leave Cleveland, you’ll know them, too…",
            "I think every article on meta descriptions will tell you some of these, but I combined all that made sense to me and came up with this list.…",
            "Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland ar",
    "Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland ar"
    };
}
