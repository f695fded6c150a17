package com.evrivia.activity;

import com.evrivia.model.PostShareModel;

/**
 * A post assigned to the influencer and not yet answered (Perser.getBrandPendingList): the same
 * post record as PostShareModel. Passed to PendingDetailsActivity as extra "PendingDetails".
 */
public class BrandPendingModel extends PostShareModel {
}
