/*
 * Callback that hands implementers a subscription model, post data and a status string together.
 */
package com.evrivia.Interfaces;

import com.evrivia.model.AppPostPassData;
import com.evrivia.model.SubScriptionModel;

public interface StripCall {


    public void StripCallData(SubScriptionModel subScriptionModel, AppPostPassData appPostPassData, String status);

}
