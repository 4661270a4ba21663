package com.elrevia.app.data;

/**
 * One person who can open a shared spreadsheet, from the Drive permission list or from the app's
 * shared-users list. displayName, emailAddress and role start as "" because the share dialog
 * compares them without a null check; role is "owner", "writer" or "reader".
 */
public class SheetPermissions {
    public String id, type, photoLink, userId;
    public String emailAddress = "", role = "", displayName = "";
    public boolean appUser, deleted;

    public SheetPermissions() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPhotoLink(String photoLink) {
        this.photoLink = photoLink;
    }

    public boolean isAppUser() {
        return appUser;
    }

    public void setAppUser(boolean appUser) {
        this.appUser = appUser;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
