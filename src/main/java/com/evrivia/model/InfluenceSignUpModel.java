/*
 * Holds one user's sign-up and profile data as a mutable bean: identity and contact details,
 * location, social-media accounts and counts, plan and payment details, device tokens and a few
 * status flags. It has no logic. Each private field is read and replaced through its own getter
 * and setter, with no validation, conversion or copying, and the calls can come in any order.
 * Nearly every value is kept as a String, including counts, dates, coordinates and two Is-prefixed
 * flags. IsEmailConfirmed, IsFeaturedUser and IsVerify are primitive booleans. On a new instance
 * every String field is null and the three booleans are false.
 */
package com.evrivia.model;

public class InfluenceSignUpModel {
    /**
     * Primitive, so it can't be null and reads false until setIsEmailConfirmed is called; the
     * getter uses the is-prefix form isIsEmailConfirmed.
     */
    private boolean IsEmailConfirmed;
    /**
     * Despite the Is prefix this is a String, not a boolean like IsEmailConfirmed, so it is null
     * until set and holds whatever text the caller stored; the same holds for IsNewUser.
     */
    private String IsExtraPost;
    private String Payment_Status;
    private String PaypalEmail;
    private String CountryCode;
    private String userSocialMediaType;

    public String getFacebookFriends() {
        return FacebookFriends;
    }

    public void setFacebookFriends(String facebookFriends) {
        FacebookFriends = facebookFriends;
    }

    /**
     * Declared after the methods that use it; methods can use a field wherever it is declared in
     * the class, so the interleaved order here has no effect.
     */
    private String FacebookFriends;

    public String getFacebookUserName() {
        return FacebookUserName;
    }

    public void setFacebookUserName(String facebookUserName) {
        FacebookUserName = facebookUserName;
    }

    private String FacebookUserName;

    public String getUserSocialMediaType() {
        return userSocialMediaType;
    }



    /**
     * The parameter has the same name as the field, so this. is needed; without it the assignment
     * would set the parameter to itself and the field would stay null.
     */
    public void setUserSocialMediaType(String userSocialMediaType) {
        this.userSocialMediaType = userSocialMediaType;
    }

    public String getTwitterId() {
        return TwitterId;
    }

    public void setTwitterId(String twitterId) {
        TwitterId = twitterId;
    }

    public String getTwitterFollowerCount() {
        return TwitterFollowerCount;
    }

    public void setTwitterFollowerCount(String twitterFollowerCount) {
        TwitterFollowerCount = twitterFollowerCount;
    }

    private String TwitterId;
    /**
     * A count held as text; code that needs a number must parse it itself and cope with null or
     * non-numeric values, since nothing here checks the content.
     */
    private String TwitterFollowerCount;




    private String UpdateNoOfFollowerDateTime;

    public boolean isIsFeaturedUser() {
        return IsFeaturedUser;
    }

    public void setIsFeaturedUser(boolean isFeaturedUser) {
        IsFeaturedUser = isFeaturedUser;
    }

    /**
     * Primitive flag read through isIsFeaturedUser; false on a new instance.
     */
    private boolean IsFeaturedUser;

    public String getInstaId() {
        return InstaId;
    }

    public void setInstaId(String instaId) {
        InstaId = instaId;
    }

    private String InstaId;
    private String Media;
    private String Follows;
    private String IOSDeviceToken;
    private String UserId;
    private String UserName;
    private String FirstName;
    private String LastName;
    private String EmailId;
    private String Phone;
    private String Password;
    private String ProfileImage;
    /**
     * Coordinates are Strings, so a caller must parse Lat and Long before any numeric use and
     * handle null for an unset location.
     */
    private String Lat;
    /**
     * Inside this class a bare Long used as an expression, for example Long.parseLong(...),
     * resolves to this String field rather than java.lang.Long and fails to compile; write
     * java.lang.Long to reach the wrapper type.
     */
    private String Long;
    private String UserType;
    private String Address;
    private String City;
    private String State;
    private String Country;
    private String PostCode;
    /**
     * Date-like values such as DOB, create_date and Plan_Expire_Date are plain Strings; no format
     * is enforced and nothing here compares or parses them.
     */
    private String DOB;
    private String Gender;
    private String Company_Name;
    private String Company_Url;
    private String create_date;
    private String Modify_Date;
    private String Plan_Id;
    private String Plan_Expire_Date;
    private String User_AStatus;
    private String TypeOfInfluencer;
    /**
     * Stored as text like TwitterFollowerCount; no numeric check or conversion is done here.
     */
    private String NoOfFollower;
    /**
     * Kept as a String, so any arithmetic on it needs parsing by the caller and a null check
     * first.
     */
    private String Fees;
    private String PaymentOption;
    private String NoOfInfluencer;
    private String Payment_TokenKey;
    private String Detail;
    private String Register_By;
    private String StripeAccountID;
    private String Status;
    private String Message;
    private String IsNewUser;
    /**
     * Third primitive flag; read through isIsVerify and false until set.
     */
    private boolean IsVerify;

    public boolean isIsEmailConfirmed() {
        return IsEmailConfirmed;
    }

    public void setIsEmailConfirmed(boolean isEmailConfirmed) {
        IsEmailConfirmed = isEmailConfirmed;
    }


    public String getIsExtraPost() {
        return IsExtraPost;
    }

    public void setIsExtraPost(String isExtraPost) {
        IsExtraPost = isExtraPost;
    }


    public String getFeaturedUserDate() {
        return FeaturedUserDate;
    }

    public void setFeaturedUserDate(String featuredUserDate) {
        FeaturedUserDate = featuredUserDate;
    }

    private String FeaturedUserDate;



    /**
     * Declared to return Object although the field and its setter are String, so callers see only
     * Object and must cast to use it as text; a null field comes back as null.
     */
    public Object getFeaturedPaymentMode() {
        return FeaturedPaymentMode;
    }

    public void setFeaturedPaymentMode(String featuredPaymentMode) {
        FeaturedPaymentMode = featuredPaymentMode;
    }

    private String FeaturedPaymentMode;



    /**
     * Also returns Object over a String field; the same cast is needed as for
     * getFeaturedPaymentMode.
     */
    public Object getFeaturedPaymentId() {
        return FeaturedPaymentId;
    }

    public void setFeaturedPaymentId(String featuredPaymentId) {
        FeaturedPaymentId = featuredPaymentId;
    }

    private String FeaturedPaymentId;


    public String getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(String isNewUser) {
        IsNewUser = isNewUser;
    }


    /**
     * Returns Object over a String field, like getFeaturedPaymentMode; the setter below names its
     * parameter like the field, hence this.IOSDeviceToken.
     */
    public Object getIOSDeviceToken() {
        return IOSDeviceToken;
    }

    public void setIOSDeviceToken(String IOSDeviceToken) {
        this.IOSDeviceToken = IOSDeviceToken;
    }

    /**
     * Separate from IOSDeviceToken; each has its own setter and nothing here copies one into the
     * other.
     */
    private String DeviceToken;

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String deviceType) {
        DeviceType = deviceType;
    }

    private String DeviceType;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String emailId) {
        EmailId = emailId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String password) {
        Password = password;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String profileImage) {
        ProfileImage = profileImage;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String lat) {
        Lat = lat;
    }

    public String getLong() {
        return Long;
    }

    public void setLong(String aLong) {
        Long = aLong;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String userType) {
        UserType = userType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String postCode) {
        PostCode = postCode;
    }

    public String getDOB() {
        return DOB;
    }

    /**
     * Same shadowing as setUserSocialMediaType: this.DOB is the field, and DOB alone is the
     * parameter.
     */
    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String company_Name) {
        Company_Name = company_Name;
    }

    public String getCompany_Url() {
        return Company_Url;
    }

    public void setCompany_Url(String company_Url) {
        Company_Url = company_Url;
    }

    public String getCreate_date() {
        return create_date;
    }

    public void setCreate_date(String create_date) {
        this.create_date = create_date;
    }

    public String getModify_Date() {
        return Modify_Date;
    }

    public void setModify_Date(String modify_Date) {
        Modify_Date = modify_Date;
    }

    public String getPlan_Id() {
        return Plan_Id;
    }

    public void setPlan_Id(String plan_Id) {
        Plan_Id = plan_Id;
    }

    public String getPlan_Expire_Date() {
        return Plan_Expire_Date;
    }

    public void setPlan_Expire_Date(String plan_Expire_Date) {
        Plan_Expire_Date = plan_Expire_Date;
    }

    public String getUser_AStatus() {
        return User_AStatus;
    }

    public void setUser_AStatus(String user_AStatus) {
        User_AStatus = user_AStatus;
    }

    public String getTypeOfInfluencer() {
        return TypeOfInfluencer;
    }

    public void setTypeOfInfluencer(String typeOfInfluencer) {
        TypeOfInfluencer = typeOfInfluencer;
    }

    public String getNoOfFollower() {
        return NoOfFollower;
    }


    public void setNoOfFollower(String noOfFollower) {
        NoOfFollower = noOfFollower;
    }

    public String getFees() {
        return Fees;
    }

    public void setFees(String fees) {
        Fees = fees;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public void setPaymentOption(String paymentOption) {
        PaymentOption = paymentOption;
    }

    /**
     * Same name and type as Payment_Status in PostHistoryModel, but the two classes share no code,
     * so values have to be copied between them explicitly.
     */
    public String getPayment_Status() {
        return Payment_Status;
    }

    public void setPayment_Status(String payment_Status) {
        Payment_Status = payment_Status;
    }

    public String getNoOfInfluencer() {
        return NoOfInfluencer;
    }

    public void setNoOfInfluencer(String noOfInfluencer) {
        NoOfInfluencer = noOfInfluencer;
    }

    public String getPayment_TokenKey() {
        return Payment_TokenKey;
    }

    public void setPayment_TokenKey(String payment_TokenKey) {
        Payment_TokenKey = payment_TokenKey;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String detail) {
        Detail = detail;
    }

    public String getRegister_By() {
        return Register_By;
    }

    public void setRegister_By(String register_By) {
        Register_By = register_By;
    }


    public String getPaypalEmail() {
        return PaypalEmail;
    }

    public void setPaypalEmail(String paypalEmail) {
        PaypalEmail = paypalEmail;
    }


    public String getStripeAccountID() {
        return StripeAccountID;
    }

    public void setStripeAccountID(String stripeAccountID) {
        StripeAccountID = stripeAccountID;
    }


    private String InstaUserName;

    public String getInstaUserName() {
        return InstaUserName;
    }

    public void setInstaUserName(String instaUserName) {
        InstaUserName = instaUserName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    private String Rid;

    public String getRid() {
        return Rid;
    }

    public void setRid(String rid) {
        Rid = rid;
    }


    /**
     * Returns Object over the String DeviceToken field, so callers must cast to use it as text.
     */
    public Object getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        DeviceToken = deviceToken;
    }


    public String getMedia() {
        return Media;
    }

    public void setMedia(String media) {
        Media = media;
    }

    public String getFollows() {
        return Follows;
    }

    public void setFollows(String follows) {
        Follows = follows;
    }

    public String getUpdateNoOfFollowerDateTime() {
        return UpdateNoOfFollowerDateTime;
    }

    public void setUpdateNoOfFollowerDateTime(String updateNoOfFollowerDateTime) {
        UpdateNoOfFollowerDateTime = updateNoOfFollowerDateTime;
    }


    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }


    public boolean isIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(boolean isVerify) {
        IsVerify = isVerify;
    }



}
