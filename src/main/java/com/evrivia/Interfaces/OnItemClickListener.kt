/*
 * Callback contract letting list rows report a tapped view and position.
 */
package com.evrivia.Interfaces

import android.view.View

interface OnItemClickListener {
    fun onClick(view: View, position: Int)
}
