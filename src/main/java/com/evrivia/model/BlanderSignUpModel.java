/*
 * Holds one user record: sign-up and profile details, contact and location, company, plan and
 * payment data, follower counts, device tokens and verification flags, with Status and Message
 * strings beside them. Every field is private and has one getter and one setter that store or
 * return the value as given, with no checks, copies or derived values. Most values are kept as
 * strings, including counts, fees and dates, so parsing, comparing and formatting fall to the
 * callers. Unlike AppPostPassData, it does not implement Serializable.
 */
package com.evrivia.model;

public class BlanderSignUpModel {

    private String UserId;
    /**
     * Status and Message live in the same object as the profile, so one instance can hold both a
     * result flag and the user it refers to.
     */
    private String Status;
    private String Message;
    private String UserName;
    private String FirstName;
    private String LastName;
    private String EmailId;
    private String Phone;
    /**
     * Password is stored and returned as the raw string it was given; the class does no hashing or
     * masking.
     */
    private String Password;
    /**
     * Lat and Long hold coordinates as text; callers must parse them, and a null or non-numeric
     * value fails only at that parse.
     */
    private String Lat;
    /**
     * Inside this class, the simple name Long in an expression means this String field, not
     * java.lang.Long, because a variable obscures a type of the same name. Write java.lang.Long in
     * full when the wrapper type is needed here.
     */
    private String Long;
    private String UserType;
    private String Address;
    private String City;
    private String State;
    private String Country;
    private String PostCode;
    /**
     * DOB is a string with no fixed format, as are create_date, Modify_Date, Plan_Expire_Date,
     * FeaturedUserDate and UpdateNoOfFollowerDateTime. Comparing two of them with String.compareTo
     * orders them by characters, not by time.
     */
    private String DOB;
    private String Gender;
    private String Detail;
    private String Register_By;
    private String Rid;
    private String PaypalEmail;
    private String Company_Name;
    private String Company_Url;
    private String StripeAccountID;
    private String InstaUserName;
    private String InstaId;
    /**
     * IsNewUser and IsExtraPost look like flags but are strings, so a check on them compares text
     * and can meet null.
     */
    private String IsNewUser;
    private String IsExtraPost;
    /**
     * The three flags IsVerify, IsEmailConfirmed and IsFeaturedUser are primitive booleans, so a
     * record that never set them reads false, never null.
     */
    private boolean IsVerify;
    private String User_AStatus;
    /**
     * DeviceToken and IOSDeviceToken are separate fields, with DeviceType beside them. The class
     * does not tie a token to the type, so callers choose which one to read.
     */
    private String DeviceToken;
    private String DeviceType;
    private String Payment_Status;
    private String Plan_Id;
    private String TypeOfInfluencer;
    /**
     * NoOfFollower and NoOfInfluencer are counts held as strings. Turning one into a number is
     * left to the caller; for example, Integer.parseInt("250") gives 250, and it throws
     * NumberFormatException on null or non-digit text.
     */
    private String NoOfFollower;
    private boolean IsEmailConfirmed;
    private String Follows;
    private String ProfileImage;
    private String NoOfInfluencer;
    private String Payment_TokenKey;
    private String PaymentOption;
    private String UpdateNoOfFollowerDateTime;
    private String CountryCode;
    private String Modify_Date;
    private boolean IsFeaturedUser;
    private String FeaturedUserDate;
    private String FeaturedPaymentMode;
    private String FeaturedPaymentId;
    private String Media;
    /**
     * Fees is text as well, so any amount arithmetic must parse it first.
     */
    private String Fees;
    private String Plan_Expire_Date;
    private String IOSDeviceToken;
    /**
     * create_date is the one lower-case field; its accessors are getCreate_date and
     * setCreate_date, so bean-style tools see the property as create_date.
     */
    private String create_date;

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String UserId) {
        this.UserId = UserId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String UserName) {
        this.UserName = UserName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String FirstName) {
        this.FirstName = FirstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String LastName) {
        this.LastName = LastName;
    }

    public String getEmailId() {
        return EmailId;
    }

    public void setEmailId(String EmailId) {
        this.EmailId = EmailId;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String Phone) {
        this.Phone = Phone;
    }

    public String getPassword() {
        return Password;
    }

    public void setPassword(String Password) {
        this.Password = Password;
    }

    public String getProfileImage() {
        return ProfileImage;
    }

    public void setProfileImage(String ProfileImage) {
        this.ProfileImage = ProfileImage;
    }

    public String getLat() {
        return Lat;
    }

    public void setLat(String Lat) {
        this.Lat = Lat;
    }

    /**
     * getLong returns this String field, not a number.
     */
    public String getLong() {
        return Long;
    }

    public void setLong(String Long) {
        this.Long = Long;
    }

    public String getUserType() {
        return UserType;
    }

    public void setUserType(String UserType) {
        this.UserType = UserType;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String Address) {
        this.Address = Address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String City) {
        this.City = City;
    }

    public String getState() {
        return State;
    }

    public void setState(String State) {
        this.State = State;
    }

    public String getCountry() {
        return Country;
    }

    public void setCountry(String Country) {
        this.Country = Country;
    }

    public String getPostCode() {
        return PostCode;
    }

    public void setPostCode(String PostCode) {
        this.PostCode = PostCode;
    }

    public String getDOB() {
        return DOB;
    }

    public void setDOB(String DOB) {
        this.DOB = DOB;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String Gender) {
        this.Gender = Gender;
    }

    public String getCompany_Name() {
        return Company_Name;
    }

    public void setCompany_Name(String Company_Name) {
        this.Company_Name = Company_Name;
    }

    public String getCompany_Url() {
        return Company_Url;
    }

    public void setCompany_Url(String Company_Url) {
        this.Company_Url = Company_Url;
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

    public void setModify_Date(String Modify_Date) {
        this.Modify_Date = Modify_Date;
    }

    /**
     * Plan_Id and Plan_Expire_Date are stored independently; nothing here checks that an expire
     * date exists when a plan id is set.
     */
    public String getPlan_Id() {
        return Plan_Id;
    }

    public void setPlan_Id(String Plan_Id) {
        this.Plan_Id = Plan_Id;
    }

    public String getPlan_Expire_Date() {
        return Plan_Expire_Date;
    }

    public void setPlan_Expire_Date(String Plan_Expire_Date) {
        this.Plan_Expire_Date = Plan_Expire_Date;
    }

    public String getUser_AStatus() {
        return User_AStatus;
    }

    public void setUser_AStatus(String User_AStatus) {
        this.User_AStatus = User_AStatus;
    }

    public String getTypeOfInfluencer() {
        return TypeOfInfluencer;
    }

    public void setTypeOfInfluencer(String TypeOfInfluencer) {
        this.TypeOfInfluencer = TypeOfInfluencer;
    }

    public String getNoOfFollower() {
        return NoOfFollower;
    }

    public void setNoOfFollower(String NoOfFollower) {
        this.NoOfFollower = NoOfFollower;
    }

    public String getFees() {
        return Fees;
    }

    public void setFees(String Fees) {
        this.Fees = Fees;
    }

    public String getPaymentOption() {
        return PaymentOption;
    }

    public void setPaymentOption(String PaymentOption) {
        this.PaymentOption = PaymentOption;
    }

    public String getPayment_Status() {
        return Payment_Status;
    }

    public void setPayment_Status(String Payment_Status) {
        this.Payment_Status = Payment_Status;
    }

    public String getNoOfInfluencer() {
        return NoOfInfluencer;
    }

    public void setNoOfInfluencer(String NoOfInfluencer) {
        this.NoOfInfluencer = NoOfInfluencer;
    }

    /**
     * Payment_TokenKey is returned exactly as set; nothing here generates, checks or clears it.
     */
    public String getPayment_TokenKey() {
        return Payment_TokenKey;
    }

    public void setPayment_TokenKey(String Payment_TokenKey) {
        this.Payment_TokenKey = Payment_TokenKey;
    }

    public String getDetail() {
        return Detail;
    }

    public void setDetail(String Detail) {
        this.Detail = Detail;
    }

    public String getRegister_By() {
        return Register_By;
    }

    public void setRegister_By(String Register_By) {
        this.Register_By = Register_By;
    }

    public String getRid() {
        return Rid;
    }

    public void setRid(String Rid) {
        this.Rid = Rid;
    }

    public String getPaypalEmail() {
        return PaypalEmail;
    }

    public void setPaypalEmail(String PaypalEmail) {
        this.PaypalEmail = PaypalEmail;
    }

    public String getStripeAccountID() {
        return StripeAccountID;
    }

    public void setStripeAccountID(String StripeAccountID) {
        this.StripeAccountID = StripeAccountID;
    }

    public String getInstaUserName() {
        return InstaUserName;
    }

    public void setInstaUserName(String InstaUserName) {
        this.InstaUserName = InstaUserName;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String Status) {
        this.Status = Status;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String Message) {
        this.Message = Message;
    }

    public String getDeviceType() {
        return DeviceType;
    }

    public void setDeviceType(String DeviceType) {
        this.DeviceType = DeviceType;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public String getIOSDeviceToken() {
        return IOSDeviceToken;
    }

    public void setIOSDeviceToken(String IOSDeviceToken) {
        this.IOSDeviceToken = IOSDeviceToken;
    }

    public String getMedia() {
        return Media;
    }

    public void setMedia(String Media) {
        this.Media = Media;
    }


    public String getFollows() {
        return Follows;
    }

    public void setFollows(String Follows) {
        this.Follows = Follows;
    }


    public String getUpdateNoOfFollowerDateTime() {
        return UpdateNoOfFollowerDateTime;
    }

    public void setUpdateNoOfFollowerDateTime(String UpdateNoOfFollowerDateTime) {
        this.UpdateNoOfFollowerDateTime = UpdateNoOfFollowerDateTime;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public void setCountryCode(String CountryCode) {
        this.CountryCode = CountryCode;
    }

    /**
     * Boolean getters put the is prefix on a name that already starts with Is, giving
     * isIsFeaturedUser; bean-style tools read the property as isFeaturedUser.
     */
    public boolean isIsFeaturedUser() {
        return IsFeaturedUser;
    }

    public void setIsFeaturedUser(boolean IsFeaturedUser) {
        this.IsFeaturedUser = IsFeaturedUser;
    }

    public String getFeaturedUserDate() {
        return FeaturedUserDate;
    }

    public void setFeaturedUserDate(String FeaturedUserDate) {
        this.FeaturedUserDate = FeaturedUserDate;
    }

    public String getFeaturedPaymentMode() {
        return FeaturedPaymentMode;
    }

    public void setFeaturedPaymentMode(String FeaturedPaymentMode) {
        this.FeaturedPaymentMode = FeaturedPaymentMode;
    }

    public String getFeaturedPaymentId() {
        return FeaturedPaymentId;
    }

    public void setFeaturedPaymentId(String FeaturedPaymentId) {
        this.FeaturedPaymentId = FeaturedPaymentId;
    }

    /**
     * Uses the same doubled prefix as isIsFeaturedUser; the value stays false until set.
     */
    public boolean isIsEmailConfirmed() {
        return IsEmailConfirmed;
    }

    public void setIsEmailConfirmed(boolean IsEmailConfirmed) {
        this.IsEmailConfirmed = IsEmailConfirmed;
    }
    /**
     * Returns the stored text unchanged; this is a String, not a boolean like IsVerify.
     */
    public String getIsExtraPost() {
        return IsExtraPost;
    }

    public void setIsExtraPost(String IsExtraPost) {
        this.IsExtraPost = IsExtraPost;
    }
    public String getIsNewUser() {
        return IsNewUser;
    }

    public void setIsNewUser(String IsNewUser) {
        this.IsNewUser = IsNewUser;
    }
    public String getInstaId() {
        return InstaId;
    }

    public void setInstaId(String InstaId) {
        this.InstaId = InstaId;
    }
    /**
     * Uses the same doubled-prefix pattern and returns the primitive IsVerify value as stored.
     */
    public boolean isIsVerify() {
        return IsVerify;
    }

    public void setIsVerify(boolean IsVerify) {
        this.IsVerify = IsVerify;
    }

}
