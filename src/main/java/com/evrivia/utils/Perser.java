/*
 * Converts JSON arrays from server responses into lists of model objects, with one static parse
 * method per response type. Each method builds a new list, stores it in its public static field
 * and returns that same list, so other code can read the latest result from the field. A missing
 * required key makes a method print the stack trace and return null, while the field keeps
 * whatever entries were added before the failure. getSharePostList and getRejectPostList write the
 * same field, and getBrandPostList, getallUser and getBrandPendingList all reassign alluserArray,
 * so call order decides what those fields hold.
 */
package com.evrivia.utils;

import com.evrivia.activity.BrandPendingModel;
import com.evrivia.model.BrandPostModel;
import com.evrivia.model.PostHistoryModel;
import com.evrivia.model.PostShareDoneModel;
import com.evrivia.model.PostShareModel;
import com.evrivia.model.ShareUserModel;
import com.evrivia.model.SubScriptionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Perser {
	/**
	 * Each field holds the list built by the most recent call to its parse method; the method
	 * returns that same instance, so changes made through the returned list show through the
	 * field. A field stays null until its method first runs.
	 */
	public static ArrayList<SubScriptionModel> subscriptionList;
	public static ArrayList<BrandPostModel> brandPostList;
	public static ArrayList<ShareUserModel> alluserArray;
	public static ArrayList<BrandPendingModel> brandPendingList;
	public static ArrayList<PostHistoryModel> postHistoryList;
	public static ArrayList<PostShareModel> postShareList;
	public static ArrayList<PostShareDoneModel>postShareDoneList;

	/**
	 * Reads the thirteen plan keys of each element with getString, which throws when a key is
	 * absent, so every element must carry all of them. An empty input array gives an empty list,
	 * not null.
	 */
	public static ArrayList<SubScriptionModel> getSubData(JSONArray newarray) {

		try {

			// The field is replaced before the loop, so it already points at the new list when a
			// later element fails to parse.
			subscriptionList = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {

				// getJSONObject throws, and the whole call returns null, if an element is not a
				// JSON object.
				JSONObject objmain = newarray.getJSONObject(i);
				SubScriptionModel model = new SubScriptionModel();
				model.setPlan_Id(objmain.getString("Plan_Id"));
				model.setPlan_Title(objmain.getString("Plan_Title"));
				model.setDuration(objmain.getString("Duration"));
				model.setPrice(objmain.getString("Price"));
				model.setOff_Per(objmain.getString("Off_Per"));
				model.setTotal_Price(objmain.getString("Total_Price"));
				model.setPlan_Description(objmain.getString("Plan_Description"));
				model.setNoOfInfluencer(objmain.getString("NoOfInfluencer"));
				model.setPlan_EntryDate(objmain.getString("Plan_EntryDate"));
				model.setPlan_AStatus(objmain.getString("Plan_AStatus"));
				model.setExtraPercentage(objmain.getString("ExtraPercentage"));
				model.setVideoPrice(objmain.getString("VideoPrice"));
				model.setVideoExtraPercentage(objmain.getString("VideoExtraPercentage"));

				subscriptionList.add(model);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			// Example: if the third of five elements lacks "Price", the two finished models stay
			// in subscriptionList but the caller receives null, so callers must test for null
			// rather than for an empty list.
			return null;
		}
		return subscriptionList;

	}

	/**
	 * Top-level post keys are required through getString, but nested share entries are read with
	 * the opt methods, so a share entry missing a key gets an empty string for it instead of
	 * failing the whole call. Each post model gets its own share-user list.
	 */
	public static ArrayList<BrandPostModel> getBrandPostList(JSONArray newarray)
	{
		try {

			brandPostList = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {
				// A fresh list per post keeps one post's sharers out of the next. After the loop,
				// alluserArray names the last post's list; for an empty input array it is left as
				// it was.
				alluserArray = new ArrayList<>();
				JSONObject objmain = newarray.getJSONObject(i);
				BrandPostModel model = new BrandPostModel();
				model.setPost_Id(objmain.getString("Post_Id"));
				model.setPost_Title(objmain.getString("Post_Title"));
				model.setPost_Description(objmain.getString("Post_Description"));
				model.setPost_Start_DateTime(objmain.getString("Post_Start_DateTime"));
				model.setPost_End_Datetime(objmain.getString("Post_End_Datetime"));
				model.setPicture(objmain.getString("Picture"));
				model.setPost_Address(objmain.getString("Post_Address"));
				model.setPost_City(objmain.getString("Post_City"));
				model.setPost_State(objmain.getString("Post_State"));
				model.setPost_Country(objmain.getString("Post_Country"));
				model.setPost_PostCode(objmain.getString("Post_PostCode"));
				model.setPost_Lat(objmain.getString("Post_Lat"));
				model.setPost_Lng(objmain.getString("Post_Lng"));
				model.setPost_EntryDate(objmain.getString("Post_EntryDate"));
				model.setPost_Modify_Date(objmain.getString("Post_Modify_Date"));
				model.setPost_AStatus(objmain.getString("Post_AStatus"));
				model.setPost_Status(objmain.getString("Post_Status"));
				model.setPost_Share(objmain.getString("Post_Share"));
				model.setPost_Assign(objmain.getString("Post_Assign"));
				model.setMediaType(objmain.getString("MediaType"));
				model.setPost_Category(objmain.getString("Post_Category"));
				// An absent or null SharePostList (a post nobody has shared yet), like an empty
				// array, gives an empty share list.
				for (int shareInd = 0; objmain.optJSONArray("SharePostList") != null && shareInd < objmain.optJSONArray("SharePostList").length(); shareInd++) {
					ShareUserModel sharepostModel = new ShareUserModel();
					// optString returns an empty string for an absent key, so a sharer without
					// NumOfFollower, for example, is still added with that value empty.
					sharepostModel.setInfluencerUserId(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("InfluencerUserId"));
					sharepostModel.setInfluencerUserName(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("InfluencerUserName"));
					sharepostModel.setInfluencerProfileImage(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("InfluencerProfileImage"));
					sharepostModel.setShare_Count(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("Share_Count"));
					sharepostModel.setNumOfFollower(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("NumOfFollower"));
					sharepostModel.setTypeOfInfluencer(objmain.optJSONArray("SharePostList").optJSONObject(shareInd).optString("TypeOfInfluencer"));
					alluserArray.add(sharepostModel);
				}

				// The model keeps a reference to this list, the same one alluserArray names until
				// the next iteration replaces the field.
				model.setSharePostList(alluserArray);
				brandPostList.add(model);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return brandPostList;

	}

	/**
	 * Applies the same all-keys-required rule as getSubData; besides the plan keys it reads
	 * subscription and expiry dates, the payment token and the payment status, all as strings.
	 */
	public static ArrayList<PostHistoryModel> getPlanHis(JSONArray newarray) {

		try {

			postHistoryList = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {

				JSONObject objmain = newarray.getJSONObject(i);
				PostHistoryModel model = new PostHistoryModel();
				model.setTakenPlan_Id(objmain.getString("TakenPlan_Id"));
				model.setPlan_Id(objmain.getString("Plan_Id"));
				model.setPlan_Title(objmain.getString("Plan_Title"));
				model.setDuration(objmain.getString("Duration"));
				model.setPrice(objmain.getString("Price"));
				model.setOff_Per(objmain.getString("Off_Per"));
				model.setTotal_Price(objmain.getString("Total_Price"));
				model.setSub_Date(objmain.getString("Sub_Date"));
				model.setPlan_Exp_Date(objmain.getString("Plan_Exp_Date"));
				model.setPayment_TokenKey(objmain.getString("Payment_TokenKey"));
				model.setNoOfInfluencer(objmain.getString("NoOfInfluencer"));
				model.setTaken_Plan_EntryDate(objmain.getString("Taken_Plan_EntryDate"));
				model.setPayment_Status(objmain.getString("Payment_Status"));

				postHistoryList.add(model);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return postHistoryList;

	}

	/**
	 * Keeps only elements whose Post_Share_AStatus equals "Accept" exactly; the comparison is
	 * case-sensitive, so "accept" is dropped. Example: statuses Accept, Reject and Pending give
	 * one model here, one from getRejectPostList, and the Pending element appears in neither.
	 */
	public static ArrayList<PostShareModel> getSharePostList(JSONArray newarray) {

		try {

			postShareList = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {

				JSONObject objmain = newarray.getJSONObject(i);
				// The status is read before the filter, so an element lacking Post_Share_AStatus
				// makes the whole call return null. The other keys of a skipped element are never
				// read, so they may be absent.
				if(objmain.getString("Post_Share_AStatus").equals("Accept")) {
					PostShareModel model = new PostShareModel();
					model.setPost_Id(objmain.getString("Post_Id"));
					model.setPost_Title(objmain.getString("Post_Title"));
					model.setPost_Description(objmain.getString("Post_Description"));
					model.setPost_Start_DateTime(objmain.getString("Post_Start_DateTime"));
					model.setPost_End_Datetime(objmain.getString("Post_End_Datetime"));
					model.setPicture(objmain.getString("Picture"));
					model.setPost_Address(objmain.getString("Post_Address"));
					model.setPost_City(objmain.getString("Post_City"));
					model.setPost_State(objmain.getString("Post_State"));
					model.setPost_Country(objmain.getString("Post_Country"));
					model.setPost_PostCode(objmain.getString("Post_PostCode"));
					model.setPost_Lat(objmain.getString("Post_Lat"));
					model.setPost_Lng(objmain.getString("Post_Lng"));
					model.setPost_EntryDate(objmain.getString("Post_EntryDate"));
					model.setPost_Modify_Date(objmain.getString("Post_Modify_Date"));
					model.setPost_AStatus(objmain.getString("Post_AStatus"));
					model.setPost_Status(objmain.getString("Post_Status"));
					model.setPost_Share(objmain.getString("Post_Share"));
					model.setPost_Assign(objmain.getString("Post_Assign"));
					model.setPost_Share_AStatus(objmain.getString("Post_Share_AStatus"));
					model.setMediaType(objmain.getString("MediaType"));
					model.setPostType(objmain.getString("PostType"));

					postShareList.add(model);
				}

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return postShareList;

	}

	/**
	 * Works like getSharePostList but keeps "Reject" entries, and it writes the same postShareList
	 * field. Whichever of the two runs last decides what the field holds, so a caller needing both
	 * lists must keep the returned references.
	 */
	public static ArrayList<PostShareModel> getRejectPostList(JSONArray newarray) {

		try {

			postShareList = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {

				JSONObject objmain = newarray.getJSONObject(i);
				if(objmain.getString("Post_Share_AStatus").equals("Reject"))
				{
				PostShareModel model = new PostShareModel();
				model.setPost_Id(objmain.getString("Post_Id"));
				model.setPost_Title(objmain.getString("Post_Title"));
				model.setPost_Description(objmain.getString("Post_Description"));
				model.setPost_Start_DateTime(objmain.getString("Post_Start_DateTime"));
				model.setPost_End_Datetime(objmain.getString("Post_End_Datetime"));
				model.setPicture(objmain.getString("Picture"));
				model.setPost_Address(objmain.getString("Post_Address"));
				model.setPost_City(objmain.getString("Post_City"));
				model.setPost_State(objmain.getString("Post_State"));
				model.setPost_Country(objmain.getString("Post_Country"));
				model.setPost_PostCode(objmain.getString("Post_PostCode"));
				model.setPost_Lat(objmain.getString("Post_Lat"));
				model.setPost_Lng(objmain.getString("Post_Lng"));
				model.setPost_EntryDate(objmain.getString("Post_EntryDate"));
				model.setPost_Modify_Date(objmain.getString("Post_Modify_Date"));
				model.setPost_AStatus(objmain.getString("Post_AStatus"));
				model.setPost_Status(objmain.getString("Post_Status"));
				model.setPost_Share(objmain.getString("Post_Share"));
				model.setPost_Assign(objmain.getString("Post_Assign"));
				model.setPost_Share_AStatus(objmain.getString("Post_Share_AStatus"));
				model.setPostType(objmain.getString("PostType"));
				model.setMediaType(objmain.getString("MediaType"));

				postShareList.add(model);
			}
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return postShareList;

	}

 /**
  * Reads every element without filtering; along with the usual post keys it needs UserId,
  * BranderName, BranderProfileImage, Share_Count and ShareDateTime, and all 24 keys are required.
  */
 public static ArrayList<PostShareDoneModel> getSharedDonePostList(JSONArray jsonArray)
	{
		try {

			postShareDoneList = new ArrayList<>();

			for (int i = 0; i < jsonArray.length(); i++) {

				JSONObject objmain = jsonArray.getJSONObject(i);

				PostShareDoneModel model = new PostShareDoneModel();
				model.setPost_Id(objmain.getString("Post_Id"));
				model.setUserId(objmain.getString("UserId"));
				model.setBranderName(objmain.getString("BranderName"));
				model.setBranderProfileImage(objmain.getString("BranderProfileImage"));
				model.setPost_Title(objmain.getString("Post_Title"));
				model.setPost_Description(objmain.getString("Post_Description"));
				model.setPost_Start_DateTime(objmain.getString("Post_Start_DateTime"));
				model.setPost_End_Datetime(objmain.getString("Post_End_Datetime"));
				model.setPicture(objmain.getString("Picture"));
				model.setPost_Address(objmain.getString("Post_Address"));
				model.setPost_City(objmain.getString("Post_City"));
				model.setPost_State(objmain.getString("Post_State"));
				model.setPost_Country(objmain.getString("Post_Country"));
				model.setPost_PostCode(objmain.getString("Post_PostCode"));
				model.setPost_Lat(objmain.getString("Post_Lat"));
				model.setPost_Lng(objmain.getString("Post_Lng"));
				model.setPost_EntryDate(objmain.getString("Post_EntryDate"));
				model.setPost_Modify_Date(objmain.getString("Post_Modify_Date"));
				model.setPost_AStatus(objmain.getString("Post_AStatus"));
				model.setShare_Count(objmain.getString("Share_Count"));
				model.setShareDateTime(objmain.getString("ShareDateTime"));
				model.setPost_Status(objmain.getString("Post_Status"));
				model.setPost_Share(objmain.getString("Post_Share"));
				model.setPost_Assign(objmain.getString("Post_Assign"));

				postShareDoneList.add(model);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return postShareDoneList;
	}

	/**
	 * Unlike the nested parse in getBrandPostList, every key is required here and NumOfFollower is
	 * not read, so setNumOfFollower is never called on these models. The result replaces
	 * alluserArray, the field getBrandPostList uses for its per-post lists.
	 */
	public static ArrayList<ShareUserModel> getallUser(JSONArray newarray) {

		try {

			alluserArray = new ArrayList<>();

			for (int i = 0; i < newarray.length(); i++) {

				JSONObject objmain = newarray.getJSONObject(i);
				ShareUserModel model = new ShareUserModel();
				model.setInfluencerUserId(objmain.getString("InfluencerUserId"));
				model.setInfluencerUserName(objmain.getString("InfluencerUserName"));
				model.setInfluencerProfileImage(objmain.getString("InfluencerProfileImage"));
				model.setShare_Count(objmain.getString("Share_Count"));
				model.setTypeOfInfluencer(objmain.getString("TypeOfInfluencer"));

				alluserArray.add(model);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return alluserArray;

	}

	/**
	 * Reads the same post keys as getBrandPostList except Post_Category, with no share list; all
	 * twenty keys are required.
	 */
	public static ArrayList<BrandPendingModel> getBrandPendingList(JSONArray newarray) {
		try {

			brandPendingList = new ArrayList<>();
			alluserArray = new ArrayList<>();
			for (int i = 0; i < newarray.length(); i++) {

				JSONObject objmain = newarray.getJSONObject(i);
				BrandPendingModel model = new BrandPendingModel();
				model.setPost_Id(objmain.getString("Post_Id"));
				model.setPost_Title(objmain.getString("Post_Title"));
				model.setPost_Description(objmain.getString("Post_Description"));
				model.setPost_Start_DateTime(objmain.getString("Post_Start_DateTime"));
				model.setPost_End_Datetime(objmain.getString("Post_End_Datetime"));
				model.setPicture(objmain.getString("Picture"));
				model.setPost_Address(objmain.getString("Post_Address"));
				model.setPost_City(objmain.getString("Post_City"));
				model.setPost_State(objmain.getString("Post_State"));
				model.setPost_Country(objmain.getString("Post_Country"));
				model.setPost_PostCode(objmain.getString("Post_PostCode"));
				model.setPost_Lat(objmain.getString("Post_Lat"));
				model.setPost_Lng(objmain.getString("Post_Lng"));
				model.setPost_EntryDate(objmain.getString("Post_EntryDate"));
				model.setPost_Modify_Date(objmain.getString("Post_Modify_Date"));
				model.setPost_AStatus(objmain.getString("Post_AStatus"));
				model.setPost_Status(objmain.getString("Post_Status"));
				model.setPost_Share(objmain.getString("Post_Share"));
				model.setPost_Assign(objmain.getString("Post_Assign"));
				model.setMediaType(objmain.getString("MediaType"));

				brandPendingList.add(model);

			}
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
		return brandPendingList;

	}
}
