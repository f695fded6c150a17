/*
 * Supplies fixed sample data for five brand items as parallel static arrays: a drawable resource
 * id, an index, a name, a product name and a description. The entries at one index describe one
 * item.
 */
package com.evrivia.model;

import com.evrivia.R;

public class BrandNew {
    /**
     * Values come from the generated R class at build time, so each name must match a drawable
     * resource or the build fails.
     */
    public static Integer[] imageids = {
            R.drawable.brandt,
            R.drawable.brandfirst,
            R.drawable.brandsecond,
            R.drawable.brandthird,
            R.drawable.sixf

    };
    /**
     * Each id equals its position, so ids[i] == i. Keep every array the same length, because
     * reading one index across them throws ArrayIndexOutOfBoundsException when one array is
     * shorter.
     */
    public static Integer[] ids={
            0,
            1,
            2,
            3,
            4

    };
    public static String[] nameArrays={"Absopure","Aquafina","Bantam Cider","Bold Rock Hard Cider","Beaver Buzz"
    };
    public static String[] productArray={"Britannia","Horlicks","Bantam Cider","Bold Rock Hard Cider","Beaver Buzz"
    };
    public static  String[] descs= {"Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland area restaurants…",
            "Clevelanders know these top chefs by their first names. And, by the time you leave Cleveland, you’ll know them, too…",
            "I think every article on meta descriptions will tell you some of these, but I combined all that made sense to me and came up with this list.…",
            "Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland ar",
            "Let’s face it, everyone likes to eat and drink. Make the most of your meal times with these Cleveland ar"
    };
}
