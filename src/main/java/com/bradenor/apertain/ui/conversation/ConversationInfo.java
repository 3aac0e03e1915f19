/*
 * Holds the data for one conversation message as a mutable bean: private fields that each have a
 * default, paired getters and setters that store and return values with no checks, and groups of
 * public int code constants. Callers fill an instance through the setters and read it back through
 * the getters. The class never calls its own methods and needs no order of calls. No field is
 * derived from another, so related values are kept in step only by whoever sets them, such as the
 * two sent times, the two read times or the three image forms.
 */
package com.bradenor.apertain.ui.conversation;

import android.graphics.Bitmap;

/**
 * Does not override equals or hashCode, so two instances with identical field values are still
 * distinct keys in a HashMap or HashSet and are equal only when they are the same object.
 */
public class ConversationInfo {

    /**
     * The constants come in groups by prefix, and within each group the values are plain
     * identifiers. Nothing in this class ties a field to a group or rejects a value outside it.
     */
    public static final int READER_STATUS_PUBLISHER = 0;
    public static final int READER_STATUS_USER = 1;
    public static final int SENDER_TYPE_PUBLISHER = 0;
    public static final int SENDER_TYPE_USER = 1;
    /**
     * Media codes start at 1, so a field left at its default of 0 matches none of them. For
     * example, new ConversationInfo().getMediaType() returns 0, which equals no MEDIA_TYPE
     * constant.
     */
    public static final int MEDIA_TYPE_IMAGE = 1;
    public static final int MEDIA_TYPE_YOUTUBE = 2;
    public static final int MEDIA_TYPE_VIDEO = 3;
    public static final int MEDIA_TYPE_AUDIO = 4;
    public static final int MEDIA_TYPE_VIMEO = 5;
    /**
     * The values do not follow the order of the names: SENT is 2 and SEEN is 1. A test such as
     * status >= READ_STATUS_SENT would match SENT but not SEEN, so compare these codes with ==
     * only.
     */
    public static final int READ_STATUS_SCHEDULED = 0;
    public static final int READ_STATUS_SENT = 2;
    public static final int READ_STATUS_SEEN = 1;
    /**
     * NORMAL is 0 and MEDIA is 1, while ATTACHMENT is 13, so the group is not a contiguous range
     * and a single bounds test such as value <= 1 leaves ATTACHMENT out.
     */
    public static final int CONVERSATION_TYPE_NORMAL = 0;
    public static final int CONVERSATION_TYPE_MEDIA = 1;
    public static final int CONVERSATION_TYPE_ATTACHMENT = 13;
    public static final int CONVERSATION_STATUS_NORMAL = 0;
    public static final int CONVERSATION_STATUS_DRAFT = 1;
    public static final int CONVERSATION_STATUS_TEMPLATE = 2;
    public static final int CONVERSATION_CONTENT_TYPE_FEEDBACK = 0;
    public static final int CONVERSATION_CONTENT_TYPE_RESPONSE = 1;
    public static final int CONVERSATION_CONTENT_TYPE_DATE = 2;

    /**
     * Ticket codes run from 0 to 6 with no gaps. OPEN_TICKET is 0, so an int left at its default
     * cannot be told apart from one set to OPEN_TICKET on purpose.
     */
    public static final int OPEN_TICKET = 0;
    public static final int ASSIGNED = 1;
    public static final int AWAITING_DATA = 2;
    public static final int SUSPENDED_NO_RESPONSE = 3;
    public static final int INVALID_TICKET = 4;
    public static final int CLOSED_TICKET = 5;
    public static final int ARCHIEVED = 6;

    /**
     * Every String field starts as an empty string and every number at 0, so these getters do not
     * return null on a new instance. That holds only until a setter is passed null, and the
     * setters do not refuse null.
     */
    private int conversationID = 0;
    private String conversationMessage = "";
    /**
     * conversationSentTime and sentTime are separate fields with separate setters. Setting one
     * leaves the other unchanged, so a reader must use the one its writer actually set.
     */
    private long conversationSentTime = 0;
    /**
     * conversationReadTime and readTime are likewise independent, and nothing here copies one into
     * the other.
     */
    private long conversationReadTime = 0;
    private int convGroupId = 0;
    private String convGroupName = "";
    private String convGroupIcon = "";
    private int contactId = 0;
    private int contactStatus = 0;
    private int publisherId = 0;
    private int appId = 0;
    private int appEntryId = 0;
    /**
     * appTicketId is a long while the other ids are int. Ticket ids above Integer.MAX_VALUE
     * (2147483647) fit here but lose their high bits if cast to int.
     */
    private long appTicketId = 0;
    private int appTicketStatus = 0;
    private int appTicketRelatedTo = 0;
    private String ticketDescription = "";
    private int ticketPreviousStatus = 0;
    private long ticketStatusUpdatedTime = 0;
    private int assignedToUser = 0;
    private int assignedByUser = 0;
    private int convReadInfoId = 0;
    private long readTime = 0;
    private int readStatus = 0;
    private int readerStatus = 0;
    private long updatedTime = 0;
    /**
     * Unlike the other time fields, which are long, createdTime is a String. It cannot be compared
     * or sorted numerically with them without parsing, and its format is whatever text the setter
     * was given.
     */
    private String createdTime = "";
    private int conversationContentType = 0;
    private int conversationType = 0;
    private int senderType = 0;
    private String senderName = "";
    private int conversationStatus = 0;
    private long sentTime = 0;
    private int uploadStatus = 0;
    /**
     * The image can be held in three forms: a Bitmap here, raw bytes in conversationImageStream
     * and text in encodedImageStream. Each has its own setter and none is computed from another,
     * so setting one leaves the other two stale.
     */
    private Bitmap conversationImage = null;
    private int mediaTypeId = 0;
    private String mediaUrl = "";
    /**
     * contentLength and mediaSize are separate long fields, and setting one does not update the
     * other.
     */
    private long contentLength = 0;
    private String contentType = "";
    private int mediaType = 0;
    private long mediaSize = 0;
    private String mediaTypeExtension = "";
    private String mediaContentType = "";
    private String imageFileCheckSum = "";
    private int userID = 0;
    private int accessType = 0;
    private int contactDeviceID = 0;
    private int mediaUploadByStatus = 0;
    private String mediaPathName = "";
    private int mediaTicketStatus = 0;
    private String localFileName = "";
    private String mediaFileName = "";
    private boolean clickEnabled = false;
    /**
     * Has no initializer, so it starts as null, unlike the empty-string default of
     * encodedImageStream. Callers must check for null before reading its length.
     */
    private byte[] conversationImageStream;
    private String encodedImageStream = "";

    public int getConversationID() {
        return conversationID;
    }
    /**
     * Like every setter here, this one only assigns. It does no validation and sends no
     * notification, so any view showing this object must be refreshed by the caller.
     */
    public void setConversationID(int conversationID) {
        this.conversationID = conversationID;
    }

    public String getConversationMessage() {
        return conversationMessage;
    }
    public void setConversationMessage(String conversationMessage) {
        this.conversationMessage = conversationMessage;
    }

    public long getConversationSentTime() {
        return conversationSentTime;
    }
    public void setConversationSentTime(long conversationSentTime) {
        this.conversationSentTime = conversationSentTime;
    }

    public long getConversationReadTime() {
        return conversationReadTime;
    }
    public void setConversationReadTime(long conversationReadTime) {
        this.conversationReadTime = conversationReadTime;
    }

    public int getConvGroupId() {
        return convGroupId;
    }
    public void setConvGroupId(int convGroupId) {
        this.convGroupId = convGroupId;
    }

    public String getConvGroupName() {
        return convGroupName;
    }
    public void setConvGroupName(String convGroupName) {
        this.convGroupName = convGroupName;
    }

    public String getConvGroupIcon() {
        return convGroupIcon;
    }
    public void setConvGroupIcon(String convGroupIcon) {
        this.convGroupIcon = convGroupIcon;
    }

    public int getContactId() {
        return contactId;
    }
    public void setContactId(int contactId) {
        this.contactId = contactId;
    }

    public int getContactStatus() {
        return contactStatus;
    }
    public void setContactStatus(int contactStatus) {
        this.contactStatus = contactStatus;
    }

    public int getPublisherId() {
        return publisherId;
    }
    public void setPublisherId(int publisherId) {
        this.publisherId = publisherId;
    }

    public int getAppId() {
        return appId;
    }
    public void setAppId(int appId) {
        this.appId = appId;
    }

    public int getAppEntryId() {
        return appEntryId;
    }
    public void setAppEntryId(int appEntryId) {
        this.appEntryId = appEntryId;
    }

    public long getAppTicketId() {
        return appTicketId;
    }
    /**
     * Accepts any long, including 0 and negatives. The default 0 is the same value a caller would
     * get from an unset ticket id.
     */
    public void setAppTicketId(long appTicketId) {
        this.appTicketId = appTicketId;
    }

    public int getAppTicketStatus() {
        return appTicketStatus;
    }
    public void setAppTicketStatus(int appTicketStatus) {
        this.appTicketStatus = appTicketStatus;
    }

    public int getAppTicketRelatedTo() {
        return appTicketRelatedTo;
    }
    public void setAppTicketRelatedTo(int appTicketRelatedTo) {
        this.appTicketRelatedTo = appTicketRelatedTo;
    }

    public String getTicketDescription() {
        return ticketDescription;
    }
    public void setTicketDescription(String ticketDescription) {
        this.ticketDescription = ticketDescription;
    }

    public int getTicketPreviousStatus() {
        return ticketPreviousStatus;
    }
    public void setTicketPreviousStatus(int ticketPreviousStatus) {
        this.ticketPreviousStatus = ticketPreviousStatus;
    }

    public long getTicketStatusUpdatedTime() {
        return ticketStatusUpdatedTime;
    }
    public void setTicketStatusUpdatedTime(long ticketStatusUpdatedTime) {
        this.ticketStatusUpdatedTime = ticketStatusUpdatedTime;
    }

    public int getAssignedToUser() {
        return assignedToUser;
    }
    public void setAssignedToUser(int assignedToUser) {
        this.assignedToUser = assignedToUser;
    }

    public int getAssignedByUser() {
        return assignedByUser;
    }
    public void setAssignedByUser(int assignedByUser) {
        this.assignedByUser = assignedByUser;
    }

    public int getConvReadInfoId() {
        return convReadInfoId;
    }
    public void setConvReadInfoId(int convReadInfoId) {
        this.convReadInfoId = convReadInfoId;
    }

    public long getReadTime() {
        return readTime;
    }
    public void setReadTime(long readTime) {
        this.readTime = readTime;
    }

    public int getReadStatus() {
        return readStatus;
    }
    /**
     * Stores any int without checking it against the READ_STATUS codes. A new object holds 0,
     * which equals READ_STATUS_SCHEDULED if a caller reads the field with those codes.
     */
    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getReaderStatus() {
        return readerStatus;
    }
    public void setReaderStatus(int readerStatus) {
        this.readerStatus = readerStatus;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }
    public void setUpdatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
    }

    public String getCreatedTime() {
        return createdTime;
    }
    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public int getConversationContentType() {
        return conversationContentType;
    }
    public void setConversationContentType(int conversationContentType) {
        this.conversationContentType = conversationContentType;
    }

    public int getConversationType() {
        return conversationType;
    }
    public void setConversationType(int conversationType) {
        this.conversationType = conversationType;
    }

    public int getSenderType() {
        return senderType;
    }
    public void setSenderType(int senderType) {
        this.senderType = senderType;
    }

    public String getSenderName() {
        return senderName;
    }
    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public int getConversationStatus() {
        return conversationStatus;
    }
    public void setConversationStatus(int conversationStatus) {
        this.conversationStatus = conversationStatus;
    }

    public long getSentTime() {
        return sentTime;
    }
    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }

    public int getUploadStatus() {
        return uploadStatus;
    }
    public void setUploadStatus(int uploadStatus) {
        this.uploadStatus = uploadStatus;
    }

    /**
     * Returns the stored Bitmap reference directly, and it is null until the setter is called.
     * Calling recycle on that same Bitmap elsewhere leaves this object holding a recycled bitmap.
     */
    public Bitmap getConversationImage() { return conversationImage; }
    public void setConversationImage(Bitmap conversationImage) { this.conversationImage = conversationImage; }

    public int getMediaTypeId() {
        return mediaTypeId;
    }
    public void setMediaTypeId(int mediaTypeId) {
        this.mediaTypeId = mediaTypeId;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }
    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public long getContentLength() {
        return contentLength;
    }
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public String getContentType() {
        return contentType;
    }
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getMediaType() {
        return mediaType;
    }
    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public long getMediaSize() {
        return mediaSize;
    }
    public void setMediaSize(long mediaSize) {
        this.mediaSize = mediaSize;
    }

    public String getMediaTypeExtension() {
        return mediaTypeExtension;
    }
    public void setMediaTypeExtension(String mediaTypeExtension) {
        this.mediaTypeExtension = mediaTypeExtension;
    }

    public String getMediaContentType() {
        return mediaContentType;
    }
    public void setMediaContentType(String mediaContentType) {
        this.mediaContentType = mediaContentType;
    }

    public String getImageFileCheckSum() {
        return imageFileCheckSum;
    }
    public void setImageFileCheckSum(String imageFileCheckSum) {
        this.imageFileCheckSum = imageFileCheckSum;
    }

    /**
     * Returns the stored array reference, not a copy. Changes a caller makes to the returned bytes
     * are seen by every later reader of this object, and the result is null while nothing has been
     * set.
     */
    public byte[] getConversationImageStream() {
        return conversationImageStream;
    }
    /**
     * Keeps the caller's array itself, so if the caller later overwrites that array, this object's
     * bytes change too.
     */
    public void setConversationImageStream(byte[] conversationImageStream) {
        this.conversationImageStream = conversationImageStream;
    }

    public String getEncodedImageStream() {
        return encodedImageStream;
    }
    public void setEncodedImageStream(String encodedImageStream) {
        this.encodedImageStream = encodedImageStream;
    }

    public int getUserID() {
        return userID;
    }
    public void setUserID(int userID) {
        this.userID = userID;
    }

    public int getAccessType() {
        return accessType;
    }
    public void setAccessType(int accessType) {
        this.accessType = accessType;
    }

    public int getContactDeviceID() {
        return contactDeviceID;
    }
    public void setContactDeviceID(int contactDeviceID) {
        this.contactDeviceID = contactDeviceID;
    }

    public int getMediaUploadByStatus() {
        return mediaUploadByStatus;
    }
    public void setMediaUploadByStatus(int mediaUploadByStatus) {
        this.mediaUploadByStatus = mediaUploadByStatus;
    }

    public String getMediaPathName() {
        return mediaPathName;
    }
    public void setMediaPathName(String mediaPathName) {
        this.mediaPathName = mediaPathName;
    }

    public int getMediaTicketStatus() {
        return mediaTicketStatus;
    }
    public void setMediaTicketStatus(int mediaTicketStatus) {
        this.mediaTicketStatus = mediaTicketStatus;
    }

    public String getLocalFileName() {
        return localFileName;
    }
    public void setLocalFileName(String localFileName) {
        this.localFileName = localFileName;
    }

    public String getMediaFileName() {
        return mediaFileName;
    }
    public void setMediaFileName(String mediaFileName) {
        this.mediaFileName = mediaFileName;
    }

    /**
     * Uses the JavaBeans "is" prefix for a boolean, so bean-introspection tools see it as the
     * property clickEnabled. It returns false until setClickEnabled(true) is called.
     */
    public boolean isClickEnabled() {
        return clickEnabled;
    }
    public void setClickEnabled(boolean clickEnabled) {
        this.clickEnabled = clickEnabled;
    }
}
